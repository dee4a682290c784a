/*
 * Declares the Retrofit endpoints the app calls on its server: SMS captcha, login and account
 * binding, profile edits, information posts, support entries, votes, follows, invites, reports,
 * feedback and image upload. Each method maps one HTTP request, and Retrofit builds the
 * implementation, placing each argument in the query string, a form-encoded body or a multipart
 * part according to its annotation. Apart from getGiftList and loadStartupAdvert, each method
 * takes a sign argument sent alongside the others. Every argument is a String, so callers convert
 * page numbers, counts and ids to text first, and every response comes back wrapped in Result.
 */
package com.mb.picvisionlive.business.biz.api;

import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.AttentionUserBean;
import com.mb.picvisionlive.business.biz.bean.BannerBean;
import com.mb.picvisionlive.business.biz.bean.BillboardCountBean;
import com.mb.picvisionlive.business.biz.bean.CollectionBean;
import com.mb.picvisionlive.business.biz.bean.CommentBean;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.CommentSonBean;
import com.mb.picvisionlive.business.biz.bean.FillInviteCodeBean;
import com.mb.picvisionlive.business.biz.bean.GiftBean;
import com.mb.picvisionlive.business.biz.bean.GroupBean;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.biz.bean.InfoDetailBean;
import com.mb.picvisionlive.business.biz.bean.InfoGiftRankListBean;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.InviteDetailBean;
import com.mb.picvisionlive.business.biz.bean.InviteFriend;
import com.mb.picvisionlive.business.biz.bean.JubaoBean;
import com.mb.picvisionlive.business.biz.bean.LikeBean;
import com.mb.picvisionlive.business.biz.bean.RecommendListBean;
import com.mb.picvisionlive.business.biz.bean.StarUserBean;
import com.mb.picvisionlive.business.biz.bean.SupportDetailBean;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.biz.bean.SupportRankListBean;
import com.mb.picvisionlive.business.biz.bean.TopBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.biz.bean.VoteDetailBean;
import com.mb.picvisionlive.business.biz.bean.VoteSubmitBean;
import com.mb.picvisionlive.frame.http.Result;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit creates this interface's implementation at runtime, and paths without a leading slash
 * resolve against its configured base URL; with the RxJava 2 call adapter these return types need,
 * a Flowable sends its request only when subscribed, and each new subscription sends it again.
 */
public interface BizApiService {

  /**
   * Although this is a POST, all three values go in the URL query string and the request carries
   * no body; type and sign are passed through exactly as given.
   */
  @POST("smsCaptcha/sendCaptcha")
  Flowable<Result<Object>> sendSmsCaptcha(@Query("phoneNumber") String phoneNumber,
      @Query("type") String type,
      @Query("sign") String sign);

  /**
   * Same query-only POST shape as sendSmsCaptcha, adding the smsCaptcha the user entered.
   */
  @POST("smsCaptcha/verification")
  Flowable<Result<Object>> verifySmsCaptcha(@Query("phoneNumber") String phoneNumber,
      @Query("smsCaptcha") String smsCaptcha,
      @Query("type") String type,
      @Query("sign") String sign);

  @FormUrlEncoded
  @POST("app/user/login")
  Flowable<Result<UserBean>> login(@Field("phoneNumber") String phoneNumber,
      @Field("password") String password,
      @Field("imei") String imei,
      @Field("sign") String sign);

  /**
   * 快速登陆
   */
  @POST("app/user/fastLogin")
  Flowable<Result<UserBean>> fastLogin(@Query("phoneNumber") String phoneNumber,
      @Query("smsCaptcha") String smsCaptcha,
      @Query("imei") String imei,
      @Query("sign") String sign);

  /**
   * Binds phoneNumber to an existing userId using an smsCaptcha; the payload is typed as Object,
   * so callers get no typed data back.
   */
  @POST("app/user/bindPhoneNumber")
  Flowable<Result<Object>> bindPhoneNumber(@Query("userId") String userId,
      @Query("phoneNumber") String phoneNumber,
      @Query("smsCaptcha") String smsCaptcha,
      @Query("sign") String sign);

