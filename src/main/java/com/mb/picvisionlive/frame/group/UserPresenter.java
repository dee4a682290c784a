/*
 * Sends user, content, payment, ranking and advert requests through the injected BizApi and hands
 * every response to the presenter's view through an anonymous CommonSubscriber built with the
 * caller's tag. Each request is composed with RxSchedulers.applySchedulers and its subscriber is
 * registered with addDisposable. Requests that need the current user read its id from UserCache.
 * Some of them return without sending anything when nobody is logged in, and others send an empty
 * id for guests. getUserDetail with caching enabled is the one chained flow: it stores the
 * returned UserBean, then requests the information-level count, which is stored as the max count.
 * api has to be assigned through UserPresenterBinder before any request, and detach clears the
 * view.
 */
package com.mb.picvisionlive.frame.group;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mb.picvisionlive.business.biz.BizApi;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.di.ViewInjector;
import com.mb.picvisionlive.frame.http.CommonSubscriber;
import com.mb.picvisionlive.frame.http.Result;
import com.mb.picvisionlive.frame.utils.RxSchedulers;

/**
 * Each request method repeats one shape: build the api Observable, compose it, subscribe an
 * anonymous CommonSubscriber carrying the tag and the current view, and give that subscriber to
 * addDisposable. No method here inspects the tag except getInformationLevelNeed, so to every other
 * method it is an opaque label handed on unchanged.
 */
public class UserPresenter extends BasePresenter {
    /**
     * Package-private so that UserPresenterBinder.inject can write it directly. It stays null
     * until that happens, and every request method dereferences it, so calling any of them first
     * throws NullPointerException.
     */
    BizApi api;

    /**
     * The view goes to the base presenter. Each subscriber below reads the view field at the
     * moment its request method runs, not when the response arrives.
     */
    public UserPresenter(ResultView view) {
        super(view);
    }

    /**
     * Hands this presenter to the injector. No code in this class assigns api itself.
     */
    @Override
    protected void inject(ViewInjector injector) {
        injector.inject(this);
    }

