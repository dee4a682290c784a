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

import io.reactivex.d_2;
import io.reactivex.k;

import java.util.List;

import okhttp3.v;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.l;
import retrofit2.b.o;
import retrofit2.b.q;
import retrofit2.b.t;

/**
 * Server endpoints for this module, one relative path per method. Every argument is a String, even
 * page numbers, counts and amounts, so callers format numbers themselves. Almost every call ends
 * with a "sign" value; only getGiftList and loadStartupAdvert take no arguments.
 */
public interface BizApiService {

  /**
   * Pairs with verifySmsCaptcha, which repeats the phoneNumber and type fields and adds the
   * received code.
   */
  @o(a = "smsCaptcha/sendCaptcha")
  d_2<Result<Object>> sendSmsCaptcha(@t(a = "phoneNumber") String phoneNumber,
      @t(a = "type") String type,
      @t(a = "sign") String sign);

  /**
   * Takes the same phoneNumber and type as sendSmsCaptcha, plus the code that was sent.
   */
  @o(a = "smsCaptcha/verification")
  d_2<Result<Object>> verifySmsCaptcha(@t(a = "phoneNumber") String phoneNumber,
      @t(a = "smsCaptcha") String smsCaptcha,
      @t(a = "type") String type,
      @t(a = "sign") String sign);

  /**
   * Password login. fastLogin below swaps the password for an smsCaptcha; both also send the
   * device imei.
   */
  @e
  @o(a = "app/user/login")
  d_2<Result<UserBean>> login(@c(a = "phoneNumber") String phoneNumber,
      @c(a = "password") String password,
      @c(a = "imei") String imei,
      @c(a = "sign") String sign);

  /**
   * 快速登陆
   */
  @o(a = "app/user/fastLogin")
  d_2<Result<UserBean>> fastLogin(@t(a = "phoneNumber") String phoneNumber,
      @t(a = "smsCaptcha") String smsCaptcha,
      @t(a = "imei") String imei,
      @t(a = "sign") String sign);

  /**
   * The smsCaptcha must be the one sent to the phoneNumber being bound to this userId.
   */
  @o(a = "app/user/bindPhoneNumber")
  d_2<Result<Object>> bindPhoneNumber(@t(a = "userId") String userId,
      @t(a = "phoneNumber") String phoneNumber,
      @t(a = "smsCaptcha") String smsCaptcha,
      @t(a = "sign") String sign);

  /**
   * Logs in with a third-party account by type and thirdId alone. bindThirdAccountAndLogin is the
   * variant that also carries a profile and a phone number with its captcha.
   */
  @o(a = "app/thirdAccount/login")
  d_2<Result<UserBean>> loginThirdAccount(@t(a = "type") String type,
      @t(a = "thirdId") String thirdId,
      @t(a = "imei") String imei,
      @t(a = "sign") String sign);

  /**
   * Sends the third-party identity together with the profile fields, phoneNumber and smsCaptcha in
   * one request, then returns the logged-in user.
   */
  @o(a = "app/thirdAccount/bindingAndLogin")
  d_2<Result<UserBean>> bindThirdAccountAndLogin(@t(a = "type") String type,
      @t(a = "thirdId") String thirdId,
      @t(a = "sex") String sex,
      @t(a = "nickname") String nickname,
      @t(a = "headUrl") String headUrl,
      @t(a = "phoneNumber") String phoneNumber,
      @t(a = "smsCaptcha") String smsCaptcha,
      @t(a = "imei") String imei,
      @t(a = "sign") String sign);

  /**
   * 修改用户信息
   */
  @o(a = "app/user/modifyInfo")
  d_2<Result<UserBean>> modifyUserInfo(@t(a = "userId") String userId,
      @t(a = "sex") String sex,
      @t(a = "nickname") String nickname,
      @t(a = "headUrl") String headUrl,
      @t(a = "birthdayTime") String birthdayTime,
      @t(a = "personalitySign") String personalitySign,
      @t(a = "sign") String sign);

  /**
   * Needs two captchas: oldSmsCaptcha for oldPhoneNumber and smsCaptcha for the new phoneNumber.
   */
  @o(a = "app/user/editPhoneNumber")
  d_2<Result<Object>> editPhoneNumber(@t(a = "userId") String userId,
      @t(a = "oldPhoneNumber") String oldPhoneNumber,
      @t(a = "oldSmsCaptcha") String oldSmsCaptcha,
      @t(a = "phoneNumber") String phoneNumber,
      @t(a = "smsCaptcha") String smsCaptcha,
      @t(a = "sign") String sign);