  /**
   * Answers with the same UserBean type as login and fastLogin, so the caller can handle every
   * login path the same way.
   */
  @POST("app/thirdAccount/login")
  Flowable<Result<UserBean>> loginThirdAccount(@Query("type") String type,
      @Query("thirdId") String thirdId,
      @Query("imei") String imei,
      @Query("sign") String sign);

  /**
   * Sends third-party id, profile fields and phone verification in one request; every value,
   * headUrl included, is URL-encoded into the query string.
   */
  @POST("app/thirdAccount/bindingAndLogin")
  Flowable<Result<UserBean>> bindThirdAccountAndLogin(@Query("type") String type,
      @Query("thirdId") String thirdId,
      @Query("sex") String sex,
      @Query("nickname") String nickname,
      @Query("headUrl") String headUrl,
      @Query("phoneNumber") String phoneNumber,
      @Query("smsCaptcha") String smsCaptcha,
      @Query("imei") String imei,
      @Query("sign") String sign);

  /**
   * 修改用户信息
   */
  @POST("app/user/modifyInfo")
  Flowable<Result<UserBean>> modifyUserInfo(@Query("userId") String userId,
      @Query("sex") String sex,
      @Query("nickname") String nickname,
      @Query("headUrl") String headUrl,
      @Query("birthdayTime") String birthdayTime,
      @Query("personalitySign") String personalitySign,
      @Query("sign") String sign);

  /**
   * Sends two captchas in one request, one for oldPhoneNumber and one for the new phoneNumber, so
   * both must be collected before calling.
   */
  @POST("app/user/editPhoneNumber")
  Flowable<Result<Object>> editPhoneNumber(@Query("userId") String userId,
      @Query("oldPhoneNumber") String oldPhoneNumber,
      @Query("oldSmsCaptcha") String oldSmsCaptcha,
      @Query("phoneNumber") String phoneNumber,
      @Query("smsCaptcha") String smsCaptcha,
      @Query("sign") String sign);

  /**
   * Resets the password with an SMS captcha instead of the old password; like login, it keeps both
   * secrets in a form body.
   */
  @FormUrlEncoded
  @POST("app/user/modifyPwdBySms")
  Flowable<Result<Object>> resetPasswordBySms(@Field("phoneNumber") String phoneNumber,
      @Field("smsCaptcha") String smsCaptcha,
      @Field("newPassword") String newPassword,
      @Field("sign") String sign);

  /**
   * Counterpart of resetPasswordBySms for a known userId: it is checked with oldPassword rather
   * than a captcha, and it also uses a form body.
   */
  @FormUrlEncoded
  @POST("app/user/modifyPwdByOldPwd")
  Flowable<Result<Object>> modifyPasswordByOldPassword(@Field("userId") String userId,
      @Field("oldPassword") String oldPassword,
      @Field("newPassword") String newPassword,
      @Field("sign") String sign);

  /**
   * 申请落地站主认证
   */
  @POST("app/user/auth/apply/stationmaster")
  Flowable<Result<String>> applyStationmasterAuth(@Query("userId") String userId,
      @Query("phoneNumber") String phoneNumber,
      @Query("smsCaptcha") String smsCaptcha,
      @Query("realName") String realName,
      @Query("region") String region,
      @Query("cardNo") String cardNo,
      @Query("frontImage") String frontImage,
      @Query("behindImage") String behindImage,
      @Query("handImage") String handImage,
      @Query("blogLink") String blogLink,
      @Query("userStarId") String userStarId,
      @Query("sign") String sign);

