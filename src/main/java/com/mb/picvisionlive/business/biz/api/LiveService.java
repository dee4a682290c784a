package com.mb.picvisionlive.business.biz.api;

import com.mb.picvisionlive.business.biz.bean.AnchorGiftRankListBean;
import com.mb.picvisionlive.business.biz.bean.BarrageBean;
import com.mb.picvisionlive.business.biz.bean.CommentListBean;
import com.mb.picvisionlive.business.biz.bean.GiftBean;
import com.mb.picvisionlive.business.biz.bean.GroupInfoBean;
import com.mb.picvisionlive.business.biz.bean.GroupMemberBean;
import com.mb.picvisionlive.business.biz.bean.HeartBeatBean;
import com.mb.picvisionlive.business.biz.bean.LiveGiveBean;
import com.mb.picvisionlive.business.biz.bean.LiveListBean;
import com.mb.picvisionlive.business.biz.bean.LivePlayBean;
import com.mb.picvisionlive.business.biz.bean.PushLiveBean;
import com.mb.picvisionlive.business.biz.bean.SystemMessageDetailBean;
import com.mb.picvisionlive.business.biz.bean.SystemMessageListBean;
import com.mb.picvisionlive.frame.http.Result;
import com.mb.picvisionlive.live_im.live.frame.model.UserLiveEntity;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 直播模块业务
 */
public interface LiveService {

    /**
     * 获取直播礼物接口图片链接
     */
    @GET("app/systemSetting/gift/image_live")
    Flowable<Result<List<GiftBean>>> getLiveGiftImages();

    /**
     * 获取直播列表
     */
    @POST("app/live/list")
    Flowable<Result<List<LiveListBean>>> getLiveList(@Query("pageNo") String pageNo, @Query("sign") String sign);

    /**
     * 进入直播
     */
    @POST("app/live/enterLive")
    Flowable<Result<LivePlayBean>> enterLive(@Query("userId") String userId, @Query("anchorUserId") String anchorUserId, @Query("sign") String sign);

    /**
     * 请求开始直播
     */
    @POST("app/live/requestStart")
    Flowable<Result<PushLiveBean>> requestStartLive(@Query("userId") String userId,
                                               @Query("title") String title,
                                               @Query("coverImageUrl") String coverImageUrl,
                                               @Query("sign") String sign);

    /**
     * 创建群组
     */
    @POST("app/imGroup/create")
    Flowable<Result<GroupInfoBean>> createGroup(@Query("userId") String userId,
                                           @Query("faceUrl") String faceUrl,
                                           @Query("name") String name,
                                           @Query("introduction") String introduction,
                                           @Query("sign") String sign);

    /**
     * 更新群信息
     */
    @POST("app/imGroup/update")
    Flowable<Result<GroupInfoBean>> updateGroup(@Query("userId") String userId,
                                           @Query("id") String groupId,
                                           @Query("faceUrl") String faceUrl,
                                           @Query("name") String name,
                                           @Query("introduction") String introduction,
                                           @Query("notification") String notification,
                                           @Query("applyJoinOption") String applyJoinOption,
                                           @Query("sign") String sign);

    /**
     * 房间keepAlive接口
     */
    @Multipart
    @POST("room/keepAlive")
    Flowable<Result<Object>> keepRoomAlive(@Part("userid")         RequestBody userid,
                                      @Part("avRoomId")       RequestBody avRoomId,
                                      @Part("number")         RequestBody number);

    /**
     * 删除直播频道
     *
     * @param userid      用户id
     * @param avRoomId    av房间id
     * @param chatRoomId  im房间id
     * @param taskId      任务id
     */
    @Multipart
    @POST("room/deleteLVBChannel")
    Flowable<Result<Object>> deleteLvbChannel(@Part("userid") RequestBody userid,
                                         @Part("avRoomId") RequestBody avRoomId,
                                         @Part("chatRoomId") RequestBody chatRoomId,
                                         @Part("taskId") RequestBody taskId);

    /**
     * 创建直播频道接口
     *
     * @param userid    用户id
     */
    @Multipart
    @POST("room/createLVBChannel")
    Flowable<Result<UserLiveEntity>> createLvbChannel(@Part("userid") RequestBody userid,
                                                 @Part("channelName") RequestBody channelName,
                                                 @Part("outputSourceType") RequestBody outputSourceType,
                                                 @Part("sourceName") RequestBody sourceName,
                                                 @Part("sourceType") RequestBody sourceType,
                                                 @Part("channelDescribe") RequestBody channelDescribe,
                                                 @Part("outputRate") RequestBody outputRate);

