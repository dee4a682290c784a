/*
 * Declares the client-side contract for the app's backend calls, covering these areas: accounts
 * and login, stars and their rankings, information posts, supports, votes and their comments,
 * groups, live rooms, payments, adverts and fixed texts. Each call hands back an RxJava stream of
 * Result objects that wrap the typed bean. Callers subscribe to that stream and read the payload
 * from Result. Paged calls take the page number as a String, and many write calls also take imei.
 * Nothing here keeps state, so any link between calls is made by the caller, such as passing an id
 * from one bean into a later call.
 */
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
    /**
     * userId comes first and starId second. operateStarFollow, startStarSign, endStarSign and
     * getStarHitList use the same order, and because both arguments are Strings, a swapped pair
     * still compiles.
     */
    Flowable<Result<StarHomeBean>> getStarDetails(String userId, String starId);

    /**
     * clickDiscoveryAdvert, clickStartupAdvert, jumpStartupAdvert, noneStartupAdvert and
     * clickHomeAdvert all take imei, userId and advertId, so only the method name tells them apart
     * and calling the wrong one still compiles.
     */
    Flowable<Result<Object>> clickDiscoveryAdvert(String imei, String userId, String advertId);

    /**
     * toggleUserFollow and operateStarFollow both return AttentionBean. The first takes a
     * followUserId and the second a starId, so passing a user id to the star call still
     * type-checks.
     */
    Flowable<Result<AttentionBean>> toggleUserFollow(String userId, String followUserId);

    /**
     * sendBarrage, heartbeat and enterLive name the live room by anchorUserId, while leaveLive
     * takes a liveId. A caller leaving a room therefore needs a liveId rather than the anchor's
     * user id.
     */
    Flowable<Result<BarrageBean>> sendBarrage(String userId, String anchorUserId, String content);

    /**
     * getMyFollowList, getMyFollowStationmasterList and getFollowMeList have identical signatures.
     * Only the method name tells them apart, so swapping one for another compiles without complaint.
     */
    Flowable<Result<List<AttentionUserBean>>> getMyFollowList(String userId, String pageNo);

    /**
     * unbindThirdAccount takes the same userId and type without thirdId. Several Result<Object>
     * calls share a shape with another, so pick one by its name, not by its argument count.
     */
    Flowable<Result<Object>> bindThirdAccount(String userId, String type, String thirdId);

    Flowable<Result<List<AttentionUserBean>>> getMyFollowStationmasterList(String userId, String pageNo);

    /**
     * fillInviteCode pairs the code with imei as well as userId, while getInviteRecords and
     * getInviteDetails read invite data with userId alone.
     */
    Flowable<Result<FillInviteCodeBean>> fillInviteCode(String userId, String inviteCode, String imei);

    Flowable<Result<List<AttentionUserBean>>> getFollowMeList(String userId, String pageNo);

    /**
     * getVoteDetails, getInformationDetails and getSupportDetails share the order id, userId,
     * imei. Most other calls here put userId first.
     */
    Flowable<Result<VoteDetailBean>> getVoteDetails(String id, String userId, String imei);

    Flowable<Result<Object>> firstJoinGroup(String userId, String groupId);

    /**
     * The vote id and option id are adjacent Strings, so swapping them compiles and sends the
     * wrong pair.
     */
    Flowable<Result<VoteSubmitBean>> submitVoteOption(String userId, String voteId, String optionId);

    Flowable<Result<List<JubaoBean>>> getReportReasonList(String userId, String type);

    Flowable<Result<LikeBean>> toggleVoteCommentLike(String userId, String voteCommentId, String imei);

    Flowable<Result<UserHomeBean>> getUserHomePage(String userId, String targetUserId);

    /**
     * Comment threads have two levels for each content kind. Parent comments are listed by content
     * id and page, and son comments by content id, parentId and page. Here voteId comes before
     * userId, but getInformationParentComments and getSupportParentComments put userId first.
     */
    Flowable<Result<List<CommentParentBean>>> getVoteParentComments(String voteId, String userId, String pageNo);

    /**
     * getSupportCommentReplies and getInformationCommentReplies take only userId and pageNo, and
     * both return CommentListBean lists, so the method name alone decides which replies come back.
     */
    Flowable<Result<List<CommentListBean>>> getSupportCommentReplies(String userId, String pageNo);

    Flowable<Result<List<CommentSonBean>>> getVoteSonComments(String voteId, String parentId, String pageNo);

    Flowable<Result<List<CommentListBean>>> getInformationCommentReplies(String userId, String pageNo);

    /**
     * likeVote returns the same LikeBean as toggleInformationLike and toggleSupportLike, with the
     * same userId, content id, imei order.
     */
    Flowable<Result<LikeBean>> likeVote(String userId, String voteId, String imei);

    /**
     * heartbeat takes only userId and anchorUserId. Nothing here schedules it, so how often it is
     * sent is up to the caller.
     */
    Flowable<Result<HeartBeatBean>> heartbeat(String userId, String anchorUserId);

    /**
     * The paging argument is named page rather than pageNo, but it is still a String like every
     * other page argument.
     */
    Flowable<Result<List<AnchorGiftRankListBean>>> getAnchorGiftRankList(String anchorUserId, String page);

    /**
     * Reward rankings for information and for votes return the same InfoGiftRankListBean list,
     * with the content id first and pageNo second. The support ranking returns SupportRankListBean
     * instead.
     */
    Flowable<Result<List<InfoGiftRankListBean>>> getInformationRewardRanking(String informationId, String pageNo);

    Flowable<Result<Object>> unbindThirdAccount(String userId, String type);

    Flowable<Result<List<SystemMessageListBean>>> getSystemMessageList(String userId, String pageNo);

    Flowable<Result<SystemMessageDetailBean>> getSystemMessageDetail(String userId, String id);

    Flowable<Result<List<InviteFriend>>> getInviteRecords(String userId, String pageNo);

    /**
     * getHitListRanking takes userId and imei and returns a BillboardCountBean. getStarHitList
     * takes a starId instead and returns a BillBoardBean.
     */
    Flowable<Result<BillboardCountBean>> getHitListRanking(String userId, String imei);

    /**
     * All the delete calls for votes, information, supports and their comments take userId and
     * then id, and return Result<Object>. Nothing typed comes back beyond the Result itself.
     */
    Flowable<Result<Object>> deleteVoteComment(String userId, String id);

    Flowable<Result<List<InfoGiftRankListBean>>> getVoteRewardRanking(String voteId, String pageNo);

    /**
     * This returns a single BannerBean, while getHomeBanners and getDiscoveryBanners return a
     * List<BannerBean>.
     */
    Flowable<Result<BannerBean>> loadStartupAdvert();

    /**
     * getUserDetail, fastLogin, modifyUserInfo, bindThirdAccountAndLogin, loginThirdAccount and
     * login all return a UserBean. loginThirdAccount and login have the same three-String shape as
     * fastLogin, so a wrong method name still compiles.
     */
    Flowable<Result<UserBean>> getUserDetail(String userId);

    /**
     * sendSmsCaptcha and verifySmsCaptcha both take phoneNumber and type, with the captcha placed
     * between them in the second call. fastLogin, bindPhoneNumber, resetPasswordBySms,
     * editPhoneNumber, applyWithdrawal, bindThirdAccountAndLogin and the two auth applications
     * each take a smsCaptcha as well.
     */
    Flowable<Result<Object>> sendSmsCaptcha(String phoneNumber, String type);

    Flowable<Result<Object>> verifySmsCaptcha(String phoneNumber, String smsCaptcha, String type);

    /**
     * payAlipaySupport, payAlipayRecharge, getExchangeRmb, applyStationmasterAuth, applyAnchorAuth
     * and the argument-free getServiceTerms, getPrivacyPolicy, getStationAgreement,
     * getLevelPrivilege, getAnchorAgreement and getRankRule all yield a Result<String>.
     */
    Flowable<Result<String>> payAlipaySupport(String userId, String supportId, String itemMoney, String count);

    /**
     * releaseInformationComment, releaseSupportComment and releaseVoteComment share the order
     * userId, content id, replyId, content, imei, and all return CommentBean. replyId and content
     * are adjacent Strings, so swapping them compiles.
     */
    Flowable<Result<CommentBean>> releaseInformationComment(String userId, String informationId, String replyId, String content, String imei);

    /**
     * All six fields are Strings in a fixed order, birthdayTime included, so the caller must
     * format any date before the call.
     */
    Flowable<Result<UserBean>> modifyUserInfo(String userId, String sex, String nickname, String headUrl, String birthdayTime, String personalitySign);

    /**
     * updateInformation takes the same fields as this call, with the post id inserted after
     * userId. commentStatus and relationStarId are plain Strings here as well.
     */
    Flowable<Result<Object>> releaseInformation(String userId, String type, String title, String content, String commentStatus, String relationStarId, String coverImage);

    Flowable<Result<UserBean>> bindThirdAccountAndLogin(String type, String thirdId, String sex, String nickname, String headUrl, String phoneNumber, String smsCaptcha, String imei);

    /**
     * releaseSupport ends with reserved, while updateSupport inserts id after userId and ends with
     * relationStarId. The two argument lists line up field for field only from title through item.
     */
    Flowable<Result<Object>> releaseSupport(String userId, String title, String content, String coverImage, String startTime, String endTime, String targetMoney, String isRefund, String item, String reserved);

    /**
     * targetMoney, startTime, endTime and isRefund are all Strings, so the caller formats every
     * amount, time and flag before passing it.
     */
    Flowable<Result<Object>> updateSupport(String userId, String id, String title, String content, String coverImage, String startTime, String endTime, String targetMoney, String isRefund, String item, String relationStarId);

    /**
     * This is the only method with a non-String parameter, a List<String>. Like uploadImage, it
     * returns Observable rather than Flowable, so callers cannot treat it like the other calls.
     */
    Observable<Result<List<ImageBean>>> uploadImages(String userId, List<String> filePaths);

    Flowable<Result<List<BannerBean>>> getHomeBanners();

    /**
     * getRechargeOptions and getExchangeOptions each take only userId. payAlipayRecharge and
     * payWeixinRecharge take a rechargeId, and getExchangeSauce takes an exchangeId.
     */
    Flowable<Result<List<ReChargeBean>>> getRechargeOptions(String userId);

    /**
     * This call names the account by phoneNumber and needs no userId. modifyPasswordByOldPassword
     * names it by userId and checks it with oldPassword.
     */
    Flowable<Result<Object>> resetPasswordBySms(String phoneNumber, String smsCaptcha, String newPassword);

    /**
     * The two-String payWeixinRecharge returns the same bean type. Which one runs depends only on
     * the method name called.
     */
    Flowable<Result<WeixinPayBean>> payWeixinSupport(String userId, String supportId, String itemMoney, String count);

    Flowable<Result<CommentBean>> releaseSupportComment(String userId, String supportId, String replyId, String content, String imei);

    /**
     * getSupportCollectionList, getJoinedSupportList and getStartedSupportList return the same
     * list type and share one two-String shape.
     */
    Flowable<Result<List<SupportListBean>>> getSupportList(String userId, String pageNo, String relationStarId, String authorUserId, String sortField, String sortMode);

    Flowable<Result<Object>> updateInformation(String userId, String id, String title, String content, String commentStatus, String relationStarId, String coverImage);

    /**
     * applyStationmasterAuth and applyAnchorAuth have identical eleven-String signatures and both
     * return Result<String>, so only the method name decides which application is sent.
     */
    Flowable<Result<String>> applyStationmasterAuth(String userId, String phoneNumber, String smsCaptcha, String realName, String region, String cardNo, String frontImage, String behindImage, String handImage, String blogLink, String userStarId);

    /**
     * This returns a single ImageBean.DataBean, while uploadImages returns a list of ImageBean.
     * Because both are Observable, neither has the backpressure that Flowable offers.
     */
    Observable<Result<ImageBean.DataBean>> uploadImage(String userId, String filePath);

    Flowable<Result<List<BannerBean>>> getDiscoveryBanners();

    Flowable<Result<List<ExchangeBean>>> getExchangeOptions(String userId);

    Flowable<Result<Object>> deleteInformation(String userId, String id);

    Flowable<Result<Object>> modifyPasswordByOldPassword(String userId, String oldPassword, String newPassword);

    /**
     * rewardInformation and rewardVote both place sauceCount as a String between the content id
     * and imei.
     */
    Flowable<Result<Object>> rewardInformation(String userId, String informationId, String sauceCount, String imei);

    /**
     * getInformationCollectionList and getMyInformationList return the same list type and share
     * one three-String shape.
     */
    Flowable<Result<List<InfoListBean>>> getInformationList(String userId, String type, String pageNo, String relationStarId, String authorUserId);

    /**
     * createGroup takes four Strings. Both return GroupInfoBean.
     */
    Flowable<Result<GroupInfoBean>> updateGroup(String userId, String id, String faceUrl, String name, String introduction, String notification, String applyJoinOption);

    Flowable<Result<String>> applyAnchorAuth(String userId, String phoneNumber, String smsCaptcha, String realName, String region,
                                  String cardNo, String frontImage, String behindImage, String handImage, String blogLink, String userStarId);

    Flowable<Result<B2cH5UrlBean>> getB2cH5Url();

    /**
     * getLiveList takes only pageNo and no userId, unlike most of the paged calls.
     */
    Flowable<Result<List<LiveListBean>>> getLiveList(String pageNo);

    /**
     * toggleInformationTop and toggleSupportTop both take userId and then id, and both return
     * TopBean.
     */
    Flowable<Result<TopBean>> toggleInformationTop(String userId, String id);

    Flowable<Result<UserBean>> fastLogin(String phoneNumber, String smsCaptcha, String imei);

    /**
     * Although it is paged by pageNo, this returns a single RecommendListBean rather than a List.
     * It shares the filter order relationStarId, authorUserId with getVoteList, getSupportList and
     * getInformationList.
     */
    Flowable<Result<RecommendListBean>> getRecommendList(String userId, String pageNo, String relationStarId, String authorUserId);

    /**
     * phoneNumber and smsCaptcha come before userId here, and gold is a String. getExchangeRmb
     * takes the same userId and gold pair, and getWithdrawalsLimit takes no arguments.
     */
    Flowable<Result<Object>> applyWithdrawal(String phoneNumber, String smsCaptcha, String alipayAccount, String userId, String gold);

    Flowable<Result<String>> getServiceTerms();

    /**
     * Group members are looked up by relationStarId, not by a group id. getGroupId and
     * firstJoinGroup work from userId instead.
     */
    Flowable<Result<List<GroupMemberBean>>> getGroupMembers(String relationStarId);

    Flowable<Result<CollectionBean>> toggleInformationCollection(String userId, String informationId);

    Flowable<Result<UserBean>> loginThirdAccount(String type, String thirdId, String imei);


    /**
     * createGroup has no id. updateGroup inserts the id after userId and adds notification and
     * applyJoinOption at the end.
     */
    Flowable<Result<GroupInfoBean>> createGroup(String userId, String faceUrl, String name, String introduction);

    /**
     * Two phone and captcha pairs are passed, the old pair first and the new pair second. All four
     * are Strings, so swapping the pairs still compiles.
     */
    Flowable<Result<Object>> editPhoneNumber(String userId, String oldPhoneNumber, String oldSmsCaptcha, String phoneNumber, String smsCaptcha);


    Flowable<Result<String>> getPrivacyPolicy();

    Flowable<Result<StarUserBean>> getRelationStarInfo(String userId);

    Flowable<Result<CollectionBean>> toggleSupportCollection(String userId, String supportId);

    /**
     * login takes a password in the same middle position where fastLogin takes a smsCaptcha.
     */
    Flowable<Result<UserBean>> login(String phoneNumber, String password, String imei);


    /**
     * startTime and endTime are Strings. getWeekRankingTimes and getMonthRankingTimes return
     * BillboardTimeBean lists for a user.
     */
    Flowable<Result<List<RankBillboardBean>>> getStarRankingList(String userId, String startTime, String endTime, String pageNo);


    /**
     * submitReport takes a type argument, as getReportReasonList does, followed by beReportedId,
     * reasonId and free-text details.
     */
    Flowable<Result<Object>> submitReport(String userId, String type, String beReportedId, String reasonId, String details);

    Flowable<Result<String>> getStationAgreement();

    Flowable<Result<GroupBean>> getGroupId(String userId);

    Flowable<Result<List<SupportListBean>>> getSupportCollectionList(String userId, String pageNo);

    Flowable<Result<Object>> submitFeedback(String userId, String describe, String contact);

    /**
     * pageNo is typed as String, so callers convert any numeric value to a String before passing it.
     */
    Flowable<Result<List<SearchBean>>> searchStars(String userId, String keyWord, String indices, String pageNo);

    Flowable<Result<CommentBean>> releaseVoteComment(String userId, String voteId, String replyId, String content, String imei);

    Flowable<Result<String>> getLevelPrivilege();

    Flowable<Result<ExperienceBean>> getLevelExperience(String userId);

    Flowable<Result<Object>> deleteSupport(String userId, String id);

    Flowable<Result<InfoDetailBean>> getInformationDetails(String userId, String id, String imei);


    Flowable<Result<List<VoteListBean>>> getVoteList(String userId, String pageNo, String relationStarId, String authorUserId);

    Flowable<Result<List<LevelBean>>> getLevelList();

    Flowable<Result<FindListBean>> getDiscoveryPage(String userId);

    Flowable<Result<Object>> deleteSupportComment(String userId, String id);

    /**
     * This call puts pageNo before type, while getMyInformationList puts type before pageNo.
     * Replacing one call with the other therefore also means reordering the arguments.
     */
    Flowable<Result<List<InfoListBean>>> getInformationCollectionList(String userId, String pageNo, String type);


    Flowable<Result<Object>> rewardVote(String userId, String voteId, String sauceCount, String imei);

    /**
     * This is the only call in the interface whose payload is an Integer.
     */
    Flowable<Result<Integer>> getInformationLevelNeed();

    Flowable<Result<List<BillboardTimeBean>>> getWeekRankingTimes(String userId);

    Flowable<Result<Object>> deleteInformationComment(String userId, String id);

    Flowable<Result<LikeBean>> toggleInformationLike(String userId, String informationId, String imei);

    Flowable<Result<String>> getAnchorAgreement();

    Flowable<Result<List<BillboardTimeBean>>> getMonthRankingTimes(String userId);

    Flowable<Result<TopBean>> toggleSupportTop(String userId, String id);

    Flowable<Result<LikeBean>> toggleSupportLike(String userId, String supportId, String imei);

    Flowable<Result<String>> getRankRule();

    Flowable<Result<BindThirdAccountBean>> getThirdAccountBindingState(String userId);

    Flowable<Result<List<SupportListBean>>> getJoinedSupportList(String userId, String pageNo);

    Flowable<Result<LikeBean>> toggleInformationCommentLike(String userId, String informationCommentId, String imei);

    Flowable<Result<List<AboutUsBean>>> getAboutUsList();

    Flowable<Result<InviteDetailBean>> getInviteDetails(String userId);


    Flowable<Result<List<SupportListBean>>> getStartedSupportList(String userId, String pageNo);

    Flowable<Result<LikeBean>> toggleSupportCommentLike(String userId, String supportCommentId, String imei);

    Flowable<Result<LatestVersionBean>> getLatestAndroidVersion();

    Flowable<Result<List<SupportRankListBean>>> getSupportRankingList(String supportId, String pageNo);

    Flowable<Result<SupportDetailBean>> getSupportDetails(String userId, String id, String imei);

    Flowable<Result<List<WithdrawalsLimitBean>>> getWithdrawalsLimit();

    Flowable<Result<String>> getExchangeRmb(String userId, String gold);

    Flowable<Result<List<InfoListBean>>> getMyInformationList(String userId, String type, String pageNo);

    Flowable<Result<List<GiftBean>>> getLiveGiftImages();


    Flowable<Result<ExchangeSauceBean>> getExchangeSauce(String userId, String exchangeId);

    Flowable<Result<List<CommentParentBean>>> getInformationParentComments(String userId, String informationId, String pageNo);

    Flowable<Result<List<GiftBean>>> getGiftList();


    Flowable<Result<String>> payAlipayRecharge(String userId, String rechargeId);


    Flowable<Result<List<CommentSonBean>>> getInformationSonComments(String informationId, String parentId, String pageNo);

    Flowable<Result<BillboardStarBean>> getRankingFirstStar();


    Flowable<Result<WeixinPayBean>> payWeixinRecharge(String userId, String rechargeId);

    Flowable<Result<List<CommentParentBean>>> getSupportParentComments(String userId, String supportId, String pageNo);


    /**
     * The hot words come back as plain Strings. searchStars also takes its keyWord and indices as
     * Strings.
     */
    Flowable<Result<List<String>>> getHotSearchWords();


    Flowable<Result<LivePlayBean>> enterLive(String userId, String anchorUserId);

    Flowable<Result<List<CommentSonBean>>> getSupportSonComments(String supportId, String parentId, String pageNo);


    Flowable<Result<Object>> leaveLive(String userId, String liveId);

    /**
     * category narrows which payment entries are listed, and the results are paged by pageNo like
     * the other lists.
     */
    Flowable<Result<List<BalanceOfPayMentsBean>>> getPaymentDetails(String userId, String category, String pageNo);

    Flowable<Result<List<StarBean>>> getStarList(String userId, String pageNo);

    /**
     * requestStartLive returns a PushLiveBean and takes the cover image as a URL String. enterLive
     * returns a LivePlayBean instead.
     */
    Flowable<Result<PushLiveBean>> requestStartLive(String userId, String title, String coverImageUrl);

    Flowable<Result<AttentionBean>> operateStarFollow(String userId, String starId);

    Flowable<Result<Object>> bindPhoneNumber(String userId, String phoneNumber, String smsCaptcha);

    Flowable<Result<List<StarBean>>> getMyFollowedStars(String userId, String pageNo);

    Flowable<Result<Object>> clickStartupAdvert(String imei, String userId, String advertId);


    /**
     * startStarSign and endStarSign share the same two Strings and both return SignBean, so only
     * the method name tells them apart.
     */
    Flowable<Result<SignBean>> startStarSign(String userId, String starId);

    Flowable<Result<Object>> jumpStartupAdvert(String imei, String userId, String advertId);

    Flowable<Result<SignBean>> endStarSign(String userId, String starId);

    Flowable<Result<Object>> noneStartupAdvert(String imei, String userId, String advertId);

    Flowable<Result<BillBoardBean>> getStarHitList(String userId, String starId);

    Flowable<Result<Object>> clickHomeAdvert(String imei, String userId, String advertId);

}
