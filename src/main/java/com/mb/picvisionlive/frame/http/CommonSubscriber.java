/*
 * RxJava subscriber that unwraps a Result envelope and reports it to a ResultView under a tag.
 * onStart shows loading when enabled. Each onNext hides loading, then either delivers the data or
 * turns the failure into a BizException. Stream errors take the same handleError path, which may
 * toast and may clear the cached user before calling onFailure.
 */
package com.mb.picvisionlive.frame.http;

import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.cache.UserCache;

public class CommonSubscriber<T> extends io.reactivex.subscribers.DisposableSubscriber<Result<T>> {

    /**
     * Gates only the toast; the view's onFailure callback runs either way.
     */
    private boolean showError = true;
    private String tag = "CommonSubscriber";
    private boolean showLoading = false;  //默认不显示loading
    private ResultView view;

    public CommonSubscriber() {
    }

    public CommonSubscriber(String tag, ResultView view) {
        this.tag = tag;
        this.view = view;
    }

    public CommonSubscriber<T> setShowError(boolean showError) {
        this.showError = showError;
        return this;
    }

    public CommonSubscriber<T> setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (view != null && showLoading) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(Result<T> result) {
        handleResult(result);
    }

    public void handleResult(Result<T> result) {
        if (view != null && showLoading) {
            view.hideLoading();
        }
        // A paged success calls both onSuccess and onSuccessPage, so the view receives onResult
        // and then onResultWithPage for the same data.
        if (result.isSuccess()) {
            onSuccess(result.getData());
            if (result.getPage() != null) {
                onSuccessPage(result.getData(), result.getPage());
            }
        } else {
            // The numeric status becomes the error type string, e.g. status 2 gives "2", and the
            // payload is carried along inside the exception.
            handleError(new BizException(String.valueOf(result.getStatus()), result.getMsg(), result.getData()));
        }
    }

    public void onSuccess(T data) {
        if (view != null) {
            view.onResult(tag, data);
        }
    }

    public void onSuccessPage(T data, Page page) {
        if (view != null) {
            view.onResultWithPage(tag, data, page);
        }
    }


    public void handleError(Throwable e) {
        if (showError) {
            ToastUtils.showToast(e.getMessage());
        }
        // Either this exact server message or a BizException of type "2" clears the cached user
        // bean.
        if ("token不存在，请登录".equals(e.getMessage())) {
            UserCache.setUserBean(null);
        }
        if (e instanceof BizException && "2".equals(((BizException) e).getErrorType())) {
            UserCache.setUserBean(null);
        }
        if (view != null) {
            view.onFailure(tag, e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null && showLoading) {
            view.hideLoading();
        }
        handleError(e);
    }

    @Override
    public void onComplete() {
        // Hides loading even when showLoading was false, so the view must tolerate a hide without
        // a matching show.
        if (view != null) {
            view.hideLoading();
            view.onMessage(tag);
        }
    }

}
