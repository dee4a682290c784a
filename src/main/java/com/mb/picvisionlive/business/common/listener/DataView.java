package com.mb.picvisionlive.business.common.listener;

/**
 * Like taps from list rows (articles, image sets, votes). The row hands over its position and the
 * bean it shows; the host sends the request and updates that row.
 */
public interface DataView {

    void onLikeClick(int position, Object data);
}
