package com.mb.picvisionlive.business.biz;

import com.mb.picvisionlive.business.biz.bean.AboutUsBean;
import com.mb.picvisionlive.business.biz.bean.AnchorGiftRankListBean;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.AttentionUserBean;
import com.mb.picvisionlive.business.biz.bean.B2cH5UrlBean;
import com.mb.picvisionlive.business.biz.bean.BalanceOfPayMentsBean;
import com.mb.picvisionlive.business.biz.bean.BannerBean;
import com.mb.picvisionlive.business.biz.bean.BarrageBean;
import com.mb.picvisionlive.business.biz.bean.BillBoardBean;
import com.mb.picvisionlive.business.biz.bean.BillboardCountBean;
import com.mb.picvisionlive.business.biz.bean.BillboardStarBean;
import com.mb.picvisionlive.business.biz.bean.BillboardTimeBean;
import com.mb.picvisionlive.business.biz.bean.BindThirdAccountBean;
import com.mb.picvisionlive.business.biz.bean.CollectionBean;
import com.mb.picvisionlive.business.biz.bean.CommentBean;
import com.mb.picvisionlive.business.biz.bean.CommentListBean;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.CommentSonBean;
import com.mb.picvisionlive.business.biz.bean.ExchangeBean;
import com.mb.picvisionlive.business.biz.bean.ExchangeSauceBean;
import com.mb.picvisionlive.business.biz.bean.ExperienceBean;
import com.mb.picvisionlive.business.biz.bean.FillInviteCodeBean;
import com.mb.picvisionlive.business.biz.bean.FindListBean;
import com.mb.picvisionlive.business.biz.bean.GiftBean;
import com.mb.picvisionlive.business.biz.bean.GroupBean;
import com.mb.picvisionlive.business.biz.bean.GroupInfoBean;
import com.mb.picvisionlive.business.biz.bean.GroupMemberBean;
import com.mb.picvisionlive.business.biz.bean.HeartBeatBean;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.biz.bean.InfoDetailBean;
import com.mb.picvisionlive.business.biz.bean.InfoGiftRankListBean;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.InviteDetailBean;
import com.mb.picvisionlive.business.biz.bean.InviteFriend;
import com.mb.picvisionlive.business.biz.bean.JubaoBean;
import com.mb.picvisionlive.business.biz.bean.LatestVersionBean;
import com.mb.picvisionlive.business.biz.bean.LevelBean;
import com.mb.picvisionlive.business.biz.bean.LikeBean;
import com.mb.picvisionlive.business.biz.bean.LiveListBean;
import com.mb.picvisionlive.business.biz.bean.LivePlayBean;
import com.mb.picvisionlive.business.biz.bean.PushLiveBean;
import com.mb.picvisionlive.business.biz.bean.RankBillboardBean;
import com.mb.picvisionlive.business.biz.bean.ReChargeBean;
import com.mb.picvisionlive.business.biz.bean.RecommendListBean;
import com.mb.picvisionlive.business.biz.bean.SearchBean;
import com.mb.picvisionlive.business.biz.bean.SignBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.StarHomeBean;
import com.mb.picvisionlive.business.biz.bean.StarUserBean;
import com.mb.picvisionlive.business.biz.bean.SupportDetailBean;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.biz.bean.SupportRankListBean;
import com.mb.picvisionlive.business.biz.bean.SystemMessageDetailBean;
import com.mb.picvisionlive.business.biz.bean.SystemMessageListBean;
import com.mb.picvisionlive.business.biz.bean.TopBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.biz.bean.UserHomeBean;
import com.mb.picvisionlive.business.biz.bean.VoteDetailBean;
import com.mb.picvisionlive.business.biz.bean.VoteListBean;
import com.mb.picvisionlive.business.biz.bean.VoteSubmitBean;
import com.mb.picvisionlive.business.biz.bean.WeixinPayBean;
import com.mb.picvisionlive.business.biz.bean.WithdrawalsLimitBean;
import com.mb.picvisionlive.frame.http.Result;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Every method returns a Result payload wrapped in Flowable, except uploadImages and uploadImage, which
 * use Observable. All parameters but one are plain Strings, so the compiler checks only how many arguments
 * a caller passes, never their order or meaning.
 */
public interface BizApi {
    Flowable<Result<StarHomeBean>> getStarHome(String s1, String s2);

    /**
     * submitRequest has seven overloads, taking 2, 3, 4, 5, 7, 10 and 11 Strings. The argument
     * count alone selects one, so adding or dropping an argument still compiles but binds to a
     * different method.
     */
    Flowable<Result<Object>> submitRequest(String s1, String s2, String s3);

    Flowable<Result<AttentionBean>> getAttention(String s1, String s2);

