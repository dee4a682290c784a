/*
 * A placeholder holder whose bind does nothing, so the base class never registers its detach
 * listener.
 */
package com.mb.picvisionlive.frame.base.holder;

import android.view.View;

import java.util.List;

public class EmptyViewHolder extends DisposableViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(int position, List data) {
    }
}