  /**
   * 申请主播认证
   */
  @POST("app/user/auth/apply/anchor")
  Flowable<Result<String>> applyAnchorAuth(@Query("userId") String userId,
      @Query("phoneNumber") String phoneNumber,
      @Query("smsCaptcha") String smsCaptcha,
      @Query("realName") String realName,
      @Query("region") String region,
      @Query("cardNo") String cardNo,
      @Query("frontImage") String frontImage,
      @Query("behindImage") String behindImage,
      @Query("handImage") String handImage,
      @Query("blogLink") String blogLink,
      @Query("userStarId") String userStarId,
      @Query("sign") String sign);

  /**
   * 获取已关联的落地站长信息
   */
  @GET("app/user/relationStarInfo")
  Flowable<Result<StarUserBean>> getRelationStarInfo(@Query("userId") String userId,
      @Query("sign") String sign);

  /**
   * 信息列表
   */
  @GET("app/information/list")
  Flowable<Result<List<InfoListBean>>> getInformationList(@Query("userId") String userId,
      @Query("type") String type,
      @Query("pageNo") String pageNo,
      @Query("relationStarId") String relationStarId,
      @Query("authorUserId") String authorUserId,
      @Query("sign") String sign);

  /**
   * 信息详情
   */
  @GET("app/information/details")
  Flowable<Result<InfoDetailBean>> getInformationDetails(@Query("userId") String userId,
      @Query("id") String id,
      @Query("imei") String imei,
      @Query("sign") String sign);

