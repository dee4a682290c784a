package com.mb.picvisionlive.business.common.listener;

/**
 * Taps in the mixed search results. Each call carries the row position, the result type
 * ("user_info", "star", "image_text", "images") and the row's bean.
 */
public interface OnItemActionListener {

    /**
     * Follow tap on a user row.
     */
    void onAction(int position, String type, Object item);

    /**
     * Follow tap on a star row.
     */
    void onAttention(int position, String type, Object item);

    /**
     * Like tap on an article or image set row.
     */
    void onLikeClick(int position, String type, Object item);
}