    /**
     * Fetches a user's detail by an explicit id. With isSaveToCache true and a non-null bean, the
     * bean replaces the cached user and a count request follows. With false, the response only
     * goes through the base handling. isSaveToCache is final because the subscriber reads it when
     * the response arrives.
     */
    public void getUserDetail(final String tag, String userId, final boolean isSaveToCache) {
        // subscribeWith returns the subscriber it was given, so the object kept by addDisposable
        // is the same CommonSubscriber that receives the response.
        addDisposable(api.getUserDetail(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        // Every emission is cast to Result before handling, and an item of any
                        // other type would throw ClassCastException here. The same cast appears in
                        // every subscriber in this class.
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        // The base handling runs before the cache write and the follow-up request
                        // below, so it sees the response before UserCache changes.
                        super.handleResult(result);
                        // getData is cast to UserBean. A null payload passes the cast and is then
                        // rejected by the check below. A payload of another type throws
                        // ClassCastException.
                        UserBean userInfo = (UserBean) result.getData();
                        // Both conditions must hold. A missing bean writes nothing, and
                        // isSaveToCache false skips both the cache write and the count request
                        // even when a bean arrived.
                        if (userInfo != null && isSaveToCache) {
                            UserCache.setUserBean(userInfo);
                            // This literal must match the tag tested in getInformationLevelNeed's
                            // onSuccess. Any other tag still sends the request but never caches the
                            // max count. The call runs only after the user was stored, so the two
                            // cache writes always happen in that order.
                            getInformationLevelNeed("infoLevel");
                        }
                    }
                }));
    }

    /**
     * Refreshes the logged-in user's own detail by reusing the cached id and always asking for
     * caching, so a success also refreshes the max count. When nobody is logged in, it returns
     * without a request and the view gets no callback.
     */
    public void getUserDetail(String tag) {
        if (UserCache.hasLoggedIn()) {
            // Concatenating with the empty string turns the id into its text form, for example
            // 1024 becomes "1024", which is the String the three-argument overload takes.
            String userId = "" + UserCache.getUserBean().getUserId();
            getUserDetail(tag, userId, true);
        }
    }

    /**
     * From here to getLatestAndroidVersion, the requests send no user id and have no login check,
     * so they run for guests as well. Their subscribers add nothing to the base handling, except
     * the one in getInformationLevelNeed.
     */
    public void getHomeBanners(String tag) {
        addDisposable(api.getHomeBanners()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        // Overriding only to call super keeps the base behavior unchanged. The
                        // same holds for every handleResult below that has no extra lines.
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Same shape as getHomeBanners, aimed at the discovery banner endpoint.
     */
    public void getDiscoveryBanners(String tag) {
        addDisposable(api.getDiscoveryBanners()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * The response is passed on as it arrives. This presenter neither reads nor stores the URL it
     * carries.
     */
    public void getB2cH5Url(String tag) {
        addDisposable(api.getB2cH5Url()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * getServiceTerms, getPrivacyPolicy, getStationAgreement and getAnchorAgreement are identical
     * apart from the api method each one calls.
     */
    public void getServiceTerms(String tag) {
        addDisposable(api.getServiceTerms()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    public void getPrivacyPolicy(String tag) {
        addDisposable(api.getPrivacyPolicy()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    public void getStationAgreement(String tag) {
        addDisposable(api.getStationAgreement()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    public void getAnchorAgreement(String tag) {
        addDisposable(api.getAnchorAgreement()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * No user id is sent, so the request and its result are the same for guests and logged-in
     * users.
     */
    public void getLevelPrivilege(String tag) {
        addDisposable(api.getLevelPrivilege()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {

                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Parameterless like the level privilege request, and handled only by the base subscriber.
     */
    public void getLevelList(String tag) {
        addDisposable(api.getLevelList()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * The caller's tag decides whether the count is cached. getUserDetail passes "infoLevel" so the
     * value gets stored, and other tags only deliver it through the subscriber. tag is final
     * because the anonymous subscriber reads it.
     */
    public void getInformationLevelNeed(final String tag) {
        // Besides the usual onNext and handleResult, this subscriber also overrides onSuccess.
        // That override is the only place in the class where a tag value is compared.
        addDisposable(api.getInformationLevelNeed()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {

                    @Override
                    public void onSuccess(Object o) {
                        // The cast makes Java pick the more specific onSuccess(Integer) overload
                        // below rather than recursing into this method. A non-Integer value throws
                        // ClassCastException here, while null passes the cast.
                        onSuccess((Integer) o);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }

                    // Declared without @Override because it takes an Integer instead of the
                    // inherited Object parameter. It is reached through the cast call above.
                    public void onSuccess(Integer integer) {
                        // The value goes to the base onSuccess before the tag check, so the base
                        // handling runs for every tag, and for null too.
                        super.onSuccess(integer);
                        // only cached when requested with the "infoLevel" tag
                        if ("infoLevel".equals(tag) && integer != null) {
                            // Unboxing cannot fail because null was excluded just before. Each
                            // cached response overwrites the previous count, so receiving 5 and
                            // then 8 leaves 8 stored.
                            UserCache.setMaxCount(integer.intValue());
                        }
                    }
                }));
    }

    /**
     * Parameterless request with no login check, handled only by the base subscriber.
     */
    public void getRankRule(String tag) {
        addDisposable(api.getRankRule()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Same shape as getRankRule and open to guests.
     */
    public void getAboutUsList(String tag) {
        addDisposable(api.getAboutUsList()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * The latest-version response is only delivered. No version comparison is done here.
     */
    public void getLatestAndroidVersion(String tag) {
        addDisposable(api.getLatestAndroidVersion()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Per-user lookup. When nobody is logged in, the method returns without a request or any view
     * callback, unlike getDiscoveryPage, which falls back to an empty id.
     */
    public void getRechargeOptions(String tag) {
        if (UserCache.hasLoggedIn()) {
            // The cached user is read only after hasLoggedIn returned true. The same order holds
            // in every guarded method below.
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.getRechargeOptions(userId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * Same login guard as getRechargeOptions, and the cached user id is the only argument.
     */
    public void getExchangeOptions(String tag) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.getExchangeOptions(userId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * No user id is sent, so this request also runs for guests.
     */
    public void getWithdrawalsLimit(String tag) {
        addDisposable(api.getWithdrawalsLimit()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Parameterless and open to guests.
     */
    public void getRankingFirstStar(String tag) {
        addDisposable(api.getRankingFirstStar()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Skipped when logged out, like getRechargeOptions.
     */
    public void getLevelExperience(String tag) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.getLevelExperience(userId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    public void getDiscoveryPage(String tag) {
        // Guests are not blocked. A logged-in user sends their id, for example "42", and a guest
        // sends an empty string, so the request always goes out.
        String userId = UserCache.hasLoggedIn() ? "" + UserCache.getUserBean().getUserId() : "";
        addDisposable(api.getDiscoveryPage(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * No user id and no login check.
     */
    public void getHotSearchWords(String tag) {
        addDisposable(api.getHotSearchWords()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Login guarded, and only the cached user id is sent.
     */
    public void getThirdAccountBindingState(String tag) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.getThirdAccountBindingState(userId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * Skipped entirely when logged out. The gold is forwarded unchecked, so empty or null
     * reaches the api as given.
     */
    public void getExchangeRmb(String tag, String gold) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            // The cached user id goes first and gold second in the api call.
            addDisposable(api.getExchangeRmb(userId, gold)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * userId goes in fourth position here, matching applyWithdrawal's parameter order, not first as
     * in most calls.
     */
    public void applyWithdrawal(String tag, String phoneNumber, String smsCaptcha, String alipayAccount, String gold) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.applyWithdrawal(phoneNumber, smsCaptcha, alipayAccount, userId, gold)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }.setShowError(true)));
        }
    }

    public void getExchangeSauce(String tag, String exchangeId) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            // exchangeId follows the cached user id. The subscriber is subscribed with
            // setShowLoading(true).
            addDisposable(api.getExchangeSauce(userId, exchangeId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                            // After the base handling, the response message is shown through
                            // ToastUtils without looking at the result's status or data.
                            ToastUtils.showToast(result.getMsg());
                        }
                    }.setShowLoading(true)));
        }
    }

    /**
     * category and pageNo are forwarded as given, after the cached user id. The subscriber is
     * subscribed with setShowLoading(true).
     */
    public void getPaymentDetails(String tag, String category, String pageNo) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.getPaymentDetails(userId, category, pageNo)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }.setShowLoading(true)));
        }
    }

    /**
     * payAlipayRecharge and payWeixinRecharge differ only in the api method they call. Both need a
     * logged-in user and add nothing to the base handling.
     */
    public void payAlipayRecharge(String tag, String rechargeId) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.payAlipayRecharge(userId, rechargeId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * Same guard and arguments as payAlipayRecharge: the cached user id, then rechargeId.
     */
    public void payWeixinRecharge(String tag, String rechargeId) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.payWeixinRecharge(userId, rechargeId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * setShowError and setShowLoading are chained on the subscriber. Each call's return value
     * receives the next call, and the last one is what subscribeWith gets.
     */
    public void payAlipaySupport(String tag, String supportId, String itemMoney, String count) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            // Arguments go in the order user id, supportId, itemMoney, count. itemMoney and count
            // stay strings and are not parsed or checked here.
            addDisposable(api.payAlipaySupport(userId, supportId, itemMoney, count)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }.setShowError(true).setShowLoading(true)));
        }
    }

    /**
     * Same as payAlipaySupport, with the same two flags, except for the api method called.
     */
    public void payWeixinSupport(String tag, String supportId, String itemMoney, String count) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.payWeixinSupport(userId, supportId, itemMoney, count)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }.setShowError(true).setShowLoading(true)));
        }
    }

    public void getStarRankingList(String tag, String startTime, String endTime, String pageNo) {
        // Guests send an empty user id. startTime, endTime and pageNo are passed through without
        // parsing.
        String userId = UserCache.hasLoggedIn() ? "" + UserCache.getUserBean().getUserId() : "";
        addDisposable(api.getStarRankingList(userId, startTime, endTime, pageNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Unlike getStarRankingList, a guest sends nothing here. The subscriber has
     * setShowError(true).
     */
    public void getStarList(String tag, String pageNo) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.getStarList(userId, pageNo)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }.setShowError(true)));
        }
    }

    /**
     * Sends the cached user id and starId. The subscriber has setShowError(true).
     */
    public void operateStarFollow(String tag, String starId) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.operateStarFollow(userId, starId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }.setShowError(true)));
        }
    }

    public void operateAppStarFollow(String tag, String starId) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            // Calls api.operateStarFollow, the same request operateStarFollow makes, with the same
            // showError flag. The two methods differ only in name.
            addDisposable(api.operateStarFollow(userId, starId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }.setShowError(true)));
        }
    }

    /**
     * Skipped when logged out. pageNo is forwarded as one string.
     */
    public void getMyFollowedStars(String tag, String pageNo) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            // Only the cached user id and pageNo are sent, with no loading or error flag.
            addDisposable(api.getMyFollowedStars(userId, pageNo)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * Skipped when logged out. starId is forwarded as one string.
     */
    public void startStarSign(String tag, String starId) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            // The arguments are the cached user id, then starId.
            addDisposable(api.startStarSign(userId, starId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * Skipped when logged out. starId is forwarded as one string.
     */
    public void endStarSign(String tag, String starId) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            // Same argument order as startStarSign: the cached user id, then starId.
            addDisposable(api.endStarSign(userId, starId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    /**
     * context is captured by the anonymous subscriber and kept until the response is handled,
     * because the toast needs it then.
     */
    public void getStarHitList(String tag, String starId, final Context context) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.getStarHitList(userId, starId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                            // A null result skips the toast. A non-null result shows getMsg for a
                            // short duration through the platform Toast, which needs to run on a
                            // thread with a Looper.
                            if (result!=null) {
                                Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }));
        }
    }

    public void getStarDetails(String tag, String starId) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            // Sends the cached user id and starId, and is skipped for guests.
            addDisposable(api.getStarDetails(userId, starId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    public void getUserHomePage(String tag, String targetUserId) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            // The cached id is sent as the viewing user. A guest gets no request. The
            // three-argument overload below takes that id from the caller instead.
            addDisposable(api.getUserHomePage(userId, targetUserId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    public void getWeekRankingTimes(String tag, String userId) {
        // userId comes from the caller and is sent without a login or emptiness check, so any
        // string, the empty one included, reaches the api.
        addDisposable(api.getWeekRankingTimes(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    public void getMonthRankingTimes(String tag, String userId) {
        // Same as getWeekRankingTimes for the monthly endpoint, with the same unchecked userId.
        addDisposable(api.getMonthRankingTimes(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    public void unbindThirdAccount(String tag, String type) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.unbindThirdAccount(userId, type)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                            // The response message is shown through ToastUtils after the base
                            // handling.
                            ToastUtils.showToast(result.getMsg());
                        }
                    }));
        }
    }

    public void getUserHomePage(String tag, String userId, String targetUserId) {
        // TextUtils.isEmpty is true for both null and "", so either value skips the request
        // without a callback. targetUserId is not checked.
        if (!TextUtils.isEmpty(userId)) {
            addDisposable(api.getUserHomePage(userId, targetUserId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }));
        }
    }

    public void clickStartupAdvert(String tag, String imei, String advertId) {
        // The three startup-advert reports share one shape: imei first, the user id second (empty
        // for guests), then advertId. None of them requires login.
        String userId = UserCache.hasLoggedIn() ? "" + UserCache.getUserBean().getUserId() : "";
        addDisposable(api.clickStartupAdvert(imei, userId, advertId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    public void jumpStartupAdvert(String tag, String imei, String advertId) {
        // Same argument order and guest handling as clickStartupAdvert, sent through the jump
        // endpoint.
        String userId = UserCache.hasLoggedIn() ? "" + UserCache.getUserBean().getUserId() : "";
        addDisposable(api.jumpStartupAdvert(imei, userId, advertId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    public void noneStartupAdvert(String tag, String imei, String advertId) {
        // Same argument order and guest handling as clickStartupAdvert, sent through the none
        // endpoint.
        String userId = UserCache.hasLoggedIn() ? "" + UserCache.getUserBean().getUserId() : "";
        addDisposable(api.noneStartupAdvert(imei, userId, advertId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * The user id sits second, between imei and advertId, and is empty for guests.
     */
    public void clickDiscoveryAdvert(String tag, String imei, String advertId) {
        String userId = UserCache.hasLoggedIn() ? "" + UserCache.getUserBean().getUserId() : "";
        // imei and advertId are forwarded as given, with no emptiness check.
        addDisposable(api.clickDiscoveryAdvert(imei, userId, advertId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    public void clickHomeAdvert(String tag, String imei, String advertId) {
        // Same argument order and guest fallback as clickDiscoveryAdvert, against the home advert
        // endpoint.
        String userId = UserCache.hasLoggedIn() ? "" + UserCache.getUserBean().getUserId() : "";
        addDisposable(api.clickHomeAdvert(imei, userId, advertId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    public void bindThirdAccount(String tag, String type, String thirdId) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            // type and thirdId follow the cached user id in that order.
            addDisposable(api.bindThirdAccount(userId, type, thirdId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                            // Like unbindThirdAccount, the message is shown through ToastUtils
                            // after the base handling.
                            ToastUtils.showToast(result.getMsg());
                        }
                    }));
        }
    }

    public void getSupportList(String tag, String pageNo, String relationStarId, String authorUserId,
                            String sortField, String sortMode) {
        // Guests are allowed with an empty id. The five filter and paging strings go to the api in
        // parameter order, after the user id.
        String userId = UserCache.hasLoggedIn() ? "" + UserCache.getUserBean().getUserId() : "";
        addDisposable(api.getSupportList(userId, pageNo, relationStarId, authorUserId, sortField, sortMode)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    /**
     * Unlike getSupportList, this requires login, and its subscriber uses setShowLoading(true).
     */
    public void getVoteList(String tag, String pageNo, String relationStarId, String authorUserId) {
        if (UserCache.hasLoggedIn()) {
            String userId = "" + UserCache.getUserBean().getUserId();
            addDisposable(api.getVoteList(userId, pageNo, relationStarId, authorUserId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new CommonSubscriber(tag, view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((Result) o);
                        }

                        @Override
                        public void handleResult(Result result) {
                            super.handleResult(result);
                        }
                    }.setShowLoading(true)));
        }
    }

    public void searchStars(String tag, String keyWord, String indices, String pageNo) {
        // Guests search with an empty user id. keyWord, indices and pageNo are forwarded
        // unchanged.
        String userId = UserCache.hasLoggedIn() ? "" + UserCache.getUserBean().getUserId() : "";
        addDisposable(api.searchStars(userId, keyWord, indices, pageNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber(tag, view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Result) o);
                    }

                    @Override
                    public void handleResult(Result result) {
                        super.handleResult(result);
                    }
                }));
    }

    @Override
    public void detach() {
        // The base detach runs before view is cleared. Subscribers already created keep the view
        // reference they were constructed with, because Java passes the value, so only requests
        // started afterward pass null to CommonSubscriber.
        super.detach();
        view = null;
    }
}