  /**
   * 形象留言父评论
   */
  @GET("app/informationComment/parentList")
  Flowable<Result<List<CommentParentBean>>> getInformationParentComments(
      @Query("userId") String userId,
      @Query("informationId") String informationId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * 形象留言子评论
   */
  @GET("app/informationComment/sonList")
  Flowable<Result<List<CommentSonBean>>> getInformationSonComments(
      @Query("informationId") String informationId,
      @Query("parentId") String parentId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * 活动众筹详情
   */
  @GET("app/support/details")
  Flowable<Result<SupportDetailBean>> getSupportDetails(@Query("userId") String userId,
      @Query("id") String id,
      @Query("imei") String imei,
      @Query("sign") String sign);

  /**
   * 活动众筹父评论
   */
  @GET("app/supportComment/parentList")
  Flowable<Result<List<CommentParentBean>>> getSupportParentComments(
      @Query("userId") String userId,
      @Query("supportId") String supportId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * 活动众筹子评论
   */
  @GET("app/supportComment/sonList")
  Flowable<Result<List<CommentSonBean>>> getSupportSonComments(
      @Query("supportId") String supportId,
      @Query("parentId") String parentId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * 获取推荐列表
   */
  @GET("app/recommend/list")
  Flowable<Result<RecommendListBean>> getRecommendList(@Query("userId") String userId,
      @Query("pageNo") String pageNo,
      @Query("relationStarId") String relationStarId,
      @Query("authorUserId") String authorUserId,
      @Query("sign") String sign);

  /**
   * 获取礼品列表
   */
  @GET("app/systemSetting/gift/image_text")
  Flowable<Result<List<GiftBean>>> getGiftList();

  /**
   * Returns one page per call of the support entries started by userId; the caller converts its
   * page counter to text, so page 2 is sent as "2".
   */
  @GET("app/support/list-start")
  Flowable<Result<List<SupportListBean>>> getStartedSupportList(@Query("userId") String userId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * 获取参与过的活动
   */
  @GET("app/support/list-join")
  Flowable<Result<List<SupportListBean>>> getJoinedSupportList(@Query("userId") String userId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * 落地站长支援详情礼金排行榜
   */
  @GET("app/supportOrder/rankingList")
  Flowable<Result<List<SupportRankListBean>>> getSupportRankingList(
      @Query("supportId") String supportId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * 收藏列表支援众筹
   */
  @GET("app/supportCollection/list")
  Flowable<Result<List<SupportListBean>>> getSupportCollectionList(@Query("userId") String userId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * 获取启动图
   */
  @GET("app/advert/startup")
  Flowable<Result<BannerBean>> loadStartupAdvert();

  /**
   * 获取我的信息列表
   */
  @GET("app/information/myList")
  Flowable<Result<List<InfoListBean>>> getMyInformationList(@Query("userId") String userId,
      @Query("type") String type,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * 获取我的关注主播列表
   */
  @GET("app/userFollow/myFollow")
  Flowable<Result<List<AttentionUserBean>>> getMyFollowList(@Query("userId") String userId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * 获取关注我的用户列表
   */
  @GET("app/userFollow/followMe")
  Flowable<Result<List<AttentionUserBean>>> getFollowMeList(@Query("userId") String userId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * 获取我的关注站长列表
   */
  @GET("app/userFollow/myFollowStationmaster")
  Flowable<Result<List<AttentionUserBean>>> getMyFollowStationmasterList(
      @Query("userId") String userId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * GET with userId and sign in the query, answered with a GroupBean.
   */
  @GET("app/imGroup/getGroupId")
  Flowable<Result<GroupBean>> getGroupId(@Query("userId") String userId,
      @Query("sign") String sign);

  /**
   * 获取可进行的举报
   */
  @GET("app/reportReason/list")
  Flowable<Result<List<JubaoBean>>> getReportReasonList(@Query("userId") String userId,
      @Query("type") String type,
      @Query("sign") String sign);

  /**
   * 获取信息打赏排行
   */
  @GET("app/informationReward/rankingList")
  Flowable<Result<List<InfoGiftRankListBean>>> getInformationRewardRanking(
      @Query("informationId") String informationId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * 获取邀请好友活动详情
   */
  @GET("app/inviteFriendsActivity/details")
  Flowable<Result<InviteDetailBean>> getInviteDetails(@Query("userId") String userId,
      @Query("sign") String sign);

  /**
   * 获取邀请记录
   */
  @GET("app/inviteFriendsActivity/inviteRecord")
  Flowable<Result<List<InviteFriend>>> getInviteRecords(@Query("userId") String userId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * Despite its get prefix, this is a form-encoded POST; userId, imei and sign go in the body, and
   * the answer is a BillboardCountBean.
   */
  @FormUrlEncoded
  @POST("app/shareNotify/hitListRanking")
  Flowable<Result<BillboardCountBean>> getHitListRanking(@Field("userId") String userId,
      @Field("imei") String imei,
      @Field("sign") String sign);

  /**
   * Mixes placements: userId, inviteCode and imei go in the form body, while sign is appended to
   * the URL query, so the server reads sign from a different part of the request than the other
   * three.
   */
  @FormUrlEncoded
  @POST("app/inviteFriendsActivity/fillInviteCode")
  Flowable<Result<FillInviteCodeBean>> fillInviteCode(@Field("userId") String userId,
      @Field("inviteCode") String inviteCode,
      @Field("imei") String imei,
      @Query("sign") String sign);

  /**
   * Returns a VoteSubmitBean, unlike the Object payload of write calls such as deleteVoteComment.
   */
  @FormUrlEncoded
  @POST("app/vote/submitOption")
  Flowable<Result<VoteSubmitBean>> submitVoteOption(@Field("userId") String userId,
      @Field("voteId") String voteId,
      @Field("optionId") String optionId,
      @Field("sign") String sign);

  /**
   * The parameter order is id before userId, the reverse of getInformationDetails and
   * getSupportDetails, so positional arguments must follow this signature.
   */
  @GET("app/vote/details")
  Flowable<Result<VoteDetailBean>> getVoteDetails(@Query("id") String id,
      @Query("userId") String userId,
      @Query("imei") String imei,
      @Query("sign") String sign);

  /**
   * Posts to the voteLike operation path with a form body and returns a LikeBean; the support and
   * information like operations use the same path shape but send query parameters instead.
   */
  @FormUrlEncoded
  @POST("app/voteLike/operation")
  Flowable<Result<LikeBean>> likeVote(@Field("userId") String userId,
      @Field("voteId") String voteId,
      @Field("imei") String imei,
      @Field("sign") String sign);

  /**
   * Same form-body shape as likeVote, but keyed by voteCommentId instead of voteId.
   */
  @FormUrlEncoded
  @POST("app/voteCommentLike/operation")
  Flowable<Result<LikeBean>> toggleVoteCommentLike(@Field("userId") String userId,
      @Field("voteCommentId") String voteCommentId,
      @Field("imei") String imei,
      @Field("sign") String sign);

  @FormUrlEncoded
  @POST("app/voteComment/release")
  Flowable<Result<CommentBean>> releaseVoteComment(@Field("userId") String userId,
      @Field("voteId") String voteId,
      @Field("replyId") String replyId,
      @Field("content") String content,
      @Field("imei") String imei,
      @Field("sign") String sign);

  /**
   * Deletes comment id for userId; the Object payload carries no typed data.
   */
  @FormUrlEncoded
  @POST("app/voteComment/delete")
  Flowable<Result<Object>> deleteVoteComment(@Field("userId") String userId,
      @Field("id") String id,
      @Field("sign") String sign);

  /**
   * First level of the two-level vote comment list, paged by pageNo; the replies under one parent
   * come from getVoteSonComments.
   */
  @GET("app/voteComment/parentList")
  Flowable<Result<List<CommentParentBean>>> getVoteParentComments(@Query("voteId") String voteId,
      @Query("userId") String userId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * Child comments are scoped by both voteId and parentId, and unlike the parent list, no userId
   * is sent.
   */
  @GET("app/voteComment/sonList")
  Flowable<Result<List<CommentSonBean>>> getVoteSonComments(@Query("voteId") String voteId,
      @Query("parentId") String parentId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * Reuses InfoGiftRankListBean, the same element type as getInformationRewardRanking, so one list
   * renderer can serve both rankings.
   */
  @GET("app/voteReward/rankingList")
  Flowable<Result<List<InfoGiftRankListBean>>> getVoteRewardRanking(@Query("voteId") String voteId,
      @Query("pageNo") String pageNo,
      @Query("sign") String sign);

  /**
   * sauceCount is passed as text, so 10 is sent as "10"; here it travels in a form body, whereas
   * rewardInformation sends the same value as a GET query.
   */
  @FormUrlEncoded
  @POST("app/voteReward/reward")
  Flowable<Result<Object>> rewardVote(@Field("userId") String userId,
      @Field("voteId") String voteId,
      @Field("sauceCount") String sauceCount,
      @Field("imei") String imei,
      @Field("sign") String sign);

  /**
   * Query-only POST to the support operationIsTop path for entry id, answered with a TopBean;
   * toggleInformationTop is the information counterpart.
   */
  @POST("app/support/operationIsTop")
  Flowable<Result<TopBean>> toggleSupportTop(@Query("userId") String userId,
      @Query("id") String id,
      @Query("sign") String sign);

  /**
   * Sends ten fields as a form body; item is a single String, so any structure in it has to be
   * encoded into text by the caller first.
   */
  @FormUrlEncoded
  @POST("app/support/release")
  Flowable<Result<Object>> releaseSupport(@Field("userId") String userId,
      @Field("title") String title,
      @Field("content") String content,
      @Field("coverImage") String coverImage,
      @Field("startTime") String startTime,
      @Field("endTime") String endTime,
      @Field("targetMoney") String targetMoney,
      @Field("isRefund") String isRefund,
      @Field("item") String item,
      @Field("sign") String sign);

  /**
   * Carries the fields of releaseSupport plus id and relationStarId, but as query parameters
   * rather than a form body, so long content ends up in the URL.
   */
  @POST("app/support/update")
  Flowable<Result<Object>> updateSupport(@Query("userId") String userId,
      @Query("id") String id,
      @Query("title") String title,
      @Query("content") String content,
      @Query("coverImage") String coverImage,
      @Query("startTime") String startTime,
      @Query("endTime") String endTime,
      @Query("targetMoney") String targetMoney,
      @Query("isRefund") String isRefund,
      @Query("item") String item,
      @Query("relationStarId") String relationStarId,
      @Query("sign") String sign);

  /**
   * Deletes support entry id for userId; there is no typed payload.
   */
  @POST("app/support/delete")
  Flowable<Result<Object>> deleteSupport(@Query("userId") String userId,
      @Query("id") String id,
      @Query("sign") String sign);

  /**
   * Same shape as releaseVoteComment, with supportId as the target and query parameters instead of
   * form fields; a null replyId is left out of the URL.
   */
  @POST("app/supportComment/release")
  Flowable<Result<CommentBean>> releaseSupportComment(@Query("userId") String userId,
      @Query("supportId") String supportId,
      @Query("replyId") String replyId,
      @Query("content") String content,
      @Query("imei") String imei,
      @Query("sign") String sign);

  /**
   * Mirrors deleteVoteComment, but sends its values as query parameters.
   */
  @POST("app/supportComment/delete")
  Flowable<Result<Object>> deleteSupportComment(@Query("userId") String userId,
      @Query("id") String id,
      @Query("sign") String sign);

  /**
   * Like operation for a support entry; imei travels with userId in the query string.
   */
  @POST("app/supportLike/operation")
  Flowable<Result<LikeBean>> toggleSupportLike(@Query("userId") String userId,
      @Query("supportId") String supportId,
      @Query("imei") String imei,
      @Query("sign") String sign);

  /**
   * Comment-level like for supports, keyed by supportCommentId and answered with a LikeBean.
   */
  @POST("app/supportCommentLike/operation")
  Flowable<Result<LikeBean>> toggleSupportCommentLike(@Query("userId") String userId,
      @Query("supportCommentId") String supportCommentId,
      @Query("imei") String imei,
      @Query("sign") String sign);

  /**
   * Answered with a CollectionBean; unlike the like operations, it sends no imei.
   */
  @POST("app/supportCollection/operation")
  Flowable<Result<CollectionBean>> toggleSupportCollection(@Query("userId") String userId,
      @Query("supportId") String supportId,
      @Query("sign") String sign);

  /**
   * Same query-only POST shape as toggleSupportLike, keyed by informationId.
   */
  @POST("app/informationLike/operation")
  Flowable<Result<LikeBean>> toggleInformationLike(@Query("userId") String userId,
      @Query("informationId") String informationId,
      @Query("imei") String imei,
      @Query("sign") String sign);

  /**
   * Comment-level like for information, mirroring toggleSupportCommentLike.
   */
  @POST("app/informationCommentLike/operation")
  Flowable<Result<LikeBean>> toggleInformationCommentLike(@Query("userId") String userId,
      @Query("informationCommentId") String informationCommentId,
      @Query("imei") String imei,
      @Query("sign") String sign);

  /**
   * Collection operation for information; like the support variant, it is answered with a
   * CollectionBean and sends no imei.
   */
  @POST("app/informationCollection/operation")
  Flowable<Result<CollectionBean>> toggleInformationCollection(@Query("userId") String userId,
      @Query("informationId") String informationId,
      @Query("sign") String sign);

  /**
   * replyId follows the same null-omission rule as in the vote and support comment releases.
   */
  @POST("app/informationComment/release")
  Flowable<Result<CommentBean>> releaseInformationComment(@Query("userId") String userId,
      @Query("informationId") String informationId,
      @Query("replyId") String replyId,
      @Query("content") String content,
      @Query("imei") String imei,
      @Query("sign") String sign);

  /**
   * Mirrors deleteSupportComment for information comments.
   */
  @POST("app/informationComment/delete")
  Flowable<Result<Object>> deleteInformationComment(@Query("userId") String userId,
      @Query("id") String id,
      @Query("sign") String sign);

  /**
   * Top operation for information id, returning a TopBean like toggleSupportTop.
   */
  @POST("app/information/operationIsTop")
  Flowable<Result<TopBean>> toggleInformationTop(@Query("userId") String userId,
      @Query("id") String id,
      @Query("sign") String sign);

  /**
   * Sends the post as a form body; type and commentStatus are passed as given, and a null
   * relationStarId is left out.
   */
  @FormUrlEncoded
  @POST("app/information/release")
  Flowable<Result<Object>> releaseInformation(@Field("userId") String userId,
      @Field("type") String type,
      @Field("title") String title,
      @Field("content") String content,
      @Field("commentStatus") String commentStatus,
      @Field("relationStarId") String relationStarId,
      @Field("coverImage") String coverImage,
      @Field("sign") String sign);

  /**
   * Has no type field, so the type chosen at release is not sent again; the remaining fields move
   * from the form body to the query string.
   */
  @POST("app/information/update")
  Flowable<Result<Object>> updateInformation(@Query("userId") String userId,
      @Query("id") String id,
      @Query("title") String title,
      @Query("content") String content,
      @Query("commentStatus") String commentStatus,
      @Query("relationStarId") String relationStarId,
      @Query("coverImage") String coverImage,
      @Query("sign") String sign);

  /**
   * Deletes information id for userId with query parameters only.
   */
  @POST("app/information/delete")
  Flowable<Result<Object>> deleteInformation(@Query("userId") String userId,
      @Query("id") String id,
      @Query("sign") String sign);

  /**
   * A POST that carries only query parameters, so there is no request body; pageNo comes before
   * type here, while getMyInformationList takes type first.
   */
  @POST("app/informationCollection/list")
  Flowable<Result<List<InfoListBean>>> getInformationCollectionList(
      @Query("userId") String userId,
      @Query("pageNo") String pageNo,
      @Query("type") String type,
      @Query("sign") String sign);

  /**
   * Sent as a GET, so userId, sauceCount and imei all appear in the URL; rewardVote posts the same
   * kind of values in a form body.
   */
  @GET("app/informationReward/reward")
  Flowable<Result<Object>> rewardInformation(@Query("userId") String userId,
      @Query("informationId") String informationId,
      @Query("sauceCount") String sauceCount,
      @Query("imei") String imei,
      @Query("sign") String sign);

  /**
   * Follow operation on followUserId on behalf of userId, answered with an AttentionBean.
   */
  @POST("app/userFollow/operation")
  Flowable<Result<AttentionBean>> toggleUserFollow(@Query("userId") String userId,
      @Query("followUserId") String followUserId,
      @Query("sign") String sign);

  /**
   * type, beReportedId, reasonId and details are all sent in the query string; getReportReasonList
   * takes the same type parameter and returns JubaoBean entries.
   */
  @POST("app/report/insert")
  Flowable<Result<Object>> submitReport(@Query("userId") String userId,
      @Query("type") String type,
      @Query("beReportedId") String beReportedId,
      @Query("reasonId") String reasonId,
      @Query("details") String details,
      @Query("sign") String sign);

  /**
   * The describe and contact texts travel in the query string, so Retrofit URL-encodes any spaces
   * or non-ASCII characters in them.
   */
  @POST("app/feedback/submit")
  Flowable<Result<Object>> submitFeedback(@Query("userId") String userId,
      @Query("describe") String describe,
      @Query("contact") String contact,
      @Query("sign") String sign);

  /**
   * Single-image upload. It answers with one ImageBean.DataBean, while uploadImages answers with a
   * list of whole ImageBean values, so the two results are read differently. Both use return type
   * Observable rather than Flowable.
   */
  @POST("image/upload")
  @Multipart
  Observable<Result<ImageBean.DataBean>> uploadImage(@Query("userId") String userId,
      @Query("sign") String sign,
      @Part MultipartBody.Part image);

  /**
   * Each element of images becomes its own multipart part, sent together with userId and sign in
   * the query string.
   */
  @POST("image/multiUpload")
  @Multipart
  Observable<Result<List<ImageBean>>> uploadImages(@Query("userId") String userId,
      @Query("sign") String sign,
      @Part List<MultipartBody.Part> images);
}
