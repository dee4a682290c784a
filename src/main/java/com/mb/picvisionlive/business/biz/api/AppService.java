package com.mb.picvisionlive.business.biz.api;

import com.mb.picvisionlive.business.biz.bean.AboutUsBean;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.B2cH5UrlBean;
import com.mb.picvisionlive.business.biz.bean.BalanceOfPayMentsBean;
import com.mb.picvisionlive.business.biz.bean.BannerBean;
import com.mb.picvisionlive.business.biz.bean.BillBoardBean;
import com.mb.picvisionlive.business.biz.bean.BillboardStarBean;
import com.mb.picvisionlive.business.biz.bean.BillboardTimeBean;
import com.mb.picvisionlive.business.biz.bean.BindThirdAccountBean;
import com.mb.picvisionlive.business.biz.bean.ExchangeBean;
import com.mb.picvisionlive.business.biz.bean.ExchangeSauceBean;
import com.mb.picvisionlive.business.biz.bean.ExperienceBean;
import com.mb.picvisionlive.business.biz.bean.FindListBean;
import com.mb.picvisionlive.business.biz.bean.LatestVersionBean;
import com.mb.picvisionlive.business.biz.bean.LevelBean;
import com.mb.picvisionlive.business.biz.bean.RankBillboardBean;
import com.mb.picvisionlive.business.biz.bean.ReChargeBean;
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.biz.bean.SignBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.StarHomeBean;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.biz.bean.UserHomeBean;
import com.mb.picvisionlive.business.biz.bean.VoteListBean;
import com.mb.picvisionlive.business.biz.bean.WeixinPayBean;
import com.mb.picvisionlive.business.biz.bean.WithdrawalsLimitBean;
import com.mb.picvisionlive.frame.http.Result;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * APP模块相关业务
 */
public interface AppService {

    /**
     * 获取首页广告位图片链接列表
     */
    @POST("app/advert/banner/home")
    Flowable<Result<List<BannerBean>>> getHomeBanners();

    /**
     * 获取首页热度榜第一明星
     */
    @GET("app/starHitList/rankingFirst")
    Flowable<Result<BillboardStarBean>> getRankingFirstStar(@Query("sign") String sign);

    /**
     * 获取充值选项
     */
    @GET("app/systemData/recharge")
    Flowable<Result<List<ReChargeBean>>> getRechargeOptions(@Query("userId") String userId, @Query("sign") String sign);

    /**
     * 获取兑换人民币信息
     */
    @GET("app/userWallet/getExchangeRmb")
    Flowable<Result<String>> getExchangeRmb(@Query("userId") String userId, @Query("gold") String gold, @Query("sign") String sign);

    /**
     * 获取余额收支明细
     */
    @GET("app/userWallet/payment/detail")
    Flowable<Result<List<BalanceOfPayMentsBean>>> getPaymentDetails(@Query("userId")String userId, @Query("category")String category, @Query("pageNo")String pageNo, @Query("sign") String sign);

    /**
     * 支付宝-支持明星打赏
     */
    @POST("app/supportOrder/pay/alipay")
    Flowable<Result<String>> payAlipaySupport(@Query("userId") String userId, @Query("supportId") String supportId,
                                         @Query("itemMoney") String itemMoney, @Query("count") String count,
                                         @Query("sign") String sign);

    /**
     * 申请提现
     */
    @POST("app/userWallet/withdrawals/apply")
    Flowable<Result<Object>> applyWithdrawal(@Query("phoneNumber") String phoneNumber,
                                        @Query("smsCaptcha") String smsCaptcha,
                                        @Query("alipayAccount") String alipayAccount,
                                        @Query("userId") String userId,
                                        @Query("gold") String gold,
                                        @Query("sign") String sign);

    /**
     * 获取应援列表
     */
    @GET("app/support/list")
    Flowable<Result<List<SupportListBean>>> getSupportList(@Query("userId") String userId,
                                                      @Query("pageNo") String pageNo,
                                                      @Query("relationStarId") String relationStarId,
                                                      @Query("authorUserId") String authorUserId,
                                                      @Query("sortField") String sortField,
                                                      @Query("sortMode") String sortMode,
                                                      @Query("sign") String sign);

    /**
     * 获取发现页广告位图片链接列表
     */
    @POST("app/advert/banner/discovery")
    Flowable<Result<List<BannerBean>>> getDiscoveryBanners();

    /**
     * 获取周榜单
     */
    @GET("rankingTimeCycle/weekList")
    Flowable<Result<List<BillboardTimeBean>>> getWeekRankingTimes(@Query("pageNo") String pageNo);

    /**
     * 获取兑换选项
     */
    @GET("app/systemData/exchange")
    Flowable<Result<List<ExchangeBean>>> getExchangeOptions(@Query("userId") String userId, @Query("sign") String sign);