    /**
     * 注册房间信息
     *
     * @param userid 用户id
     * @param title 主题
     * @param pushUrl url
     * @param chatRoomId im房间id
     * @param uid 用户id（不是userid）
     * @param avatar 头像
     * @param userName 姓名
     * @param liveAddress 地址
     * @param liveRegion 区域
     * @param gender 性别
     */
    @Multipart
    @POST("room/registerRoom")
    Flowable<Result<Object>> registerRoom(@Part("userid") RequestBody userid,
                                     @Part("title") RequestBody title,
                                     @Part("pushUrl") RequestBody pushUrl,
                                     @Part("chatRoomId") RequestBody chatRoomId,
                                     @Part("avRoomId") RequestBody avRoomId,
                                     @Part("uid") RequestBody uid,
                                     @Part("avatar") RequestBody avatar,
                                     @Part("userName") RequestBody userName,
                                     @Part("liveAddress") RequestBody liveAddress,
                                     @Part("liveRegion") RequestBody liveRegion,
                                     @Part("gender") RequestBody gender,
                                     @Part("group") RequestBody group,
                                     @Part MultipartBody.Part file);

    /**
     * 群组成员列表接口
     */
    @GET("app/imGroup/list")
    Flowable<Result<List<GroupMemberBean>>> getGroupMembers(@Query("relationStarId") String relationStarId,
                                                       @Query("sign") String sign);

    /**
     * 离开直播
     */
    @POST("app/live/leaveLive")
    Flowable<Result<Object>> leaveLive(@Query("userId") String userId, @Query("liveId") String liveId,
                                  @Query("sign") String sign);

    /**
     * 发送弹幕
     */
    @POST("app/liveBarrage/send")
    Flowable<Result<BarrageBean>> sendBarrage(@Query("userId") String userId,
                                         @Query("anchorUserId") String anchorUserId,
                                         @Query("content") String content,
                                         @Query("sign") String sign);

    /**
     * 赠送礼物
     */
    @POST("app/liveGift/give")
    Flowable<Result<LiveGiveBean>> giveGift(@Query("userId") String userId,
                                       @Query("anchorUserId") String anchorUserId,
                                       @Query("giftId") String giftId,
                                       @Query("imei") String imei,
                                       @Query("sign") String sign);

    /**
     * 首次加入群聊
     */
    @POST("app/imGroup/firstJoin")
    Flowable<Result<Object>> firstJoinGroup(@Query("userId") String userId,
                                       @Query("groupId") String groupId,
                                       @Query("sign") String sign);

    /**
     * 获取应援评论回复我的消息列表
     */
    @GET("app/supportComment/replyMe")
    Flowable<Result<List<CommentListBean>>> getSupportCommentReplies(@Query("userId") String userId,
                                                                @Query("pageNo") String pageNo,
                                                                @Query("sign") String sign);

    /**
     * 获取资讯回复消息列表
     */
    @GET("app/informationComment/replyMe")
    Flowable<Result<List<CommentListBean>>> getInformationCommentReplies(@Query("userId") String userId,
                                                                    @Query("pageNo") String pageNo,
                                                                    @Query("sign") String sign);

    /**
     * 保持直播心跳
     */
    @POST("app/live/heartbeat")
    Flowable<Result<HeartBeatBean>> heartbeat(@Query("userId") String userId,
                                         @Query("anchorUserId") String anchorUserId,
                                         @Query("sign") String sign);

    /**
     * 获取直播间主播礼物排行列表
     */
    @POST("app/liveGift/rankingList")
    Flowable<Result<List<AnchorGiftRankListBean>>> getAnchorGiftRankList(@Query("anchorUserId") String anchorUserId,
                                                                    @Query("page") String page,
                                                                    @Query("sign") String sign);

    /**
     * 获取系统消息列表
     */
    @GET("app/systemMessage/list")
    Flowable<Result<List<SystemMessageListBean>>> getSystemMessageList(@Query("userId") String userId,
                                                                  @Query("pageNo") String pageNo,
                                                                  @Query("sign") String sign);

    /**
     * 获取系统消息详情
     */
    @GET("app/systemMessage/details")
    Flowable<Result<SystemMessageDetailBean>> getSystemMessageDetail(@Query("userId") String userId,
                                                                @Query("id") String id,
                                                                @Query("sign") String sign);
}