    Flowable<Result<BarrageBean>> getBarrage(String s1, String s2, String s4);

    /**
     * getAttentionUsers, getAttentionUsers2 and getAttentionUsers3 have identical signatures. Only
     * the method name tells them apart, so swapping one for another compiles without complaint.
     */
    Flowable<Result<List<AttentionUserBean>>> getAttentionUsers(String s1, String s2);

    /**
     * submitRequest2 is overloaded for 2, 3, 4, 5 and 7 Strings. The other numbered submitRequest
     * variants also have more than one arity, so pick one by both name and argument count.
     */
    Flowable<Result<Object>> submitRequest2(String s1, String s2, String s3);

    Flowable<Result<List<AttentionUserBean>>> getAttentionUsers2(String s1, String s2);

    Flowable<Result<FillInviteCodeBean>> getFillInviteCode(String s1, String s2, String s3);

    Flowable<Result<List<AttentionUserBean>>> getAttentionUsers3(String s1, String s2);

    Flowable<Result<VoteDetailBean>> getVoteDetail(String s1, String s2, String s3);

    Flowable<Result<Object>> submitRequest(String s1, String s2);

    Flowable<Result<VoteSubmitBean>> submitVote(String s1, String s2, String s3);

    Flowable<Result<List<JubaoBean>>> getReportReasons(String s1, String s2);

    Flowable<Result<LikeBean>> getLike(String s1, String s2, String s3);

    Flowable<Result<UserHomeBean>> getUserHome(String s1, String s2);

    Flowable<Result<List<CommentParentBean>>> getCommentParents(String s1, String s2, String s3);

    Flowable<Result<List<CommentListBean>>> getCommentList(String s1, String s2);

    Flowable<Result<List<CommentSonBean>>> getCommentReplies(String s1, String s2, String s3);

    Flowable<Result<List<CommentListBean>>> getCommentList2(String s1, String s2);

    Flowable<Result<LikeBean>> getLike2(String s1, String s2, String s3);

    Flowable<Result<HeartBeatBean>> getHeartBeat(String s1, String s2);

    Flowable<Result<List<AnchorGiftRankListBean>>> getAnchorGiftRank(String s1, String s2);

    Flowable<Result<List<InfoGiftRankListBean>>> getInfoGiftRank(String s1, String s2);

    Flowable<Result<Object>> submitRequest2(String s1, String s2);

    Flowable<Result<List<SystemMessageListBean>>> getSystemMessages(String s1, String s2);

    Flowable<Result<SystemMessageDetailBean>> getSystemMessageDetail(String s1, String s2);

    Flowable<Result<List<InviteFriend>>> getInviteFriends(String s1, String s2);

    Flowable<Result<BillboardCountBean>> getBillboardCount(String s1, String s2);

    Flowable<Result<Object>> submitRequest3(String s1, String s2);

    Flowable<Result<List<InfoGiftRankListBean>>> getInfoGiftRank2(String s1, String s2);

    /**
     * This returns a single BannerBean, while getBanners and getBanners2 return a
     * List<BannerBean>.
     */
    Flowable<Result<BannerBean>> getBanner();

    /**
     * getUser has overloads for 1, 3, 6 and 8 Strings. getUser2 and getUser3 have the same
     * three-String shape as the overload taking Cookie and User_Agent, so a wrong method name
     * still compiles.
     */
    Flowable<Result<UserBean>> getUser(String s1);

    Flowable<Result<Object>> submitRequest4(String s1, String s2);

    Flowable<Result<Object>> submitRequest3(String s1, String s2, String s3);

    /**
     * fetchText is overloaded for 0, 2, 4 and 11 Strings, and fetchText2 for 0, 2 and 11.
     * fetchText3 to fetchText6 take no arguments. Every one of them yields a Result<String>.
     */
    Flowable<Result<String>> fetchText(String s1, String s2, String s3, String s4);

    Flowable<Result<CommentBean>> getComment(String s1, String s2, String s3, String s4, String s5);

    Flowable<Result<UserBean>> getUser(String s1, String s2, String s3, String s4, String s5, String s6);

    Flowable<Result<Object>> submitRequest(String s1, String s2, String s3, String s4, String s5, String s6, String s7);

    Flowable<Result<UserBean>> getUser(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8);

    Flowable<Result<Object>> submitRequest(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10);

    Flowable<Result<Object>> submitRequest(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11);

    /**
     * This is the only method with a non-String parameter, a List<String>. Like uploadImage, it
     * returns Observable rather than Flowable, so callers cannot treat it like the other calls.
     */
    Observable<Result<List<ImageBean>>> uploadImages(String s1, List<String> s2);

    Flowable<Result<List<BannerBean>>> getBanners();