  /**
   * Password reset by SMS carries no userId; the phoneNumber and its captcha identify the account.
   */
  @e
  @o(a = "app/user/modifyPwdBySms")
  d_2<Result<Object>> resetPasswordBySms(@c(a = "phoneNumber") String phoneNumber,
      @c(a = "smsCaptcha") String smsCaptcha,
      @c(a = "newPassword") String newPassword,
      @c(a = "sign") String sign);

  /**
   * Password change for a known userId; the old password replaces the captcha.
   */
  @e
  @o(a = "app/user/modifyPwdByOldPwd")
  d_2<Result<Object>> modifyPasswordByOldPassword(@c(a = "userId") String userId,
      @c(a = "oldPassword") String oldPassword,
      @c(a = "newPassword") String newPassword,
      @c(a = "sign") String sign);

  /**
   * 申请落地站主认证
   */
  @o(a = "app/user/auth/apply/stationmaster")
  d_2<Result<String>> applyStationmasterAuth(@t(a = "userId") String userId,
      @t(a = "phoneNumber") String phoneNumber,
      @t(a = "smsCaptcha") String smsCaptcha,
      @t(a = "realName") String realName,
      @t(a = "region") String region,
      @t(a = "cardNo") String cardNo,
      @t(a = "frontImage") String frontImage,
      @t(a = "behindImage") String behindImage,
      @t(a = "handImage") String handImage,
      @t(a = "blogLink") String blogLink,
      @t(a = "userStarId") String userStarId,
      @t(a = "sign") String sign);

  /**
   * 申请主播认证
   */
  @o(a = "app/user/auth/apply/anchor")
  d_2<Result<String>> applyAnchorAuth(@t(a = "userId") String userId,
      @t(a = "phoneNumber") String phoneNumber,
      @t(a = "smsCaptcha") String smsCaptcha,
      @t(a = "realName") String realName,
      @t(a = "region") String region,
      @t(a = "cardNo") String cardNo,
      @t(a = "frontImage") String frontImage,
      @t(a = "behindImage") String behindImage,
      @t(a = "handImage") String handImage,
      @t(a = "blogLink") String blogLink,
      @t(a = "userStarId") String userStarId,
      @t(a = "sign") String sign);

  /**
   * 获取已关联的落地站长信息
   */
  @f(a = "app/user/relationStarInfo")
  d_2<Result<StarUserBean>> getRelationStarInfo(@t(a = "userId") String userId,
      @t(a = "sign") String sign);

  /**
   * 信息列表
   */
  @f(a = "app/information/list")
  d_2<Result<List<InfoListBean>>> getInformationList(@t(a = "userId") String userId,
      @t(a = "type") String type,
      @t(a = "pageNo") String pageNo,
      @t(a = "relationStarId") String relationStarId,
      @t(a = "authorUserId") String authorUserId,
      @t(a = "sign") String sign);

  /**
   * 信息详情
   */
  @f(a = "app/information/details")
  d_2<Result<InfoDetailBean>> getInformationDetails(@t(a = "userId") String userId,
      @t(a = "id") String id,
      @t(a = "imei") String imei,
      @t(a = "sign") String sign);

