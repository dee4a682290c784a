/*
 * Presenter that turns view actions into server requests for login and SMS captchas, profile and
 * password changes, information, support and vote items with their comments, likes, collections
 * and rewards, plus reports, invites, follows and certification applications. Every request method
 * follows one path: read the current user id from UserCache where the request needs one, call the
 * matching bizApi method, compose the stream with RxSchedulers.applySchedulers(), subscribe an
 * anonymous CommonSubscriber built from the caller's type string and the current view, and hand
 * that subscriber to addDisposable. Each subscriber's onNext casts the item to Result and routes
 * it to handleResult, which runs the CommonSubscriber default and in some methods adds a toast or
 * a special case. bizApi must be in place before any request method runs, and detach clears view.
 */
package com.mb.picvisionlive.frame.group;

import android.content.Context;
import android.widget.Toast;

import com.mb.picvisionlive.business.biz.BizApi;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.di.ViewInjector;
import com.mb.picvisionlive.frame.http.CommonSubscriber;
import com.mb.picvisionlive.frame.http.Result;
import com.mb.picvisionlive.frame.utils.RxSchedulers;

/**
 * Takes view, addDisposable and detach from BasePresenter; the constructor passes the view
 * straight up without keeping its own copy. Every request method shares one bizApi instance and
 * one view field, so both are presenter-wide state.
 */
public class CommunityPresenter extends BasePresenter {

    /**
     * Not assigned anywhere in this class. Every request method dereferences it without a null
     * check, so a request made before it is set throws a NullPointerException while the call chain
     * is being built.
     */
    BizApi bizApi;

    /**
     * The ResultView given here becomes the inherited view field, which every subscriber below
     * captures at the moment it is constructed.
     */
    public CommunityPresenter(ResultView view) {
        super(view);
    }

    @Override
    protected void inject(ViewInjector injector) {
        // Hands this presenter to the injector; bizApi is left for outside code to fill, since
        // nothing in this class assigns it.
        injector.inject(this);
    }

