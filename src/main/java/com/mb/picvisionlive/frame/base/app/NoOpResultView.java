/*
 * Implements every ResultView callback with an empty body, for callers that need a ResultView but
 * ignore loading, results, failures and messages.
 */
package com.mb.picvisionlive.frame.base.app;

import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.frame.base.callback.ResultView;

public class NoOpResultView implements ResultView {

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResult(String action, Object result) {

    }

    @Override
    public void onResultWithPage(String action, Object result, Page page) {

    }

    @Override
    public void onFailure(String action, Throwable error) {

    }

    @Override
    public void onMessage(String msg) {

    }

}
