/*
 * Callbacks a view receives for loading state, results tagged by an action string, paged results,
 * failures and plain messages.
 */
package com.mb.picvisionlive.frame.base.callback;

import com.mb.picvisionlive.business.biz.bean.Page;

public interface ResultView {

    void showLoading();

    void hideLoading();

    void onResult(String action, Object result);

    void onResultWithPage(String action, Object result, Page page);

    void onFailure(String action, Throwable error);

    void onMessage(String msg);

}