    /**
     * Needs no login check, because it sends the phone number, SMS captcha and device imei rather
     * than a user id. The type string travels with the subscriber so the view can tell which
     * request produced the result.
     */
    public void fastLogin(final String type, String phoneNumber, String smsCaptcha, String imei) {
        // The same chain is used by every request: bizApi builds the stream, compose applies the
        // shared scheduler transformer, and subscribeWith returns the subscriber it was given, so
        // addDisposable receives the very object that handles the result.
        addDisposable(bizApi.fastLogin(phoneNumber, smsCaptcha, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                // Every onNext override does this cast, so each bizApi stream must emit Result
                // objects; any other item type would throw ClassCastException here.
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                // The default handling runs first, so the view is told about the result before the
                // server message is toasted. Reversing the two lines would toast before the view
                // updates.
                super.handleResult(result);
                ToastUtils.showToast(result.getMsg());
            }
        }));
    }

    /**
     * Password login. Like fastLogin it checks no cached login and sends no user id. The arguments
     * go to bizApi in the order phone number, password, imei.
     */
    public void login(final String type, String phoneNumber, String password, String imei) {
        addDisposable(bizApi.login(phoneNumber, password, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
                ToastUtils.showToast(result.getMsg());
            }
        }));
    }

    /**
     * Third-party login, keyed by the account type and the id issued by that provider. Unlike the
     * other login methods, its result handling branches on the numeric status.
     */
    public void loginThirdAccount(final String type, String thirdAccountType, String thirdId, String imei) {
        addDisposable(bizApi.loginThirdAccount(thirdAccountType, thirdId, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }
            @Override
            public void handleResult(Result result) {
                // status 3 goes straight to the view instead of the default handling
                if(result.getStatus()==3){
                    // The view gets the fixed key "3" in place of the caller's type, plus null
                    // data. Neither the default handling nor the toast runs. This branch reads
                    // view through the outer presenter at the moment the result arrives, not the
                    // view captured by the subscriber.
                    CommunityPresenter.this.view.onResult("3",null);
                }else{
                    // Any status other than 3, for example 0 or 1, takes the same path as the
                    // other login methods: default handling, then a toast of the server message.
                    super.handleResult(result);
                    ToastUtils.showToast(result.getMsg());
                }

            }
        }));
    }

    /**
     * This is the eight-string bindThirdAccountAndLogin. fastLogin sends three strings, and
     * modifyUserInfo six with the user id first.
     */
    public void bindThirdAccountAndLogin(final String type, String thirdAccountType, String thirdId, String sex, String nickname, String headUrl, String phoneNumber, String smsCaptcha, String imei) {
        // Passes all eight strings to bizApi in the same order they arrive, after dropping type.
        // No login check is made, and no cached user id is added, because the phone number and SMS
        // captcha serve for identification.
        addDisposable(bizApi.bindThirdAccountAndLogin(thirdAccountType, thirdId, sex, nickname, headUrl, phoneNumber, smsCaptcha, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
                ToastUtils.showToast(result.getMsg());
            }
        }));
    }

    /**
     * Requests an SMS captcha for a phone number, with no login check. captchaType is forwarded as
     * given and is not checked here.
     */
    public void sendSmsCaptcha(final String type, String phoneNumber, String captchaType) {
        addDisposable(bizApi.sendSmsCaptcha(phoneNumber, captchaType).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
                ToastUtils.showToast(result.getMsg());
            }
        }));
    }

    /**
     * Sends the phone number, captcha and captchaType in that order. It checks no login, and the
     * server message is toasted after the default handling.
     */
    public void verifySmsCaptcha(final String type, String phoneNumber, String smsCaptcha, String captchaType) {
        addDisposable(bizApi.verifySmsCaptcha(phoneNumber, smsCaptcha, captchaType).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
                ToastUtils.showToast(result.getMsg());
            }
        }));
    }

    /**
     * Logged-out callers get a fixed toast and no request is made. This method and
     * getHitListRanking are the only ones here that set both the loading and the error flags on
     * their subscriber.
     */
    public void modifyUserInfo(final String type, String sex, String nickname, String headUrl, String birthdayTime, String personalitySign) {
        if (!UserCache.hasLoggedIn()) {
            ToastUtils.showToast("请先登陆！");
        } else {
            // "" + getUserId() turns the cached id into text by string concatenation; for example
            // an id of 1024 is sent as "1024". The other arguments follow in the order of the
            // parameters.
            addDisposable(bizApi.modifyUserInfo("" + UserCache.getUserBean().getUserId(), sex, nickname, headUrl, birthdayTime, personalitySign).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowLoading(true).setShowError(true)));
        }
    }

    /**
     * Silent when logged out, even though its arguments are phone, captcha and new password and it
     * sends no user id. Its subscriber sets the loading flag but not the error flag.
     */
    public void resetPasswordBySms(final String type, String phoneNumber, String smsCaptcha, String newPassword) {
        if (UserCache.hasLoggedIn()) {
            // This is the three-string resetPasswordBySms, while sendSmsCaptcha sends two
            // strings.
            addDisposable(bizApi.resetPasswordBySms(phoneNumber, smsCaptcha, newPassword).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * Sends the cached user id followed by the old and the new password. The server checks the old
     * password; this method does no validation of its own.
     */
    public void modifyPasswordByOldPassword(final String type, String oldPassword, String newPassword) {
        if (UserCache.hasLoggedIn()) {
            // Same endpoint name as deleteInformation. Here it takes the user id plus two
            // strings, while deleteInformation passes the user id plus one.
            addDisposable(bizApi.modifyPasswordByOldPassword("" + UserCache.getUserBean().getUserId(), oldPassword, newPassword).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * Silent when logged out. The cached id goes first, then describe and contact unchanged.
     */
    public void submitFeedback(final String type, String describe, String contact) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.submitFeedback("" + UserCache.getUserBean().getUserId(), describe, contact).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * Sends the user id plus six strings describing the new item. Beyond the default handling, its
     * result handling has one extra step.
     */
    public void releaseInformation(final String type, String informationType, String title, String content, String commentStatus, String relationStarId, String coverImage) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.releaseInformation("" + UserCache.getUserBean().getUserId(), informationType, title, content, commentStatus, relationStarId, coverImage).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    // Success here is recognised by an exact match of the server message against a
                    // fixed literal, not by a status. onSuccess(null) then runs after the default
                    // handling and before the toast. Any other message, including null, skips it
                    // because equals on a literal returns false for null.
                    if ("发布成功".equals(result.getMsg())) {
                        onSuccess(null);
                    }
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * id names the item being edited, while the cached user id still goes first. Its content
     * arguments match releaseInformation except that informationType is replaced by id.
     */
    public void updateInformation(final String type, String id, String title, String content, String commentStatus, String relationStarId, String coverImage) {
        if (UserCache.hasLoggedIn()) {
            // This is the seven-string updateInformation. editPhoneNumber and rewardVote send
            // fewer strings.
            addDisposable(bizApi.updateInformation("" + UserCache.getUserBean().getUserId(), id, title, content, commentStatus, relationStarId, coverImage).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * Silent when logged out. It sends the user id and the item id and adds a toast of the server
     * message.
     */
    public void deleteInformation(final String type, String id) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.deleteInformation("" + UserCache.getUserBean().getUserId(), id).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * replyId is forwarded as given. The method itself attaches no meaning to it, for example when
     * it is empty.
     */
    public void releaseInformationComment(final String type, String informationId, String replyId, String content, String imei) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.releaseInformationComment("" + UserCache.getUserBean().getUserId(), informationId, replyId, content, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * Same argument shape as releaseInformationComment, but aimed at a support item. It adds a
     * toast of the server message and sets the loading flag.
     */
    public void releaseSupportComment(final String type, String supportId, String replyId, String content, String imei) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.releaseSupportComment("" + UserCache.getUserBean().getUserId(), supportId, replyId, content, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * Requires a login but sends no user id, only supportId and pageNo.
     */
    public void getSupportRankingList(final String type, String supportId, String pageNo) {
        // Uses neither the loading nor the error flag and adds no toast. Results reach the view
        // only through the default handling.
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getSupportRankingList(supportId, pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }));
        }
    }

    public void getInformationDetails(final String type, String id, String imei) {
        // userId starts as "", so a logged-out user still makes the request with an empty id.
        // getInformationList, getInformationParentComments, getSupportParentComments and
        // getSupportDetails follow the same rule.
        String userId = "";
        if (UserCache.hasLoggedIn()) {
            userId = "" + UserCache.getUserBean().getUserId();
        }
        // userId is either "" or the cached id converted to text, so this request is made whether
        // or not anyone is logged in.
        addDisposable(bizApi.getInformationDetails(userId, id, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
            }
        }));
    }

    /**
     * Silent when logged out. informationType comes before pageNo here.
     */
    public void getMyInformationList(final String type, String informationType, String pageNo) {
        if (UserCache.hasLoggedIn()) {
            // Unlike the get methods around it, this one also toasts the server message.
            addDisposable(bizApi.getMyInformationList("" + UserCache.getUserBean().getUserId(), informationType, pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    ToastUtils.showToast(result.getMsg());
                }
            }));
        }
    }

    /**
     * relationStarId and authorUserId are passed through unchanged, so the same method serves both
     * filtered and unfiltered lists.
     */
    public void getInformationList(final String type, String informationType, String pageNo, String relationStarId, String authorUserId) {
        String userId = "";
        if (UserCache.hasLoggedIn()) {
            userId = "" + UserCache.getUserBean().getUserId();
        }
        // This is the five-string getInformationList. getInformationCollectionList calls the
        // three-string getInformationCollectionList with a required login.
        addDisposable(bizApi.getInformationList(userId, informationType, pageNo, relationStarId, authorUserId).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
            }
        }));
    }

    /**
     * Top-level comments of an information item. The user id is the first argument and is "" when
     * logged out.
     */
    public void getInformationParentComments(final String type, String informationId, String pageNo) {
        String userId = "";
        if (UserCache.hasLoggedIn()) {
            userId = "" + UserCache.getUserBean().getUserId();
        }
        addDisposable(bizApi.getInformationParentComments(userId, informationId, pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
            }
        }));
    }

    /**
     * Child comments need neither a login nor a user id. The request is identified only by
     * informationId, parentId and pageNo.
     */
    public void getInformationSonComments(final String type, String informationId, String parentId, String pageNo) {
        addDisposable(bizApi.getInformationSonComments(informationId, parentId, pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
            }
        }));
    }

    /**
     * Same shape as getInformationParentComments, but for a support item.
     */
    public void getSupportParentComments(final String type, String supportId, String pageNo) {
        String userId = "";
        if (UserCache.hasLoggedIn()) {
            userId = "" + UserCache.getUserBean().getUserId();
        }
        addDisposable(bizApi.getSupportParentComments(userId, supportId, pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
            }
        }));
    }

    /**
     * Like getInformationSonComments, it is sent without any login check or user id.
     */
    public void getSupportSonComments(final String type, String supportId, String parentId, String pageNo) {
        addDisposable(bizApi.getSupportSonComments(supportId, parentId, pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
            }
        }));
    }

    /**
     * sauceCount is passed as a string exactly as received. No range or number check is made here,
     * so any validation is left to the server.
     */
    public void rewardInformation(final String type, String informationId, String sauceCount, String imei) {
        if (UserCache.hasLoggedIn()) {
            // This is the four-string rewardInformation. releaseInformation, releaseSupport and
            // updateSupport send more strings.
            addDisposable(bizApi.rewardInformation("" + UserCache.getUserBean().getUserId(), informationId, sauceCount, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }));
        }
    }

    /**
     * Takes no arguments besides type and needs no login. Every call goes to the server, since
     * nothing here keeps the list.
     */
    public void getGiftList(final String type) {
        addDisposable(bizApi.getGiftList().compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
            }
        }));
    }

    /**
     * Silent when logged out. The server decides whether the item is pinned or unpinned, since the
     * method sends only the user id and item id.
     */
    public void toggleInformationTop(final String type, String id) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleInformationTop("" + UserCache.getUserBean().getUserId(), id).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }));
        }
    }

    /**
     * Each like toggle sends the user id, the target id and the device imei in that order. None of
     * them sets the loading or the error flag, and none adds a toast.
     */
    public void toggleInformationCommentLike(final String type, String informationCommentId, String imei) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleInformationCommentLike("" + UserCache.getUserBean().getUserId(), informationCommentId, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }));
        }
    }

    /**
     * Same shape as toggleInformationCommentLike, aimed at a support comment.
     */
    public void toggleSupportCommentLike(final String type, String supportCommentId, String imei) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleSupportCommentLike("" + UserCache.getUserBean().getUserId(), supportCommentId, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }));
        }
    }

    /**
     * Like for an information item itself rather than one of its comments.
     */
    public void toggleInformationLike(final String type, String informationId, String imei) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleInformationLike("" + UserCache.getUserBean().getUserId(), informationId, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }));
        }
    }

    /**
     * Like for a support item. As with the other toggles, the client keeps no like state, so the
     * server's answer is the only record.
     */
    public void toggleSupportLike(final String type, String supportId, String imei) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleSupportLike("" + UserCache.getUserBean().getUserId(), supportId, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }));
        }
    }

    /**
     * When logged out, this returns silently. The other collection methods below behave the same
     * way.
     */
    public void toggleInformationCollection(final String type, String informationId) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleInformationCollection("" + UserCache.getUserBean().getUserId(), informationId).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true).setShowError(true)));
        }
    }

    /**
     * Same shape as toggleInformationCollection, but with a support id.
     */
    public void toggleSupportCollection(final String type, String supportId) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleSupportCollection("" + UserCache.getUserBean().getUserId(), supportId).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    // Among the collection methods, only this one toasts the server message.
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowError(true).setShowError(true)));
        }
    }

    /**
     * Note the argument order, pageNo then informationType, which is the reverse of
     * getMyInformationList. Swapping them at a call site would send each value in the other's
     * slot.
     */
    public void getInformationCollectionList(final String type, String pageNo, String informationType) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getInformationCollectionList("" + UserCache.getUserBean().getUserId(), pageNo, informationType).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true).setShowError(true)));
        }
    }

    /**
     * Paged by pageNo alone, with no type filter.
     */
    public void getSupportCollectionList(final String type, String pageNo) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getSupportCollectionList("" + UserCache.getUserBean().getUserId(), pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true).setShowError(true)));
        }
    }

    /**
     * releaseSupport here takes the user id plus nine strings. updateSupport passes the user id
     * plus ten.
     */
    public void releaseSupport(final String type, String title, String content, String coverImage, String startTime, String endTime, String targetMoney, String isRefund, String item, String reserved) {
        // Every argument after type is forwarded in its declared position, including the last one
        // named reserved, so callers must keep the exact order. Only the error flag is set and no
        // toast is added.
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.releaseSupport("" + UserCache.getUserBean().getUserId(), title, content, coverImage, startTime, endTime, targetMoney, isRefund, item, reserved).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * Puts the item id right after the user id and ends with relationStarId, where releaseSupport
     * ends with reserved. Otherwise the order of the arguments matches releaseSupport.
     */
    public void updateSupport(final String type, String id, String title, String content, String coverImage, String startTime, String endTime, String targetMoney, String isRefund, String item, String relationStarId) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.updateSupport("" + UserCache.getUserBean().getUserId(), id, title, content, coverImage, startTime, endTime, targetMoney, isRefund, item, relationStarId).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * The result handler adds nothing of its own. Only the error flag differs from
     * getInformationDetails.
     */
    public void getSupportDetails(final String type, String id, String imei) {
        String userId = "";
        if (UserCache.hasLoggedIn()) {
            userId = "" + UserCache.getUserBean().getUserId();
        }
        // Same endpoint name as getSupportRankingList, but this three-string call puts the user id
        // first and also runs when logged out, with "".
        addDisposable(bizApi.getSupportDetails(userId, id, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
            }
        }.setShowError(true)));
    }

    /**
     * Silent when logged out. It sends the user id, then the support id.
     */
    public void deleteSupport(final String type, String id) {
        if (UserCache.hasLoggedIn()) {
            // This is the two-string deleteSupport. submitFeedback sends the user id plus two
            // strings.
            addDisposable(bizApi.deleteSupport("" + UserCache.getUserBean().getUserId(), id).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * Deletes a support comment by its id, with the cached user id sent first.
     */
    public void deleteSupportComment(final String type, String id) {
        if (UserCache.hasLoggedIn()) {
            // This is the two-string deleteSupportComment. bindPhoneNumber sends the user id plus two
            // strings.
            addDisposable(bizApi.deleteSupportComment("" + UserCache.getUserBean().getUserId(), id).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * Same pattern for an information comment: login required, id after the user id, error flag
     * on.
     */
    public void deleteInformationComment(final String type, String id) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.deleteInformationComment("" + UserCache.getUserBean().getUserId(), id).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * Support items started by the current user, paged by pageNo.
     */
    public void getStartedSupportList(final String type, String pageNo) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getStartedSupportList("" + UserCache.getUserBean().getUserId(), pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * Support items the current user has joined, with the same paging and flags as
     * getStartedSupportList.
     */
    public void getJoinedSupportList(final String type, String pageNo) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getJoinedSupportList("" + UserCache.getUserBean().getUserId(), pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * Pin toggle for a support item. Unlike toggleInformationTop, it turns on the error flag.
     */
    public void toggleSupportTop(final String type, String id) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleSupportTop("" + UserCache.getUserBean().getUserId(), id).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * Binds a phone number to the logged-in account using an SMS captcha. The captcha must be
     * obtained first, for example through sendSmsCaptcha.
     */
    public void bindPhoneNumber(final String type, String phoneNumber, String smsCaptcha) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.bindPhoneNumber("" + UserCache.getUserBean().getUserId(), phoneNumber, smsCaptcha).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * Needs both the old phone number with its captcha and the new one with its captcha. They are
     * sent in that order after the user id.
     */
    public void editPhoneNumber(final String type, String oldPhoneNumber, String oldSmsCaptcha, String phoneNumber, String smsCaptcha) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.editPhoneNumber("" + UserCache.getUserBean().getUserId(), oldPhoneNumber, oldSmsCaptcha, phoneNumber, smsCaptcha).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * Vote comments use the loading flag rather than the error flag and add no toast.
     */
    public void releaseVoteComment(final String type, String voteId, String replyId, String content, String imei) {
        // A logged-out user gets a toast and no request is made, as in modifyUserInfo and
        // submitVoteOption.
        if (!UserCache.hasLoggedIn()) {
            ToastUtils.showToast("请先登陆");
        } else {
            addDisposable(bizApi.releaseVoteComment("" + UserCache.getUserBean().getUserId(), voteId, replyId, content, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * Like toggle for a vote comment. It follows the same shape as the other comment-like toggles
     * but sets the loading flag.
     */
    public void toggleVoteCommentLike(final String type, String voteCommentId, String imei) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleVoteCommentLike("" + UserCache.getUserBean().getUserId(), voteCommentId, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowLoading(true)));
        }
    }

    public void getVoteParentComments(final String type, String voteId, String pageNo) {
        // The user id is the second argument here, after voteId, unlike the id-first calls
        // elsewhere. A logged-out user sends "" in that position.
        addDisposable(bizApi.getVoteParentComments(voteId, UserCache.hasLoggedIn() ? "" + UserCache.getUserBean().getUserId() : "", pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
            }
        }));
    }

    /**
     * No login check and no user id. The loading flag is on, unlike the information and support
     * child-comment methods.
     */
    public void getVoteSonComments(final String type, String voteId, String parentId, String pageNo) {
        addDisposable(bizApi.getVoteSonComments(voteId, parentId, pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
            }
        }.setShowLoading(true)));
    }

    /**
     * Silent when logged out. It deletes a vote comment by id.
     */
    public void deleteVoteComment(final String type, String id) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.deleteVoteComment("" + UserCache.getUserBean().getUserId(), id).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * Named like rather than toggle, but shaped the same as the toggles: user id, vote id and
     * imei.
     */
    public void likeVote(final String type, String voteId, String imei) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.likeVote("" + UserCache.getUserBean().getUserId(), voteId, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * sauceCount is forwarded as text without checks, as in rewardInformation. This one sets the
     * loading flag.
     */
    public void rewardVote(final String type, String voteId, String sauceCount, String imei) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.rewardVote("" + UserCache.getUserBean().getUserId(), voteId, sauceCount, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowLoading(true)));
        }
    }

    public void getVoteRewardRanking(final String type, String voteId, String pageNo) {
        // Needs no login and sends no user id. getInformationRewardRanking is called the
        // same way but without setShowLoading.
        addDisposable(bizApi.getVoteRewardRanking(voteId, pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
            }
        }.setShowLoading(true)));
    }

    /**
     * Silent when logged out. reportType selects which reason list is fetched, and the reasonId
     * later sent to submitReport comes from that list.
     */
    public void getReportReasonList(final String type, String reportType) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getReportReasonList("" + UserCache.getUserBean().getUserId(), reportType).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }));
        }
    }

    /**
     * Sends the user id, reportType, the reported id, reasonId and free-text details in that
     * order. The server message is toasted after the default handling.
     */
    public void submitReport(final String type, String reportType, String beReportedId, String reasonId, String details) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.submitReport("" + UserCache.getUserBean().getUserId(), reportType, beReportedId, reasonId, details).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowError(true)));
        }
    }

    /**
     * Needs no login and sends no user id. It is the information counterpart of
     * getVoteRewardRanking.
     */
    public void getInformationRewardRanking(final String type, String informationId, String pageNo) {
        addDisposable(bizApi.getInformationRewardRanking(informationId, pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
            }
        }));
    }

    /**
     * Sends only the user id. The reply is handled entirely by the default handling.
     */
    public void getRelationStarInfo(final String type) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getRelationStarInfo("" + UserCache.getUserBean().getUserId()).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }));
        }
    }

    /**
     * Same single-id request shape as getRelationStarInfo.
     */
    public void getGroupId(final String type) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getGroupId("" + UserCache.getUserBean().getUserId()).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }));
        }
    }

    /**
     * Loading flag on. Logged-out calls send nothing.
     */
    public void getInviteDetails(final String type) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getInviteDetails("" + UserCache.getUserBean().getUserId()).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * Sends the invite code together with the user id and imei. Whether the code is valid is
     * decided by the server.
     */
    public void fillInviteCode(final String type, String inviteCode, String imei) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.fillInviteCode("" + UserCache.getUserBean().getUserId(), inviteCode, imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * pageNo arrives as an int and is turned into text by concatenation, so page 3 is sent as "3".
     * Negative or zero values pass through unchanged.
     */
    public void getInviteRecords(final String type, int pageNo) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getInviteRecords("" + UserCache.getUserBean().getUserId(), "" + pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * Toasts through the given Context rather than ToastUtils. The subscriber captures mContext
     * and keeps it until the result arrives.
     */
    public void getHitListRanking(final String type, String imei, final Context mContext) {

        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getHitListRanking("" + UserCache.getUserBean().getUserId(), imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    // The null check guards only the toast. super.handleResult has already run
                    // with whatever value arrived.
                    if(result!=null){
                        Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }.setShowLoading(true).setShowError(true)));
        }
    }

    /**
     * The user id decision here tests getUserBean() for null rather than calling hasLoggedIn(),
     * and calls getUserBean() twice. The vote id goes first and the user id second.
     */
    public void getVoteDetails(final String type, String id, String imei) {
        addDisposable(bizApi.getVoteDetails(id, UserCache.getUserBean() == null ? "" : "" + UserCache.getUserBean().getUserId(), imei).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                super.handleResult(result);
            }
        }.setShowLoading(true)));
    }

    /**
     * Logged-out callers get the fixed toast and no request is made. optionId is forwarded as
     * given, with no check against the vote's options.
     */
    public void submitVoteOption(final String type, String voteId, String optionId) {
        if (!UserCache.hasLoggedIn()) {
            ToastUtils.showToast("请先登陆");
        } else {
            addDisposable(bizApi.submitVoteOption("" + UserCache.getUserBean().getUserId(), voteId, optionId).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowLoading(true)));
        }
    }

    /**
     * Silent when logged out. Results are toasted after the default handling, and the error flag
     * is on.
     */
    public void getMyFollowStationmasterList(final String type, String pageNo) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getMyFollowStationmasterList("" + UserCache.getUserBean().getUserId(), pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    // Among the follow toggles (toggleUserFollow, operateStarFollow), only this one
                    // toasts the server message.
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowError(true)));
        }
    }

    /**
     * Paged list of accounts the current user follows. It adds no toast.
     */
    public void getMyFollowList(final String type, String pageNo) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getMyFollowList("" + UserCache.getUserBean().getUserId(), pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * followUserId is the account to follow or unfollow. The server decides which, as the method
     * sends no follow state.
     */
    public void toggleUserFollow(final String type, String followUserId) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleUserFollow("" + UserCache.getUserBean().getUserId(), followUserId).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * The inverse list of getMyFollowList: accounts that follow the current user.
     */
    public void getFollowMeList(final String type, String pageNo) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getFollowMeList("" + UserCache.getUserBean().getUserId(), pageNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * Sends the user id followed by ten strings in their declared order, covering identity
     * details, image references, a link and userStarId. Callers must keep that exact order, since
     * every field is a String.
     */
    public void applyStationmasterAuth(final String type, String phoneNumber, String smsCaptcha, String realName, String region, String cardNo, String frontImage, String behindImage, String handImage, String blogLink, String userStarId) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(
                    bizApi.applyStationmasterAuth("" + UserCache.getUserBean().getUserId(), phoneNumber, smsCaptcha, realName, region, cardNo, frontImage, behindImage, handImage, blogLink, userStarId).compose(RxSchedulers.applySchedulers())
                            .subscribeWith(new CommonSubscriber(type, view) {
                                @Override
                                public void onNext(Object t) {
                                    handleResult((Result) t);
                                }

                                @Override
                                public void handleResult(Result result) {
                                    super.handleResult(result);
                                    // A fixed success text is shown only when isSuccess() holds.
                                    // Failures fall to the default handling with the error flag
                                    // on, and the server message is not toasted.
                                    if (result.isSuccess()) {
                                        ToastUtils.showToast("提交成功");
                                    }
                                }
                            }.setShowError(true))
            );
        }
    }

    /**
     * Takes the same eleven parameters as applyStationmasterAuth and forwards them in the same
     * order to a different endpoint.
     */
    public void applyAnchorAuth(final String type, String phoneNumber, String smsCaptcha, String realName, String region, String cardNo, String frontImage, String behindImage, String handImage, String blogLink, String userStarId) {
        if (UserCache.hasLoggedIn()) {
            // Same shape as applyStationmasterAuth, but there is no toast on success.
            addDisposable(bizApi.applyAnchorAuth("" + UserCache.getUserBean().getUserId(), phoneNumber, smsCaptcha, realName, region, cardNo, frontImage, behindImage, handImage, blogLink, userStarId).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                }
            }.setShowError(true)));
        }
    }

    /**
     * Works without a login: the inline choice sends "" in place of the user id, followed by
     * pageNo and the two filters. The error flag is on.
     */
    public void getRecommendList(final String type, String pageNo, String relationStarId, String authorUserId) {
        addDisposable(
                bizApi.getRecommendList(
                        UserCache.hasLoggedIn()?(""+ UserCache.getUserBean().getUserId()):"",
                        pageNo, relationStarId, authorUserId).compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CommonSubscriber(type, view) {
                            @Override
                            public void onNext(Object t) {
                                handleResult((Result) t);
                            }

                            @Override
                            public void handleResult(Result result) {
                                super.handleResult(result);
                            }
                        }.setShowError(true))
        );
    }

    @Override
    public void detach() {
        super.detach();
        // The field is cleared after super.detach. Subscribers created earlier keep the view they
        // were given at construction. Only code that reads this field when a result arrives, such
        // as the status-3 branch in loginThirdAccount, sees the null.
        view = null;
    }
}