  /**
   * 形象留言父评论
   */
  @f(a = "app/informationComment/parentList")
  d_2<Result<List<CommentParentBean>>> getInformationParentComments(
      @t(a = "userId") String userId,
      @t(a = "informationId") String informationId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * 形象留言子评论
   */
  @f(a = "app/informationComment/sonList")
  d_2<Result<List<CommentSonBean>>> getInformationSonComments(
      @t(a = "informationId") String informationId,
      @t(a = "parentId") String parentId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * 活动众筹详情
   */
  @f(a = "app/support/details")
  d_2<Result<SupportDetailBean>> getSupportDetails(@t(a = "userId") String userId,
      @t(a = "id") String id,
      @t(a = "imei") String imei,
      @t(a = "sign") String sign);

  /**
   * 活动众筹父评论
   */
  @f(a = "app/supportComment/parentList")
  d_2<Result<List<CommentParentBean>>> getSupportParentComments(
      @t(a = "userId") String userId,
      @t(a = "supportId") String supportId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * 活动众筹子评论
   */
  @f(a = "app/supportComment/sonList")
  d_2<Result<List<CommentSonBean>>> getSupportSonComments(
      @t(a = "supportId") String supportId,
      @t(a = "parentId") String parentId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * 获取推荐列表
   */
  @f(a = "app/recommend/list")
  d_2<Result<RecommendListBean>> getRecommendList(@t(a = "userId") String userId,
      @t(a = "pageNo") String pageNo,
      @t(a = "relationStarId") String relationStarId,
      @t(a = "authorUserId") String authorUserId,
      @t(a = "sign") String sign);

  /**
   * 获取礼品列表
   */
  @f(a = "app/systemSetting/gift/image_text")
  d_2<Result<List<GiftBean>>> getGiftList();

  /**
   * Support items started by userId, page by page. getJoinedSupportList below lists the ones the
   * user joined instead.
   */
  @f(a = "app/support/list-start")
  d_2<Result<List<SupportListBean>>> getStartedSupportList(@t(a = "userId") String userId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * 获取参与过的活动
   */
  @f(a = "app/support/list-join")
  d_2<Result<List<SupportListBean>>> getJoinedSupportList(@t(a = "userId") String userId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * 落地站长支援详情礼金排行榜
   */
  @f(a = "app/supportOrder/rankingList")
  d_2<Result<List<SupportRankListBean>>> getSupportRankingList(
      @t(a = "supportId") String supportId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * 收藏列表支援众筹
   */
  @f(a = "app/supportCollection/list")
  d_2<Result<List<SupportListBean>>> getSupportCollectionList(@t(a = "userId") String userId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * 获取启动图
   */
  @f(a = "app/advert/startup")
  d_2<Result<BannerBean>> loadStartupAdvert();

  /**
   * 获取我的信息列表
   */
  @f(a = "app/information/myList")
  d_2<Result<List<InfoListBean>>> getMyInformationList(@t(a = "userId") String userId,
      @t(a = "type") String type,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * 获取我的关注主播列表
   */
  @f(a = "app/userFollow/myFollow")
  d_2<Result<List<AttentionUserBean>>> getMyFollowList(@t(a = "userId") String userId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * 获取关注我的用户列表
   */
  @f(a = "app/userFollow/followMe")
  d_2<Result<List<AttentionUserBean>>> getFollowMeList(@t(a = "userId") String userId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * 获取我的关注站长列表
   */
  @f(a = "app/userFollow/myFollowStationmaster")
  d_2<Result<List<AttentionUserBean>>> getMyFollowStationmasterList(
      @t(a = "userId") String userId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * Returns the group record for userId, keyed by no other field.
   */
  @f(a = "app/imGroup/getGroupId")
  d_2<Result<GroupBean>> getGroupId(@t(a = "userId") String userId,
      @t(a = "sign") String sign);

  /**
   * 获取可进行的举报
   */
  @f(a = "app/reportReason/list")
  d_2<Result<List<JubaoBean>>> getReportReasonList(@t(a = "userId") String userId,
      @t(a = "type") String type,
      @t(a = "sign") String sign);

  /**
   * 获取信息打赏排行
   */
  @f(a = "app/informationReward/rankingList")
  d_2<Result<List<InfoGiftRankListBean>>> getInformationRewardRanking(
      @t(a = "informationId") String informationId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * 获取邀请好友活动详情
   */
  @f(a = "app/inviteFriendsActivity/details")
  d_2<Result<InviteDetailBean>> getInviteDetails(@t(a = "userId") String userId,
      @t(a = "sign") String sign);

  /**
   * 获取邀请记录
   */
  @f(a = "app/inviteFriendsActivity/inviteRecord")
  d_2<Result<List<InviteFriend>>> getInviteRecords(@t(a = "userId") String userId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * Sends userId and imei and reads back a BillboardCountBean.
   */
  @e
  @o(a = "app/shareNotify/hitListRanking")
  d_2<Result<BillboardCountBean>> getHitListRanking(@c(a = "userId") String userId,
      @c(a = "imei") String imei,
      @c(a = "sign") String sign);

  /**
   * Binds inviteCode to userId for this imei; the outcome comes back as a FillInviteCodeBean.
   */
  @e
  @o(a = "app/inviteFriendsActivity/fillInviteCode")
  d_2<Result<FillInviteCodeBean>> fillInviteCode(@c(a = "userId") String userId,
      @c(a = "inviteCode") String inviteCode,
      @c(a = "imei") String imei,
      @t(a = "sign") String sign);

  /**
   * One call submits one optionId for one voteId.
   */
  @e
  @o(a = "app/vote/submitOption")
  d_2<Result<VoteSubmitBean>> submitVoteOption(@c(a = "userId") String userId,
      @c(a = "voteId") String voteId,
      @c(a = "optionId") String optionId,
      @c(a = "sign") String sign);

  /**
   * Vote details for id, sent with the viewer's userId and imei.
   */
  @f(a = "app/vote/details")
  d_2<Result<VoteDetailBean>> getVoteDetails(@t(a = "id") String id,
      @t(a = "userId") String userId,
      @t(a = "imei") String imei,
      @t(a = "sign") String sign);

  /**
   * Like action on a vote; the response LikeBean carries the resulting like state. The
   * comment-like call below follows the same shape with voteCommentId.
   */
  @e
  @o(a = "app/voteLike/operation")
  d_2<Result<LikeBean>> likeVote(@c(a = "userId") String userId,
      @c(a = "voteId") String voteId,
      @c(a = "imei") String imei,
      @c(a = "sign") String sign);

  @e
  @o(a = "app/voteCommentLike/operation")
  d_2<Result<LikeBean>> toggleVoteCommentLike(@c(a = "userId") String userId,
      @c(a = "voteCommentId") String voteCommentId,
      @c(a = "imei") String imei,
      @c(a = "sign") String sign);

  /**
   * Posts a vote comment. replyId sits beside voteId and content, and the result is a CommentBean.
   */
  @e
  @o(a = "app/voteComment/release")
  d_2<Result<CommentBean>> releaseVoteComment(@c(a = "userId") String userId,
      @c(a = "voteId") String voteId,
      @c(a = "replyId") String replyId,
      @c(a = "content") String content,
      @c(a = "imei") String imei,
      @c(a = "sign") String sign);

  /**
   * Deletes a vote comment by id on behalf of userId.
   */
  @e
  @o(a = "app/voteComment/delete")
  d_2<Result<Object>> deleteVoteComment(@c(a = "userId") String userId,
      @c(a = "id") String id,
      @c(a = "sign") String sign);

  /**
   * Top-level vote comments, one page per pageNo. The matching sonList call takes a parentId from
   * these.
   */
  @f(a = "app/voteComment/parentList")
  d_2<Result<List<CommentParentBean>>> getVoteParentComments(@t(a = "voteId") String voteId,
      @t(a = "userId") String userId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * Replies under parentId within voteId, one page per pageNo.
   */
  @f(a = "app/voteComment/sonList")
  d_2<Result<List<CommentSonBean>>> getVoteSonComments(@t(a = "voteId") String voteId,
      @t(a = "parentId") String parentId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * Reuses InfoGiftRankListBean, the same element type as the information reward ranking.
   */
  @f(a = "app/voteReward/rankingList")
  d_2<Result<List<InfoGiftRankListBean>>> getVoteRewardRanking(@t(a = "voteId") String voteId,
      @t(a = "pageNo") String pageNo,
      @t(a = "sign") String sign);

  /**
   * sauceCount is the reward amount, sent as a string.
   */
  @e
  @o(a = "app/voteReward/reward")
  d_2<Result<Object>> rewardVote(@c(a = "userId") String userId,
      @c(a = "voteId") String voteId,
      @c(a = "sauceCount") String sauceCount,
      @c(a = "imei") String imei,
      @c(a = "sign") String sign);

  /**
   * Top-flag action on a support item; the TopBean response holds the resulting state.
   */
  @o(a = "app/support/operationIsTop")
  d_2<Result<TopBean>> toggleSupportTop(@t(a = "userId") String userId,
      @t(a = "id") String id,
      @t(a = "sign") String sign);

  /**
   * Creating a support item sends no id and no relationStarId. updateSupport sends both, next to
   * the same content fields.
   */
  @e
  @o(a = "app/support/release")
  d_2<Result<Object>> releaseSupport(@c(a = "userId") String userId,
      @c(a = "title") String title,
      @c(a = "content") String content,
      @c(a = "coverImage") String coverImage,
      @c(a = "startTime") String startTime,
      @c(a = "endTime") String endTime,
      @c(a = "targetMoney") String targetMoney,
      @c(a = "isRefund") String isRefund,
      @c(a = "item") String item,
      @c(a = "sign") String sign);

  /**
   * Update takes the full set of fields again, with id naming the item and relationStarId added.
   */
  @o(a = "app/support/update")
  d_2<Result<Object>> updateSupport(@t(a = "userId") String userId,
      @t(a = "id") String id,
      @t(a = "title") String title,
      @t(a = "content") String content,
      @t(a = "coverImage") String coverImage,
      @t(a = "startTime") String startTime,
      @t(a = "endTime") String endTime,
      @t(a = "targetMoney") String targetMoney,
      @t(a = "isRefund") String isRefund,
      @t(a = "item") String item,
      @t(a = "relationStarId") String relationStarId,
      @t(a = "sign") String sign);

  /**
   * Deletes support item id on behalf of userId.
   */
  @o(a = "app/support/delete")
  d_2<Result<Object>> deleteSupport(@t(a = "userId") String userId,
      @t(a = "id") String id,
      @t(a = "sign") String sign);

  /**
   * Same fields as releaseVoteComment, with supportId in place of voteId.
   */
  @o(a = "app/supportComment/release")
  d_2<Result<CommentBean>> releaseSupportComment(@t(a = "userId") String userId,
      @t(a = "supportId") String supportId,
      @t(a = "replyId") String replyId,
      @t(a = "content") String content,
      @t(a = "imei") String imei,
      @t(a = "sign") String sign);

  @o(a = "app/supportComment/delete")
  d_2<Result<Object>> deleteSupportComment(@t(a = "userId") String userId,
      @t(a = "id") String id,
      @t(a = "sign") String sign);

  /**
   * Like action on a support item; the response is a LikeBean.
   */
  @o(a = "app/supportLike/operation")
  d_2<Result<LikeBean>> toggleSupportLike(@t(a = "userId") String userId,
      @t(a = "supportId") String supportId,
      @t(a = "imei") String imei,
      @t(a = "sign") String sign);

  @o(a = "app/supportCommentLike/operation")
  d_2<Result<LikeBean>> toggleSupportCommentLike(@t(a = "userId") String userId,
      @t(a = "supportCommentId") String supportCommentId,
      @t(a = "imei") String imei,
      @t(a = "sign") String sign);

  /**
   * Collect action on a support item; the CollectionBean response reflects the result.
   */
  @o(a = "app/supportCollection/operation")
  d_2<Result<CollectionBean>> toggleSupportCollection(@t(a = "userId") String userId,
      @t(a = "supportId") String supportId,
      @t(a = "sign") String sign);

  /**
   * Like action on an information item; the response is a LikeBean.
   */
  @o(a = "app/informationLike/operation")
  d_2<Result<LikeBean>> toggleInformationLike(@t(a = "userId") String userId,
      @t(a = "informationId") String informationId,
      @t(a = "imei") String imei,
      @t(a = "sign") String sign);

  @o(a = "app/informationCommentLike/operation")
  d_2<Result<LikeBean>> toggleInformationCommentLike(@t(a = "userId") String userId,
      @t(a = "informationCommentId") String informationCommentId,
      @t(a = "imei") String imei,
      @t(a = "sign") String sign);

  /**
   * Collect action on an information item; the response is a CollectionBean.
   */
  @o(a = "app/informationCollection/operation")
  d_2<Result<CollectionBean>> toggleInformationCollection(@t(a = "userId") String userId,
      @t(a = "informationId") String informationId,
      @t(a = "sign") String sign);

  /**
   * Posts an information comment. replyId sits beside informationId, and the result is a
   * CommentBean.
   */
  @o(a = "app/informationComment/release")
  d_2<Result<CommentBean>> releaseInformationComment(@t(a = "userId") String userId,
      @t(a = "informationId") String informationId,
      @t(a = "replyId") String replyId,
      @t(a = "content") String content,
      @t(a = "imei") String imei,
      @t(a = "sign") String sign);

  @o(a = "app/informationComment/delete")
  d_2<Result<Object>> deleteInformationComment(@t(a = "userId") String userId,
      @t(a = "id") String id,
      @t(a = "sign") String sign);

  /**
   * Top-flag action on an information item, returning a TopBean.
   */
  @o(a = "app/information/operationIsTop")
  d_2<Result<TopBean>> toggleInformationTop(@t(a = "userId") String userId,
      @t(a = "id") String id,
      @t(a = "sign") String sign);

  /**
   * Creating an information item sends type but no id. updateInformation sends id and no type, so
   * type is set only at release.
   */
  @e
  @o(a = "app/information/release")
  d_2<Result<Object>> releaseInformation(@c(a = "userId") String userId,
      @c(a = "type") String type,
      @c(a = "title") String title,
      @c(a = "content") String content,
      @c(a = "commentStatus") String commentStatus,
      @c(a = "relationStarId") String relationStarId,
      @c(a = "coverImage") String coverImage,
      @c(a = "sign") String sign);

  /**
   * Update resends title, content, commentStatus, relationStarId and coverImage for the item named
   * by id.
   */
  @o(a = "app/information/update")
  d_2<Result<Object>> updateInformation(@t(a = "userId") String userId,
      @t(a = "id") String id,
      @t(a = "title") String title,
      @t(a = "content") String content,
      @t(a = "commentStatus") String commentStatus,
      @t(a = "relationStarId") String relationStarId,
      @t(a = "coverImage") String coverImage,
      @t(a = "sign") String sign);

  @o(a = "app/information/delete")
  d_2<Result<Object>> deleteInformation(@t(a = "userId") String userId,
      @t(a = "id") String id,
      @t(a = "sign") String sign);

  /**
   * Collected information items for userId, filtered by type and paged by pageNo.
   */
  @o(a = "app/informationCollection/list")
  d_2<Result<List<InfoListBean>>> getInformationCollectionList(
      @t(a = "userId") String userId,
      @t(a = "pageNo") String pageNo,
      @t(a = "type") String type,
      @t(a = "sign") String sign);

  /**
   * sauceCount is the amount rewarded to informationId, sent as a string.
   */
  @f(a = "app/informationReward/reward")
  d_2<Result<Object>> rewardInformation(@t(a = "userId") String userId,
      @t(a = "informationId") String informationId,
      @t(a = "sauceCount") String sauceCount,
      @t(a = "imei") String imei,
      @t(a = "sign") String sign);

  /**
   * Follow action from userId toward followUserId; an AttentionBean comes back.
   */
  @o(a = "app/userFollow/operation")
  d_2<Result<AttentionBean>> toggleUserFollow(@t(a = "userId") String userId,
      @t(a = "followUserId") String followUserId,
      @t(a = "sign") String sign);

  /**
   * type and reasonId match what getReportReasonList takes and returns. beReportedId names the
   * reported target.
   */
  @o(a = "app/report/insert")
  d_2<Result<Object>> submitReport(@t(a = "userId") String userId,
      @t(a = "type") String type,
      @t(a = "beReportedId") String beReportedId,
      @t(a = "reasonId") String reasonId,
      @t(a = "details") String details,
      @t(a = "sign") String sign);

  /**
   * describe and contact are passed through as typed.
   */
  @o(a = "app/feedback/submit")
  d_2<Result<Object>> submitFeedback(@t(a = "userId") String userId,
      @t(a = "describe") String describe,
      @t(a = "contact") String contact,
      @t(a = "sign") String sign);

  /**
   * Single-image upload. It answers with one ImageBean.DataBean, while uploadImages answers with a
   * list of whole ImageBean values, so the two results are read differently. Both use return type
   * k rather than d_2.
   */
  @o(a = "image/upload")
  @l
  k<Result<ImageBean.DataBean>> uploadImage(@t(a = "userId") String userId,
      @t(a = "sign") String sign,
      @q v.b image);

  /**
   * Sends every element of images in one request and returns one ImageBean per uploaded image.
   */
  @o(a = "image/multiUpload")
  @l
  k<Result<List<ImageBean>>> uploadImages(@t(a = "userId") String userId,
      @t(a = "sign") String sign,
      @q List<v.b> images);
}
