/*
 * Turns screen actions into calls on the shared BizApi service and routes each answer back to the
 * view. The service field is filled while the base constructor runs, because that constructor asks
 * the app component to inject this presenter. Most request methods then check that a user is
 * logged in and send the cached user id with their arguments. Each call is run through the shared
 * scheduler transformer and subscribed with a CommonSubscriber tagged by the caller's task tag.
 * Every subscription goes to addDisposable, so detach disposes all requests still pending.
 */
package com.mb.picvisionlive.frame.group;

import com.mb.picvisionlive.business.biz.BizApi;
import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.di.ViewInjector;
import com.mb.picvisionlive.frame.http.CommonSubscriber;
import com.mb.picvisionlive.frame.http.Result;
import com.mb.picvisionlive.frame.utils.RxSchedulers;

public class ApiPresenter extends BasePresenter {
    /**
     * Once super returns, the view is stored and service is already injected, so the presenter is
     * ready to use right after construction.
     */
    public ApiPresenter(ResultView resultView) {
        super(resultView);
    }

    /**
     * Must stay without an initializer: it is assigned while the superclass constructor runs, and
     * a field initializer here would run afterwards and overwrite it. It is package-private so
     * ApiPresenterInjector can write it.
     */
    BizApi service;

    @Override
    protected void inject(ViewInjector injector) {
        injector.inject(this);
    }
    /**
     * This method sends no user id and skips the login check; params is used only as the task tag
     * given to CommonSubscriber.
     */
    public void getLiveGiftImages(final String params){
        addDisposable(
            this.service.getLiveGiftImages()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(params, view) {
                    @Override
                    public void onNext(Object o) {
                        // Every response is cast to Result before handling, so the service must
                        // emit Result objects for this cast to succeed.
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        // This override only delegates, so how a result reaches the view under
                        // this tag is decided entirely by CommonSubscriber.
                        super.handleResult(result);
                    }
                })
        );
    }
    public void requestStartLive(final String taskTag,final String title,final String coverImageUrl){
        // Without a logged-in user the method returns before any request is made, so the view gets
        // no callback for this taskTag at all. The same guard opens most methods below.
        if(!UserCache.hasLoggedIn()){
            return;
        }
        // Concatenating the user id with "" turns it into a String (for example, 1024 is sent as
        // "1024"), followed by the title and the cover URL.
        addDisposable(
            this.service.requestStartLive(UserCache.getUserBean().getUserId()+"",title,coverImageUrl)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                })
        );
    }
    /**
     * No login check; only pageNo is sent.
     */
    public void getLiveList(final String taskTag,final String pageNo){
        // pageNo is forwarded unchanged as a String; nothing here checks that it is numeric.
        addDisposable(
            this.service.getLiveList(pageNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                })
        );
    }
    public void enterLive(final String taskTag,final String anchorUserId){
        if(!UserCache.hasLoggedIn()){
            return;
        }
        // Sends the logged-in user's id with the anchor's id, while leaveLive below pairs the user
        // id with a liveId instead.
        addDisposable(
            this.service.enterLive(UserCache.getUserBean().getUserId()+"",anchorUserId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                })
        );
    }
    public void leaveLive(final String taskTag,final String liveId){
        if(!UserCache.hasLoggedIn()){
            return;
        }
        addDisposable(
            this.service.leaveLive(UserCache.getUserBean().getUserId()+"",liveId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                })
        );
    }
    /**
     * Only this method, updateGroup and getGroupMembers set setShowError(true); the others keep
     * CommonSubscriber's default.
     */
    public void createGroup(final String taskTag,final String faceUrl, String name,String introduction){
        if(!UserCache.hasLoggedIn()){
            return;
        }
        // setShowError is applied to the subscriber before subscribeWith receives it, so the flag
        // is in place from the first event.
        addDisposable(
            this.service.createGroup(UserCache.getUserBean().getUserId() + "", faceUrl, name, introduction)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }.setShowError(true))
        );
    }
    public void updateGroup(final String taskTag,final String id, String faceUrl,String name,String introduction,String notification,String applyJoinOption){
        if(!UserCache.hasLoggedIn()){
            return;
        }
        // Seven Strings are sent: the user id, the group id, then the five group fields in
        // parameter order. Because all seven are Strings, a change of order in the service
        // signature would swap values without any compile error.
        addDisposable(
            this.service.updateGroup(UserCache.getUserBean().getUserId() + "", id, faceUrl, name,
                introduction, notification, applyJoinOption)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }.setShowError(true))
        );
    }
    /**
     * Sends the caller's relationStarId instead of the cached user's id, so it runs even when not
     * logged in.
     */
    public void getGroupMembers(final String taskTag,final String relationStarId){
        addDisposable(
            this.service.getGroupMembers(relationStarId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }.setShowError(true))
        );
    }
    public void firstJoinGroup(final String taskTag,final String groupId){
        if(!UserCache.hasLoggedIn()){
            return;
        }
        // groupId goes after the user id, like the other user-scoped calls.
        addDisposable(
            this.service.firstJoinGroup(UserCache.getUserBean().getUserId()+"",groupId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                })
        );
    }
    public void getSupportCommentReplies(final String taskTag,final String pageNo){
        if(!UserCache.hasLoggedIn()){
            return;
        }
        // This method and getInformationCommentReplies below differ only in the service method
        // they call; both page through the logged-in user's replies by pageNo.
        addDisposable(
            this.service.getSupportCommentReplies(UserCache.getUserBean().getUserId()+"",pageNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                })
        );
    }
    public void getInformationCommentReplies(final String taskTag,final String pageNo){
        if(!UserCache.hasLoggedIn()){
            return;
        }
        addDisposable(
            this.service.getInformationCommentReplies(UserCache.getUserBean().getUserId()+"",pageNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                })
        );
    }
    public void heartbeat(final String taskTag,final String anchorUserId){
        if(!UserCache.hasLoggedIn()){
            return;
        }
        // Each heartbeat is a separate request added to the composite, and these accumulate there
        // until detach disposes them.
        addDisposable(
            this.service.heartbeat(UserCache.getUserBean().getUserId()+"",anchorUserId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                })
        );
    }
    public void sendBarrage(final String taskTag,final String anchorUserId,String content){
        if(!UserCache.hasLoggedIn()){
            return;
        }
        // content is passed exactly as given, so an empty string reaches the service unchanged.
        addDisposable(
            this.service.sendBarrage(UserCache.getUserBean().getUserId()+"",anchorUserId,content)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                })
        );
    }
    /**
     * No login check; anchorUserId and page come straight from the caller.
     */
    public void getAnchorGiftRankList(final String taskTag,final String anchorUserId,String page){
        addDisposable(
            this.service.getAnchorGiftRankList(anchorUserId,page)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                })
        );
    }
    public void getSystemMessageList(final String taskTag,final String pageNo){
        if(!UserCache.hasLoggedIn()){
            return;
        }
        // Pages by pageNo, like the comment-reply lists above.
        addDisposable(
            this.service.getSystemMessageList(UserCache.getUserBean().getUserId()+"",pageNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                })
        );
    }
    public void getSystemMessageDetail(final String taskTag,final String id){
        if(!UserCache.hasLoggedIn()){
            return;
        }
        // Sends the message id after the user id.
        addDisposable(
            this.service.getSystemMessageDetail(UserCache.getUserBean().getUserId()+"",id)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(taskTag, view) {
                    @Override
                    public void onNext(Object o) {
                        Result r = (Result) o;
                        handleResult(r);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                })
        );
    }
    @Override
    public void detach() {
        // The base class disposes every request added so far; view then ends up null, so this
        // presenter can no longer reach the old screen.
        super.detach();
        view = null;
    }
}
