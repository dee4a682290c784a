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
        addDisposable(bizApi.getUser(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.getUser3(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.getUser2(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
     * This is the eight-string overload of getUser. fastLogin uses the three-string one, and
     * modifyUserInfo uses six strings with the user id first.
     */
    public void bindThirdAccountAndLogin(final String type, String params, String params2, String params3, String params4, String params5, String params6, String params7, String params8) {
        addDisposable(bizApi.getUser(params, params2, params3, params4, params5, params6, params7, params8).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.submitRequest4(params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.submitRequest3(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getUser("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            // This is the three-string submitRequest4, while sendSmsCaptcha uses the two-string
            // overload.
            addDisposable(bizApi.submitRequest4(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.submitRequest5("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.submitRequest6("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.submitRequest("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5, params6).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            // This is the seven-string submitRequest2. editPhoneNumber and rewardVote use shorter
            // overloads.
            addDisposable(bizApi.submitRequest2("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5, params6).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.submitRequest5("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getComment("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getComment2("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getSupportRank(params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.getInfoDetail(userId, params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getInfoList2("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        // This is the five-string getInfoList. getInformationCollectionList calls the three-string
        // overload with a required login.
        addDisposable(bizApi.getInfoList(userId, params, params2, params3, params4).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.getCommentParents2(userId, params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.getCommentReplies2(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.getCommentParents3(userId, params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.getCommentReplies3(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            // This is the four-string submitRequest. releaseInformation, releaseSupport and
            // updateSupport use longer overloads chosen by argument count.
            addDisposable(bizApi.submitRequest("" + UserCache.getUserBean().getUserId(), params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.getGifts2().compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getTop("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getLike5("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getLike6("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getLike3("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getLike4("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getCollection("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getCollection2("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getInfoList("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getSupportList("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
     * The submitRequest overload here takes the user id plus nine strings. updateSupport passes
     * the user id plus ten.
     */
    public void releaseSupport(final String type, String params, String params2, String params3, String params4, String params5, String params6, String params7, String params8, String params9) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.submitRequest("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5, params6, params7, params8, params9).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.submitRequest("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5, params6, params7, params8, params9, params10).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.getSupportDetail(userId, params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            // This is the two-string submitRequest6. submitFeedback sends the user id plus two
            // strings.
            addDisposable(bizApi.submitRequest6("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            // This is the two-string submitRequest7. bindPhoneNumber sends the user id plus two
            // strings.
            addDisposable(bizApi.submitRequest7("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.submitRequest8("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getSupportList3("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getSupportList2("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getTop2("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.submitRequest7("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.submitRequest2("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getComment3("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getLike("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.getCommentParents(params, UserCache.hasLoggedIn() ? "" + UserCache.getUserBean().getUserId() : "", params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.getCommentReplies(params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.submitRequest3("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getLike2("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.submitRequest2("" + UserCache.getUserBean().getUserId(), params, params2, params3).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        // Needs no login and sends no user id. getInformationRewardRanking calls getInfoGiftRank the
        // same way but without setShowLoading.
        addDisposable(bizApi.getInfoGiftRank2(params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getReportReasons("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.submitRequest3("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.getInfoGiftRank(params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getStarUser("" + UserCache.getUserBean().getUserId()).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getGroup("" + UserCache.getUserBean().getUserId()).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getInviteDetail("" + UserCache.getUserBean().getUserId()).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getFillInviteCode("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getInviteFriends("" + UserCache.getUserBean().getUserId(), "" + params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getBillboardCount("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
        addDisposable(bizApi.getVoteDetail(params, UserCache.getUserBean() == null ? "" : "" + UserCache.getUserBean().getUserId(), params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.submitVote("" + UserCache.getUserBean().getUserId(), params, params2).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getAttentionUsers2("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
                @Override
                public void onNext(Object t) {
                    handleResult((Result) t);
                }

                @Override
                public void handleResult(Result result) {
                    super.handleResult(result);
                    // Among the getAttention calls, only this one toasts the server message.
                    ToastUtils.showToast(result.getMsg());
                }
            }.setShowError(true)));
        }
    }

    public void getMyFollowList(final String type, String params) {
        if (UserCache.hasLoggedIn()) {
            addDisposable(bizApi.getAttentionUsers("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getAttention("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
            addDisposable(bizApi.getAttentionUsers3("" + UserCache.getUserBean().getUserId(), params).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
                    bizApi.fetchText("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5, params6, params7, params8, params9, params10).compose(RxSchedulers.applySchedulers())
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
            addDisposable(bizApi.fetchText2("" + UserCache.getUserBean().getUserId(), params, params2, params3, params4, params5, params6, params7, params8, params9, params10).compose(RxSchedulers.applySchedulers()).subscribeWith(new CommonSubscriber(type, view) {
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
