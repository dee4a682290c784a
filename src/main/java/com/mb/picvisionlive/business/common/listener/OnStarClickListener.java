package com.mb.picvisionlive.business.common.listener;

/**
 * Taps in the star search screen: a history word, a hot word or a star row.
 */
public interface OnStarClickListener {

    void onHistoryWordClick(String word);

    void onHotWordClick(String word);

    void onStarClick(int position, Object object);
}
