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
 * Presenter for the community screens. Each method starts one bizApi request and registers it with
 * addDisposable. The first argument, type, is passed to CommonSubscriber together with the view to
 * tag the result. Login-gated methods put the cached user id first as a string and send nothing
 * when nobody is logged in. Methods that build userId up front send "" instead.
 */
public class CommunityPresenter extends BasePresenter {

    /**
     * This field is assigned nowhere in this class, and every request method dereferences it.
     * Injection must have filled it before any request is made.
     */
    BizApi bizApi;

    public CommunityPresenter(ResultView view) {
        super(view);
    }

    @Override
    protected void inject(ViewInjector injector) {
        // Injection is the only place bizApi gets its value.
        injector.inject(this);
    }

    /**
     * Needs no login and sends no user id. Only the three given strings go to the server.
     */
    public void fastLogin(final String type, String params, String params2, String params3) {
        addDisposable(bizApi.fastLogin(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            // The cast assumes the stream emits Result, and any other type throws
            // ClassCastException. Every method below repeats this pattern.
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }

            @Override
            public void handleResult(Result result) {
                // The default handling runs first, and the server message is toasted afterwards.
                // Most handlers below keep this order.
                super.handleResult(result);
                ToastUtils.showToast(result.getMsg());
            }
        }));
    }

    public void login(final String type, String params, String params2, String params3) {
        addDisposable(bizApi.login(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
     * Behaves like the other toast-showing calls except when the result has status 3.
     */
    public void loginThirdAccount(final String type, String params, String params2, String params3) {
        addDisposable(bizApi.loginThirdAccount(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
            @Override
            public void onNext(Object t) {
                handleResult((Result) t);
            }
            @Override
            public void handleResult(Result result) {
                // status 3 goes straight to the view instead of the default handling
                if(result.getStatus()==3){
                    // Only status 3 takes this branch. It reports the fixed tag "3" with no data
                    // instead of the caller's type, and it skips both the default handling and the
                    // toast. It reads the presenter's view field when the result arrives, not the
                    // view handed to the subscriber when it was built.
                    CommunityPresenter.this.view.onResult("3",null);
                }else{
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
    public void bindThirdAccountAndLogin(final String type, String params, String params2, String params3, String params4, String params5, String params6, String params7, String params8) {
        addDisposable(bizApi.bindThirdAccountAndLogin(params, params2, params3, params4, params5, params6, params7, params8).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void sendSmsCaptcha(final String type, String params, String params2) {
        addDisposable(bizApi.sendSmsCaptcha(params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void verifySmsCaptcha(final String type, String params, String params2, String params3) {
        addDisposable(bizApi.verifySmsCaptcha(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void modifyUserInfo(final String type, String params, String params2, String params3, String params4, String params5) {
        // A logged-out user gets a toast and no request is made. Most other login-gated methods
        // here return silently instead.
        if (!UserCache.hasLoggedIn()) {
            ToastUtils.showToast("请先登陆！");
        } else {
            // The id is sent as a string, so a user id of 42 goes out as "42".
            addDisposable(bizApi.modifyUserInfo("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void resetPasswordBySms(final String type, String params, String params2, String params3) {
        // When logged out, this returns without a request or a toast.
        if (UserCache.hasLoggedIn()) {
            // This is the three-string resetPasswordBySms, while sendSmsCaptcha sends two
            // strings.
            addDisposable(bizApi.resetPasswordBySms(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void modifyPasswordByOldPassword(final String type, String params, String params2) {
        if (UserCache.hasLoggedIn()) {
            // Same endpoint name as deleteInformation. Here it takes the user id plus two
            // strings, while deleteInformation passes the user id plus one.
            addDisposable(bizApi.modifyPasswordByOldPassword("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void submitFeedback(final String type, String params, String params2) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.submitFeedback("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
     * Login-gated. This is the only handler here that calls onSuccess, and only on an exact
     * message match.
     */
    public void releaseInformation(final String type, String params, String params2, String params3, String params4, String params5, String params6) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.releaseInformation("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5, params6).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    // onSuccess runs only when the message equals this literal exactly. Any other
                    // wording from the server, even for a successful result, leaves it uncalled
                    // and only shows the toast. It runs after the default handling and before the
                    // toast.
                    if ("发布成功".equals(result.getMsg())) {
                        onSuccess(null);
                    }
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowLoading(true)));
        }
    }

    public void updateInformation(final String type, String params, String params2, String params3, String params4, String params5, String params6) {
        if (UserCache.hasLoggedIn()) {
            // This is the seven-string updateInformation. editPhoneNumber and rewardVote send
            // fewer strings.
            addDisposable(bizApi.updateInformation("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5, params6).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void deleteInformation(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.deleteInformation("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void releaseInformationComment(final String type, String params, String params2, String params3, String params4) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.releaseInformationComment("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void releaseSupportComment(final String type, String params, String params2, String params3, String params4) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.releaseSupportComment("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
     * Requires a login but sends no user id, only params and params2.
     */
    public void getSupportRankingList(final String type, String params, String params2) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getSupportRankingList(params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    // Only the default handling runs here, with no toast. The same holds for every
                    // handler below that calls super alone.
                    super.handleResult(result);
                }
            }));
        }
    }

    public void getInformationDetails(final String type, String params, String params2) {
        // userId starts as "", so a logged-out user still makes the request with an empty id.
        // getInformationList, getInformationParentComments, getSupportParentComments and
        // getSupportDetails follow the same rule.
        String userId = "";
        if (UserCache.hasLoggedIn()) {
            userId = "" + UserCache.getUserBean().getUserId();
        }
        addDisposable(bizApi.getInformationDetails(userId, params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getMyInformationList(final String type, String params, String params2) {
        if (UserCache.hasLoggedIn()) {
            // Unlike the get methods around it, this one also toasts the server message.
            addDisposable(bizApi.getMyInformationList("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getInformationList(final String type, String params, String params2, String params3, String params4) {
        String userId = "";
        if (UserCache.hasLoggedIn()) {
            userId = "" + UserCache.getUserBean().getUserId();
        }
        // This is the five-string getInformationList. getInformationCollectionList calls the
        // three-string getInformationCollectionList with a required login.
        addDisposable(bizApi.getInformationList(userId, params, params2, params3, params4).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getInformationParentComments(final String type, String params, String params2) {
        String userId = "";
        if (UserCache.hasLoggedIn()) {
            userId = "" + UserCache.getUserBean().getUserId();
        }
        addDisposable(bizApi.getInformationParentComments(userId, params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getInformationSonComments(final String type, String params, String params2, String params3) {
        // Needs no login and sends no user id.
        addDisposable(bizApi.getInformationSonComments(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getSupportParentComments(final String type, String params, String params2) {
        String userId = "";
        if (UserCache.hasLoggedIn()) {
            userId = "" + UserCache.getUserBean().getUserId();
        }
        addDisposable(bizApi.getSupportParentComments(userId, params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getSupportSonComments(final String type, String params, String params2, String params3) {
        addDisposable(bizApi.getSupportSonComments(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void rewardInformation(final String type, String params, String params2, String params3) {
        if (UserCache.hasLoggedIn()) {
            // This is the four-string rewardInformation. releaseInformation, releaseSupport and
            // updateSupport send more strings.
            addDisposable(bizApi.rewardInformation("" + UserCache.getUserBean().getUserId(), params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void toggleInformationTop(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleInformationTop("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void toggleInformationCommentLike(final String type, String params, String params2) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleInformationCommentLike("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void toggleSupportCommentLike(final String type, String params, String params2) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleSupportCommentLike("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void toggleInformationLike(final String type, String params, String params2) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleInformationLike("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void toggleSupportLike(final String type, String params, String params2) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleSupportLike("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
    public void toggleInformationCollection(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleInformationCollection("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void toggleSupportCollection(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleSupportCollection("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getInformationCollectionList(final String type, String params, String params2) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getInformationCollectionList("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getSupportCollectionList(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getSupportCollectionList("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
    public void releaseSupport(final String type, String params, String params2, String params3, String params4, String params5, String params6, String params7, String params8, String params9) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.releaseSupport("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5, params6, params7, params8, params9).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void updateSupport(final String type, String params, String params2, String params3, String params4, String params5, String params6, String params7, String params8, String params9, String params10) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.updateSupport("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5, params6, params7, params8, params9, params10).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getSupportDetails(final String type, String params, String params2) {
        String userId = "";
        if (UserCache.hasLoggedIn()) {
            userId = "" + UserCache.getUserBean().getUserId();
        }
        // Same endpoint name as getSupportRankingList, but this three-string call puts the user id
        // first and also runs when logged out, with "".
        addDisposable(bizApi.getSupportDetails(userId, params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void deleteSupport(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            // This is the two-string deleteSupport. submitFeedback sends the user id plus two
            // strings.
            addDisposable(bizApi.deleteSupport("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void deleteSupportComment(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            // This is the two-string deleteSupportComment. bindPhoneNumber sends the user id plus two
            // strings.
            addDisposable(bizApi.deleteSupportComment("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void deleteInformationComment(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.deleteInformationComment("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getStartedSupportList(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getStartedSupportList("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getJoinedSupportList(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getJoinedSupportList("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void toggleSupportTop(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleSupportTop("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void bindPhoneNumber(final String type, String params, String params2) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.bindPhoneNumber("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void editPhoneNumber(final String type, String params, String params2, String params3, String params4) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.editPhoneNumber("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void releaseVoteComment(final String type, String params, String params2, String params3, String params4) {
        // A logged-out user gets a toast and no request is made, as in modifyUserInfo and
        // submitVoteOption.
        if (!UserCache.hasLoggedIn()) {
            ToastUtils.showToast("请先登陆");
        } else {
            addDisposable(bizApi.releaseVoteComment("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void toggleVoteCommentLike(final String type, String params, String params2) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleVoteCommentLike("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getVoteParentComments(final String type, String params, String params2) {
        // The user id is the second argument here, after params, unlike the id-first calls
        // elsewhere. A logged-out user sends "" in that position.
        addDisposable(bizApi.getVoteParentComments(params, UserCache.hasLoggedIn() ? "" + UserCache.getUserBean().getUserId() : "", params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getVoteSonComments(final String type, String params, String params2, String params3) {
        // Needs no login and sends no user id, although setShowLoading is set.
        addDisposable(bizApi.getVoteSonComments(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void deleteVoteComment(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.deleteVoteComment("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void likeVote(final String type, String params, String params2) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.likeVote("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void rewardVote(final String type, String params, String params2, String params3) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.rewardVote("" + UserCache.getUserBean().getUserId(), params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getVoteRewardRanking(final String type, String params, String params2) {
        // Needs no login and sends no user id. getInformationRewardRanking is called the
        // same way but without setShowLoading.
        addDisposable(bizApi.getVoteRewardRanking(params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getReportReasonList(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getReportReasonList("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void submitReport(final String type, String params, String params2, String params3, String params4) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.submitReport("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getInformationRewardRanking(final String type, String params, String params2) {
        addDisposable(bizApi.getInformationRewardRanking(params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void fillInviteCode(final String type, String params, String params2) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.fillInviteCode("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getInviteRecords(final String type, int params) {
        if (UserCache.hasLoggedIn()) {
            // The int is turned into a decimal string, so page 2 is sent as "2".
            addDisposable(bizApi.getInviteRecords("" + UserCache.getUserBean().getUserId(), "" + params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getHitListRanking(final String type, String params, final Context mContext) {

        if (UserCache.hasLoggedIn()) {
            // The Context is used only in the result handler, so it must still be usable when the
            // response arrives.
            addDisposable(bizApi.getHitListRanking("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    // This is the only handler that checks result for null before using it. The
                    // message goes through Toast with the caller's Context rather than ToastUtils.
                    // That Context stays referenced by the anonymous subscriber for as long as the
                    // subscriber is reachable.
                    if(result!=null){
                        Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }.setShowLoading(true).setShowError(true)));
        }
    }

    public void getVoteDetails(final String type, String params, String params2) {
        // This checks the cached user bean for null rather than calling hasLoggedIn. With no bean,
        // the request still goes out with an empty user id.
        addDisposable(bizApi.getVoteDetails(params, UserCache.getUserBean() == null ? "" : "" + UserCache.getUserBean().getUserId(), params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void submitVoteOption(final String type, String params, String params2) {
        // A logged-out user gets a toast and no request is made.
        if (!UserCache.hasLoggedIn()) {
            ToastUtils.showToast("请先登陆");
        } else {
            addDisposable(bizApi.submitVoteOption("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getMyFollowStationmasterList(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getMyFollowStationmasterList("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getMyFollowList(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getMyFollowList("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void toggleUserFollow(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.toggleUserFollow("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getFollowMeList(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getFollowMeList("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void applyStationmasterAuth(final String type, String params, String params2, String params3, String params4, String params5, String params6, String params7, String params8, String params9, String params10) {
        if (UserCache.hasLoggedIn()) {
            // The user id goes first, followed by the ten caller strings, in the order given.
            addDisposable(
                    bizApi.applyStationmasterAuth("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5, params6, params7, params8, params9, params10).compose(RxSchedulers.applySchedulers())
                            .subscribeWith(new CommonSubscriber(type, view) {
                                @Override
                                public void onNext(Object t) {
                                    handleResult((Result) t);
                                }

                                @Override
                                public void handleResult(Result result) {
                                    super.handleResult(result);
                                    // Only a successful result shows a toast here, and it uses a
                                    // fixed text instead of the server message. A failure gets no
                                    // toast from this override.
                                    if (result.isSuccess()) {
                                        ToastUtils.showToast("提交成功");
                                    }
                                }
                            }.setShowError(true))
            );
        }
    }

    public void applyAnchorAuth(final String type, String params, String params2, String params3, String params4, String params5, String params6, String params7, String params8, String params9, String params10) {
        if (UserCache.hasLoggedIn()) {
            // Same shape as applyStationmasterAuth, but there is no toast on success.
            addDisposable(bizApi.applyAnchorAuth("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5, params6, params7, params8, params9, params10).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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

    public void getRecommendList(final String type, String params, String params2, String params3) {
        // A logged-out user still makes the request, with "" as the first argument.
        addDisposable(
                bizApi.getRecommendList(
                        UserCache.hasLoggedIn()?(""+ UserCache.getUserBean().getUserId()):"",
                        params, params2, params3).compose(RxSchedulers.applySchedulers())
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