    Flowable<Result<List<ReChargeBean>>> getRechargeOptions(String s1);

    Flowable<Result<Object>> submitRequest4(String s1, String s2, String s3);

    /**
     * The two-String overload of getWeixinPay returns the same bean type. Which one runs depends
     * only on whether two or four arguments are passed.
     */
    Flowable<Result<WeixinPayBean>> getWeixinPay(String s1, String s2, String s3, String s4);

    Flowable<Result<CommentBean>> getComment2(String s1, String s2, String s3, String s4, String s5);

    /**
     * getSupportList also exists with two Strings. getSupportList2 and getSupportList3 share that
     * two-String shape.
     */
    Flowable<Result<List<SupportListBean>>> getSupportList(String s1, String s2, String s3, String s4, String s5, String s6);

    Flowable<Result<Object>> submitRequest2(String s1, String s2, String s3, String s4, String s5, String s6, String s7);

    Flowable<Result<String>> fetchText(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11);

    /**
     * The payload here is the nested ImageBean.DataBean, not a List<ImageBean> as in uploadImages.
     */
    Observable<Result<ImageBean.DataBean>> uploadImage(String s1, String filetype);

    Flowable<Result<List<BannerBean>>> getBanners2();

    Flowable<Result<List<ExchangeBean>>> getExchanges(String s1);

    Flowable<Result<Object>> submitRequest5(String s1, String s2);

    Flowable<Result<Object>> submitRequest5(String s1, String s2, String s3);

    Flowable<Result<Object>> submitRequest(String s1, String s2, String s3, String s4);

    /**
     * getInfoList also has a three-String overload, and getInfoList2 has that same three-String
     * shape.
     */
    Flowable<Result<List<InfoListBean>>> getInfoList(String s1, String s2, String s3, String s4, String s5);

    /**
     * getGroupInfo also has a four-String overload. Both return GroupInfoBean.
     */
    Flowable<Result<GroupInfoBean>> getGroupInfo(String s1, String s2, String s3, String s4, String s5, String s6, String s7);

    Flowable<Result<String>> fetchText2(String s1, String s2, String s3, String s4, String s5,
                                  String s6, String s7, String s8, String s9, String s10, String s11);

    Flowable<Result<B2cH5UrlBean>> getB2cH5Url();

    Flowable<Result<List<LiveListBean>>> getLiveList(String s1);

    Flowable<Result<TopBean>> getTop(String s1, String s2);

    /**
     * Parameter names have no effect at the call site; arguments bind by position only.
     */
    Flowable<Result<UserBean>> getUser(String Cookie, String User_Agent, String s2);

    Flowable<Result<RecommendListBean>> getRecommendList(String s1, String s2, String s3, String s4);

    Flowable<Result<Object>> submitRequest(String s1, String s2, String s3, String s4, String s5);

    Flowable<Result<String>> fetchText();

    Flowable<Result<List<GroupMemberBean>>> getGroupMembers(String s);

    Flowable<Result<CollectionBean>> getCollection(String s1, String s2);

    Flowable<Result<UserBean>> getUser2(String s1, String s2, String image_type);


    Flowable<Result<GroupInfoBean>> getGroupInfo(String s1, String s2, String s3, String s4);

    Flowable<Result<Object>> submitRequest2(String s1, String s2, String image_type, String image_type1, String image_type2);


    Flowable<Result<String>> fetchText2();

    Flowable<Result<StarUserBean>> getStarUser(String s1);

    Flowable<Result<CollectionBean>> getCollection2(String s1, String s2);

    Flowable<Result<UserBean>> getUser3(String s1, String s2, String image_type);


    Flowable<Result<List<RankBillboardBean>>> getRankBillboard(String s1, String s2, String s3, String image_type);


    Flowable<Result<Object>> submitRequest3(String s1, String s2, String image_type, String image_type1, String image_type2);

    Flowable<Result<String>> fetchText3();

    Flowable<Result<GroupBean>> getGroup(String s1);

    Flowable<Result<List<SupportListBean>>> getSupportList(String s1, String infoId);

    Flowable<Result<Object>> submitRequest6(String s1, String s2, String s3);

    /**
     * page is typed as String, so callers convert any numeric value to a String before passing it.
     */
    Flowable<Result<List<SearchBean>>> search(String s1, String s2, String vid, String page);

    Flowable<Result<CommentBean>> getComment3(String s1, String s2, String s3, String s4, String s5);

    Flowable<Result<String>> fetchText4();

    Flowable<Result<ExperienceBean>> getExperience(String s1);

    Flowable<Result<Object>> submitRequest6(String s1, String s2);

    Flowable<Result<InfoDetailBean>> getInfoDetail(String s1, String s2, String image_type);


