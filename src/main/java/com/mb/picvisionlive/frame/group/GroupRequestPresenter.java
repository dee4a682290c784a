/*
 * Sends image uploads for the logged-in user through groupBiz and passes each outcome to the bound
 * ResultView. groupBiz must be assigned from outside, as GroupBizInjector does, before an upload
 * is called. Each upload subscribes on the io scheduler and observes on the Android main thread.
 * An ObservableSubscriber tagged with the caller's requestCode shows loading, hands the Result to
 * its base handler and then toasts the server message. When nobody is logged in, nothing is sent
 * and the view gets no callback; detach drops the presenter's view reference.
 */
package com.mb.picvisionlive.frame.group;

import com.mb.picvisionlive.business.biz.BizApi;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.di.ViewInjector;
import com.mb.picvisionlive.frame.http.ObservableSubscriber;
import com.mb.picvisionlive.frame.http.Result;
import com.mb.picvisionlive.frame.cache.UserCache;

import io.reactivex.Observer;

import java.util.List;

/**
 * @desc：请求网络操作的类
 **/
public class GroupRequestPresenter extends BasePresenter {

    /**
     * Package-private so GroupBizInjector can assign it; it stays null until then.
     */
    BizApi groupBiz;

    public GroupRequestPresenter (ResultView view)
    {
        super(view);
    }

    /**
     * Hands this presenter to the ViewInjector passed in by the base class.
     */
    @Override
    protected void inject(ViewInjector injector)
    {
        injector.inject(this);
    }

    /**
     * @param requestCode 请求标识
     */
    public void uploadImage (String requestCode,String filePath)
    {
        // 仅在用户已登录时发起请求
        if (UserCache.hasLoggedIn())
        {
            // The user id becomes a string by concatenation with "". Work runs on the io
            // scheduler, and results come back on the main thread, where the toast and view
            // callbacks must run.
            groupBiz.uploadImage(UserCache.getUserBean().getUserId()+"",filePath).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Observer) new ObservableSubscriber(requestCode, view) {
                        @Override
                        public void onNext(Object value)
                        {
                            // Every emitted value is cast to Result, so any other type would throw
                            // ClassCastException here.
                            Result result = (Result)value;
                            handleResult(result);
                        }
                        @Override
                        public void handleResult(Result result)
                        {
                            // The base handling runs first; the message is then toasted whatever
                            // the outcome.
                            super.handleResult(result);
                            ToastUtils.showToast(result.getMsg());
                        }
                    }.setShowLoading(true));
        }
    }

    /**
     * @param requestCode 请求标识
     */
    public void uploadImages (String requestCode, List<String> filePaths)
    {
        // 仅在用户已登录时发起请求
        if (UserCache.hasLoggedIn()) {
            // Same flow as uploadImage, but the member list is sent through uploadImages.
            groupBiz.uploadImages(UserCache.getUserBean().getUserId() + "", filePaths).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Observer) new ObservableSubscriber(requestCode, view) {
                        @Override
                        public void onNext(Object value)
                        {
                            // Same cast as in uploadImage: a non-Result emission throws here.
                            Result result = (Result) value;
                            handleResult(result);
                        }

                        @Override
                        public void handleResult(Result result)
                        {
                            super.handleResult(result);
                            // Toasts after the base handling, as in uploadImage.
                            ToastUtils.showToast(result.getMsg());
                        }
                    }.setShowLoading(true));
        }
    }

    @Override
    public void detach()
    {
        super.detach();
        // After the base detach, the presenter itself no longer references the screen.
        this.view = null;
    }
}
