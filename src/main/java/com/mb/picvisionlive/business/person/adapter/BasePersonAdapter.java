/*
 * Abstract base for person-screen lists that carries a selected index, an editable flag and a
 * StateListener for subclasses to read, and leaves createDefaultHolder to them.
 */
package com.mb.picvisionlive.business.person.adapter;

import android.content.Context;

import com.mb.picvisionlive.business.person.listener.StateListener;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;

import java.util.List;

public abstract class BasePersonAdapter <T> extends BaseAdapter2<T> {

    /**
     * -1 means no row is selected until the constructor or setPlaceholderType sets one.
     */
    protected int selectedIndex=-1;
    protected boolean editable;
    private StateListener listener;

    public BasePersonAdapter(Context ctx, List<T> list, StateListener listener, int selectedIndex, boolean editable) {
        super(ctx, list);

        this.selectedIndex = selectedIndex;
        this.editable = editable;
        setListener(listener);
    }

    /**
     * Overwrites selectedIndex without notifying the list, so callers must refresh it themselves.
     */
    public void setPlaceholderType(int placeholderType) {
        selectedIndex = placeholderType;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public StateListener getListener() {
        return listener;
    }
}