    /**
     * 兑换Sauce
     */
    @POST("app/userWallet/exchange/sauce")
    Flowable<Result<ExchangeSauceBean>> getExchangeSauce(@Query("userId") String userId, @Query("exchangeId") String exchangeId, @Query("sign") String sign);

    /**
     * 上传点击启动广告日志
     */
    @POST("app/advert/event/startup/click")
    Flowable<Result<Object>> clickStartupAdvert(@Query("imei") String imei,
                                           @Query("userId") String userId,
                                           @Query("advertId") String advertId,
                                           @Query("sign") String sign);

    /**
     * 微信客户端支付前调用-支持明星打赏
     */
    @POST("app/supportOrder/pay/weixin")
    Flowable<Result<WeixinPayBean>> payWeixinSupport(@Query("userId") String userId, @Query("supportId") String supportId,
                                                @Query("itemMoney") String itemMoney, @Query("count") String count,
                                                @Query("sign") String sign);

    /**
     * 获取服务协议
     */
    @GET("app/systemSetting/data/service_terms")
    Flowable<Result<String>> getServiceTerms();

    /**
     * 获取月榜单
     */
    @GET("rankingTimeCycle/monthList")
    Flowable<Result<List<BillboardTimeBean>>> getMonthRankingTimes(@Query("pageNo") String pageNo);

    /**
     * 获取用户信息
     */
    @GET("app/user/detail")
    Flowable<Result<UserBean>> getUserDetail(@Query("userId") String userId, @Query("sign") String sign);

    /**
     * 支付宝支付前调用-充值余额
     */
    @POST("app/recharge/pay/alipay")
    Flowable<Result<String>> payAlipayRecharge(@Query("userId") String userId, @Query("rechargeId") String echargeId,
                                          @Query("sign") String sign);

    /**
     * 上传点击跳转启动广告日志
     */
    @POST("app/advert/event/startup/jump")
    Flowable<Result<Object>> jumpStartupAdvert(@Query("imei") String imei,
                                          @Query("userId") String userId,
                                          @Query("advertId") String advertId,
                                          @Query("sign") String sign);

    /**
     * 获取排行榜
     */
    @GET("app/starHitList/rankingList")
    Flowable<Result<List<RankBillboardBean>>> getStarRankingList(@Query("userId") String userId,
                                                            @Query("startTime") String startTime,
                                                            @Query("endTime") String endTime,
                                                            @Query("pageNo") String pageNo,
                                                            @Query("sign") String sign);

    /**
     * 获取隐私协议
     */
    @GET("app/systemSetting/data/privacy_policy")
    Flowable<Result<String>> getPrivacyPolicy();

    /**
     * 获取等级进度信息
     */
    @GET("app/user/levelExperience")
    Flowable<Result<ExperienceBean>> getLevelExperience(@Query("userId") String userId, @Query("sign") String sign);

    /**
     * 微信客户端支付前调用-充值余额
     */
    @POST("app/recharge/pay/weixin")
    Flowable<Result<WeixinPayBean>> payWeixinRecharge(@Query("userId") String userId, @Query("rechargeId") String echargeId,
                                                 @Query("sign") String sign);

    /**
     * 上传无点击启动广告日志
     */
    @POST("app/advert/event/startup/none")
    Flowable<Result<Object>> noneStartupAdvert(@Query("imei") String imei,
                                          @Query("userId") String userId,
                                          @Query("advertId") String advertId,
                                          @Query("sign") String sign);

    /**
     * 搜索接口
     *
     * @param userId    userId
     * @param keyWord   搜索关键字
     * @param indices   筛选项
     * @param pageNo    页码
     */
    @POST("search")
    Flowable<Result<List<SearchBean>>> searchStars(@Query("userId") String userId,
                                              @Query("keyWord") String keyWord,
                                              @Query("indices") String indices,
                                              @Query("pageNo") String pageNo,
                                              @Query("sign") String sign);

    /**
     * 获取驻站协议
     */
    @GET("app/systemSetting/data/station_agreement")
    Flowable<Result<String>> getStationAgreement();

    /**
     * 获取发现页列表数据
     */
    @GET("app/discoveryPage/list")
    Flowable<Result<FindListBean>> getDiscoveryPage(@Query("userId") String userId, @Query("sign") String sign);

    /**
     * 获取明星列表
     */
    @GET("app/star/list")
    Flowable<Result<List<StarBean>>> getStarList(@Query("userId") String userId, @Query("pageNo") String pageNo, @Query("sign") String sign);

    /**
     * 上传点击首页广告图片事件日志
     */
    @POST("app/advert/event/home/click")
    Flowable<Result<Object>> clickHomeAdvert(@Query("imei") String imei,
                                        @Query("userId") String userId,
                                        @Query("advertId") String advertId,
                                        @Query("sign") String sign);

