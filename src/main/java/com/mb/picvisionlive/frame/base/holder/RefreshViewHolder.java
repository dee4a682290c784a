/*
 * Holder for a row that has a bt_refresh button. A click first asks the host activity to retry and
 * then tells the optional listener. bind is empty, so no detach listener is added.
 */
package com.mb.picvisionlive.frame.base.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;

import java.util.List;

public class RefreshViewHolder extends DisposableViewHolder {

    public RefreshViewHolder(final Context context, View itemView, final OnRefreshListener listener) {
        super(itemView);

        // The item layout must contain bt_refresh; otherwise findViewById returns null and
        // setOnClickListener throws.
        Button btRefresh = (Button) itemView.findViewById(R.id.bt_refresh);
        btRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context passed to the constructor must be a BaseActivity, or this cast
                // throws ClassCastException on click.
                BaseActivity activity = (BaseActivity) context;
                activity.onRetry();

                // The listener may be null; the activity retry still runs.
                if (listener != null) listener.onRefresh();
            }
        });
    }

    @Override
    public void bind(int position, List data) {
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
