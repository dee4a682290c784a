/*
 * RxJava Observer that unwraps a Result envelope and reports to a ResultView under a tag. When
 * enabled, loading is shown in onSubscribe and hidden on each result or error. A result with null
 * data is treated as an error before its status is even checked.
 */
package com.mb.picvisionlive.frame.http;

import android.content.Context;
import android.widget.Toast;

import com.mb.picvisionlive.frame.base.callback.ResultView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ObservableSubscriber<T> extends Observable<Result<T>> implements Observer<Result<T>> {
    private boolean showToast = true;
    private String tag = "ObservableSubscriber";
    private Context context;
    private boolean showLoading = false;  //默认不显示loading
    private ResultView view;


    public ObservableSubscriber(String tag, ResultView view) {
        this.tag = tag;
        this.view = view;
    }


    @Override
    protected void subscribeActual(Observer<? super Result<T>> observer) {

    }

    public ObservableSubscriber<T> setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    @Override
    public void onNext(Result<T> result) {
        handleResult(result);
    }

    public void handleResult(Result<T> result) {
        if (view != null && showLoading) {
            view.hideLoading();
        }
        // Null data fails even when the status reports success, so the view gets onFailure with a
        // NullPointerException for an empty payload.
        if (result.getData() == null) {
            // 数据为空
            handleError(new NullPointerException("数据为空"));
            return;
        }
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            // Unlike the subscriber variant, this BizException carries only the status string and
            // the message, not the data.
            handleError(new BizException(String.valueOf(result.getStatus()), result.getMsg()));
        }
    }

    public void onSuccess(T data) {
        if (view != null) {
            view.onResult(tag, data);
        }
    }


    public void handleError(Throwable e) {
        // The toast needs both the flag and a context; the view callback below does not depend on
        // either.
        if (showToast && context != null) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
        if (view != null) {
            view.onFailure(tag, e);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is not kept, so this observer has no handle to cancel the upstream
        // itself.
        if (view != null && showLoading) {
            view.showLoading();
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
        // Loading is hidden in handleResult and onError, not here.
        if (view != null) {
            view.onMessage(tag);
        }
    }
}