    /**
     * 获取投票的列表数据
     */
    @GET("app/vote/list")
    Flowable<Result<List<VoteListBean>>> getVoteList(@Query("userId") String userId,
                                                @Query("pageNo") String pageNo,
                                                @Query("relationStarId") String relationStarId,
                                                @Query("authorUserId") String authorUserId,
                                                @Query("sign") String sign);

    /**
     * 获取主播协议
     */
    @GET("app/systemSetting/data/anchor_agreement")
    Flowable<Result<String>> getAnchorAgreement();

    /**
     * 获取第三方账号绑定信息
     */
    @GET("app/thirdAccount/bindingState")
    Flowable<Result<BindThirdAccountBean>> getThirdAccountBindingState(@Query("userId") String userId, @Query("sign") String stringSign);

    /**
     * 关注明星/取消关注
     */
    @POST("app/star/operation")
    Flowable<Result<AttentionBean>> operateStarFollow(@Query("userId") String userId, @Query("starId") String starId, @Query("sign") String sign);

    /**
     * 上传点击发现页广告图片事件日志
     */
    @POST("app/advert/event/discovery/click")
    Flowable<Result<Object>> clickDiscoveryAdvert(@Query("imei") String imei,
                                             @Query("userId") String userId,
                                             @Query("advertId") String advertId,
                                             @Query("sign")String sign);

    /**
     * 获取排名规则
     */
    @GET("app/systemSetting/data/rank_rule")
    Flowable<Result<String>> getRankRule();

    /**
     * 获取我关注的明星列表
     */
    @POST("app/star/myFollow")
    Flowable<Result<List<StarBean>>> getMyFollowedStars(@Query("userId") String userId,
                                                   @Query("pageNo") String pageNo,
                                                   @Query("sign") String sign);

    /**
     * 绑定第三方账号
     */
    @POST("app/thirdAccount/binding")
    Flowable<Result<Object>> bindThirdAccount(@Query("userId") String userId,
                                         @Query("type") String sType,
                                         @Query("thirdId") String thirdId,
                                         @Query("sign") String sign);

    /**
     * 获取等级特权说明
     */
    @GET("app/systemSetting/data/level_privilege")
    Flowable<Result<String>> getLevelPrivilege();

    /**
     * 开始签到
     */
    @POST("app/starSign/start")
    Flowable<Result<SignBean>> startStarSign(@Query("userId") String userId, @Query("starId") String starId, @Query("sign") String sign);

    /**
     * 获取等级列表
     */
    @GET("app/levelSetting/list")
    Flowable<Result<List<LevelBean>>> getLevelList();

    /**
     * 结束签到
     */
    @POST("app/starSign/end")
    Flowable<Result<SignBean>> endStarSign(@Query("userId") String userId, @Query("starId") String starId, @Query("sign") String sign);

    /**
     * 获取阅读资讯所需等级
     */
    @GET("app/information/levelNeed")
    Flowable<Result<Integer>> getInformationLevelNeed();

    /**
     * 获取明星当前热度排行明细
     */
    @POST("app/starHitList/hitList")
    Flowable<Result<BillBoardBean>> getStarHitList(@Query("userId") String userId, @Query("starId") String starId, @Query("sign") String sign);

    /**
     * 获取“关于我们”相关内容明细
     */
    @GET("app/systemSetting/list/about_us")
    Flowable<Result<List<AboutUsBean>>> getAboutUsList();

    /**
     * 获取明星首页详情
     */
    @GET("app/star/details")
    Flowable<Result<StarHomeBean>> getStarDetails(@Query("userId") String userId, @Query("starId") String starId, @Query("sign") String sign);

    /**
     * 获取最新安卓包版本信息
     */
    @GET("app/systemSetting/getLatestVersion/Android")
    Flowable<Result<LatestVersionBean>> getLatestAndroidVersion();

    /**
     * 获取用户个人首页信息接口
     */
    @POST("app/user/homePageInfo")
    Flowable<Result<UserHomeBean>> getUserHomePage(@Query("userId") String userId, @Query("targetUserId")String targetUserId,
                                              @Query("sign")String sign);

    /**
     * 获取B2C H5 Url
     */
    @GET("app/config/b2cH5Url")
    Flowable<Result<B2cH5UrlBean>> getB2cH5Url();

    /**
     * 解绑第三方账号
     * sType 表示第三方账号类型
     */
    @POST("app/thirdAccount/unbinding")
    Flowable<Result<Object>> unbindThirdAccount(@Query("userId") String userId, @Query("type") String sType, @Query("sign") String sign);

    /**
     * 获取提现限制设置信息
     */
    @GET("app/systemSetting/withdrawalsLimit")
    Flowable<Result<List<WithdrawalsLimitBean>>> getWithdrawalsLimit();

    /**
     * 获取热搜词
     */
    @GET("app/systemSetting/hotSearchWordData")
    Flowable<Result<List<String>>> getHotSearchWords();
}