    Flowable<Result<List<VoteListBean>>> getVoteList(String s2, String s3, String s4, String s5);

    Flowable<Result<List<LevelBean>>> getLevels();

    Flowable<Result<FindListBean>> getFindList(String s1);

    Flowable<Result<Object>> submitRequest7(String s1, String s2);

    Flowable<Result<List<InfoListBean>>> getInfoList(String s1, String s2, String image_type);


    Flowable<Result<Object>> submitRequest2(String s1, String s2, String image_type1, String image_type2);

    /**
     * The payload is a boxed Integer. Unboxing it to an int throws NullPointerException if the
     * value is null.
     */
    Flowable<Result<Integer>> getCount();

    Flowable<Result<List<BillboardTimeBean>>> getBillboardTimes(String s2);

    Flowable<Result<Object>> submitRequest8(String s1, String s2);

    Flowable<Result<LikeBean>> getLike3(String s1, String s2, String s0);

    Flowable<Result<String>> fetchText5();

    Flowable<Result<List<BillboardTimeBean>>> getBillboardTimes2(String s2);

    Flowable<Result<TopBean>> getTop2(String s1, String s2);

    Flowable<Result<LikeBean>> getLike4(String s1, String s2, String s0);

    Flowable<Result<String>> fetchText6();

    Flowable<Result<BindThirdAccountBean>> getBindThirdAccount(String s1);

    Flowable<Result<List<SupportListBean>>> getSupportList2(String s1, String deleteJson);

    Flowable<Result<LikeBean>> getLike5(String s1, String s2, String s3);

    Flowable<Result<List<AboutUsBean>>> getAboutUs();

    Flowable<Result<InviteDetailBean>> getInviteDetail(String s1);


    Flowable<Result<List<SupportListBean>>> getSupportList3(String s1, String deleteJson);

    Flowable<Result<LikeBean>> getLike6(String s1, String s2, String s3);

    Flowable<Result<LatestVersionBean>> getLatestVersion();

    Flowable<Result<List<SupportRankListBean>>> getSupportRank(String s1, String deleteJson);

    Flowable<Result<SupportDetailBean>> getSupportDetail(String s1, String s2, String s3);

    Flowable<Result<List<WithdrawalsLimitBean>>> getWithdrawalsLimit();

    Flowable<Result<String>> fetchText(String s1, String s2);

    Flowable<Result<List<InfoListBean>>> getInfoList2(String s1, String s2, String s3);

    Flowable<Result<List<GiftBean>>> getGifts();


    Flowable<Result<ExchangeSauceBean>> getExchangeSauce(String s1, String s2);

    Flowable<Result<List<CommentParentBean>>> getCommentParents2(String s1, String s2, String s3);

    Flowable<Result<List<GiftBean>>> getGifts2();


    Flowable<Result<String>> fetchText2(String s1, String s2);


    Flowable<Result<List<CommentSonBean>>> getCommentReplies2(String s1, String deleteJson, String s3);

    Flowable<Result<BillboardStarBean>> getBillboardStar();


    Flowable<Result<WeixinPayBean>> getWeixinPay(String s1, String s2);

    Flowable<Result<List<CommentParentBean>>> getCommentParents3(String s1, String deleteJson, String s3);


    Flowable<Result<List<String>>> getStringList();


    Flowable<Result<LivePlayBean>> getLivePlay(String s1, String s2);

    Flowable<Result<List<CommentSonBean>>> getCommentReplies3(String s1, String s2, String s3);


    Flowable<Result<Object>> submitRequest9(String s1, String s2);

    Flowable<Result<List<BalanceOfPayMentsBean>>> getBalanceOfPayments(String s1, String s2, String s3);

    Flowable<Result<List<StarBean>>> getStars(String s1, String s2);

    Flowable<Result<PushLiveBean>> getPushLive(String s2, String s3, String s0);

    Flowable<Result<AttentionBean>> getAttention2(String s2, String s3);

    Flowable<Result<Object>> submitRequest7(String s2, String s3, String image_type);

    Flowable<Result<List<StarBean>>> getStars2(String s1, String s2);

    Flowable<Result<Object>> submitRequest8(String s2, String s3, String s0);


    Flowable<Result<SignBean>> getSign(String s1, String s2);

    Flowable<Result<Object>> submitRequest9(String s1, String s2, String s3);

    Flowable<Result<SignBean>> getSign2(String s1, String s2);

    Flowable<Result<Object>> submitRequest10(String s1, String s2, String s3);

    Flowable<Result<BillBoardBean>> getBillBoard(String s2, String s3);

    Flowable<Result<Object>> submitRequest11(String s2, String s3, String image_type);

}
