/*
 * Base RecyclerView holder whose subclasses keep Rx subscriptions in the shared
 * CompositeDisposable. bind registers a listener that disposes them once the item view is detached
 * from the window. Subclasses must assign disposable themselves, because it starts out null here.
 */
package com.mb.picvisionlive.frame.base.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class DisposableViewHolder<T> extends RecyclerView.ViewHolder {

    protected io.reactivex.disposables.CompositeDisposable disposable;

    public DisposableViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(int position, List<T> data) {

        // Release subscriptions once the item view leaves the window
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                dispose();
            }
        });
    }

    /**
     * The null check covers holders that never created a CompositeDisposable.
     */
    public void dispose() {

        if (disposable != null) {
            disposable.dispose();
        }
    }
}
