/*
 * Calls onLoadMore when the list comes to rest with its last item visible and the latest scroll
 * moved downward. onScrolled records the direction, and onScrollStateChanged checks it when
 * scrolling stops.
 */
package com.mb.picvisionlive.frame.base.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private boolean scrolledDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Works only with a LinearLayoutManager or a subclass of it; any other manager makes this
        // cast throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Load more once scrolling stops on the last item after a downward scroll
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            // Example: with 20 items, last visible position 19 and a final dy of 12, onLoadMore
            // runs; a final dy of -5 does not trigger it.
            if (scrolledDown) onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the most recent scroll delta counts, so a small upward movement at the end cancels
        // a long downward scroll.
        scrolledDown = dy > 0;
    }

    public abstract void onLoadMore();
}
