package com.mb.picvisionlive.business.biz;

import android.text.TextUtils;

import com.mb.picvisionlive.business.biz.api.AppService;
import com.mb.picvisionlive.business.biz.api.ApiMarker;
import com.mb.picvisionlive.business.biz.api.BizApiService;
import com.mb.picvisionlive.business.biz.api.LiveService;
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
import com.mb.picvisionlive.frame.utils.SignUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements BizApi by turning each call into one request on one of the injected services. Nearly
 * every method follows the same steps: put the request fields into a map, sign that map, then pass
 * the same fields and the signature to the service. The map and the service arguments must be
 * changed together. Adding, dropping or renaming a key here changes the signature but not what is
 * sent, and the reverse is also true. A field guarded by TextUtils.isEmpty is signed only when it
 * holds text, but it is still passed to the service as given, null or empty.
 */
public class BusinessRepository implements BizApi {

    /**
     * Service for accounts, information posts, supports, votes, comments, invites and uploads.
     * Which field a method uses follows the endpoint, not the field's name.
     */
    javax.inject.Provider<BizApiService> contentApi;

    /**
     * Service for users, stars, rankings, adverts, payments, static texts and third-party binding.
     */
    javax.inject.Provider<AppService> starApi;

    javax.inject.Provider<ApiMarker> accountApi;

    /**
     * Service for live rooms, groups, live gifts and message lists.
     */
    javax.inject.Provider<LiveService> liveApi;


    /**
     * Nothing is signed here: the startup advert request carries no parameters.
     */
    @Override
    public Flowable<Result<BannerBean>> getBanner() {
        return contentApi.get().loadStartupAdvert();
    }

    /**
     * All three fields are always signed, even when one of them is empty.
     */
    @Override
    public Flowable<Result<Object>> submitRequest4(String phoneNumber,
                                                        String smsCaptcha, String newPassword) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        parameterMap.put("newPassword", newPassword);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().resetPasswordBySms(phoneNumber, smsCaptcha, newPassword,signStr);
    }

    /**
     * Only oldPassword is optional. When it is empty it is left out of the signed map but still
     * passed to the service as given. userId and newPassword are always signed.
     */
    @Override
    public Flowable<Result<Object>> submitRequest5(String userId,
                                                        String oldPassword, String newPassword) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(oldPassword)) parameterMap.put("oldPassword", oldPassword);
        parameterMap.put("newPassword", newPassword);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().modifyPasswordByOldPassword(userId, oldPassword, newPassword, signStr);
    }

    /**
     * Every field, userId included, is signed only when it is non-empty. For example, with sex
     * "1", nickname "" and the other fields set, everything except nickname is signed. A call that
     * changes one field signs just that field plus whichever others carry text.
     */
    @Override
    public Flowable<Result<UserBean>> getUser(String userId,
                                                 String sex, String nickname, String headUrl, String birthdayTime, String personalitySign) {
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(sex)) parameterMap.put("sex", sex);
        if(!TextUtils.isEmpty(nickname)) parameterMap.put("nickname", nickname);
        if(!TextUtils.isEmpty(headUrl)) parameterMap.put("headUrl", headUrl);
        if(!TextUtils.isEmpty(birthdayTime)) parameterMap.put("birthdayTime", birthdayTime);
        if(!TextUtils.isEmpty(personalitySign)) parameterMap.put("personalitySign", personalitySign);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().modifyUserInfo(userId, sex, nickname,headUrl, birthdayTime,personalitySign,signStr);
    }

    /**
     * This request and the other login-type requests (getUser2, getUser3 and the eight-field
     * getUser) sign with SignUtils.sign rather than signWithAppSecret. Moving one of them to the
     * other signer changes the signature it carries.
     */
    @Override
    public Flowable<Result<UserBean>> getUser(String phoneNumber,
                                                 String smsCaptcha, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.sign(parameterMap);
        return contentApi.get().fastLogin(phoneNumber, smsCaptcha, imei,signStr);
    }

    /**
     * This method takes three strings, as do getUser(phoneNumber, smsCaptcha, imei) and getUser3.
     * Java cannot overload on parameter names, so these need distinct method names.
     */
    @Override
    public Flowable<Result<UserBean>> getUser2(String type,
                                                  String thirdId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("type", type);
        parameterMap.put("thirdId", thirdId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.sign(parameterMap);
        return contentApi.get().loginThirdAccount(type, thirdId, imei,signStr);
    }

    /**
     * All eight fields are always signed. A null value is still put into the map, because HashMap
     * accepts null values.
     */
    @Override
    public Flowable<Result<UserBean>> getUser(String type,
                                                 String thirdId, String sex, String nickname, String headUrl, String phoneNumber, String smsCaptcha, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("type", type);
        parameterMap.put("thirdId", thirdId);
        parameterMap.put("sex", sex);
        parameterMap.put("nickname", nickname);
        parameterMap.put("headUrl", headUrl);
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.sign(parameterMap);
        return contentApi.get().bindThirdAccountAndLogin(type, thirdId, sex, nickname, headUrl, phoneNumber, smsCaptcha, imei,signStr);
    }

    /**
     * Password login signs phoneNumber, password and imei with SignUtils.sign, the same as the
     * other login requests.
     */
    @Override
    public Flowable<Result<UserBean>> getUser3(String phoneNumber,
                                                  String password, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("password", password);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.sign(parameterMap);
        return contentApi.get().login(phoneNumber, password, imei, signStr);
    }

    @Override
    public Flowable<Result<UserBean>> getUser(String userId) {
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getUserDetail(userId, signStr);
    }

    /**
     * userId, describe and contact are always signed, empty or not.
     */
    @Override
    public Flowable<Result<Object>> submitRequest6(String userId,
                                                        String describe, String contact) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("describe", describe);
        parameterMap.put("contact", contact);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().submitFeedback(userId, describe, contact,signStr);
    }

    /**
     * Only userId is signed. The image file is not part of the signature.
     */
    @Override
    public Observable<Result<ImageBean.DataBean>> uploadImage(String userId, String filePath) {

        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(signMap, true);

        // new File only wraps the path and does not check that the file exists.
        File file = new File(filePath);//filePath 图片地址
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "image". The filename sent is the last path segment, so
        // "/sdcard/DCIM/a.jpg" is sent as "a.jpg".
        builder.addFormDataPart("image", file.getName(), imageBody);
        okhttp3.MultipartBody.Part part = builder.build().part(0);

        return contentApi.get().uploadImage(userId,signStr,part);
    }

    /**
     * Only userId is signed. Each path adds one part under the same "images" field, in list order.
     * A duplicate path adds a duplicate part, and an empty list adds no file parts.
     */
    @Override
    public Observable<Result<List<ImageBean>>> uploadImages(
            String userId,
            List<String> filePaths) {

        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(signMap, true);

        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM);
        for(String imagePath : filePaths) {
            File file = new File(imagePath);//filePath 图片地址
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("images", file.getName(), imageBody);
        }
        List<okhttp3.MultipartBody.Part> parts = filePaths.isEmpty()
                ? new ArrayList<okhttp3.MultipartBody.Part>() : builder.build().parts();

        return contentApi.get().uploadImages(userId, signStr, parts);
    }

    /**
     * Shares the name submitRequest4 with the three-string password reset. Java picks between them
     * by argument count: two strings send a captcha, three reset the password.
     */
    @Override
    public Flowable<Result<Object>> submitRequest4(String phoneNumber, String type) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("type", type);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().sendSmsCaptcha(phoneNumber, type,signStr);
    }

    /**
     * phoneNumber, smsCaptcha and type are all signed. This method shares its name with the
     * two-string submitRequest3 that deletes a vote comment.
     */
    @Override
    public Flowable<Result<Object>> submitRequest3(String phoneNumber, String smsCaptcha, String type) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        parameterMap.put("type", type);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().verifySmsCaptcha(phoneNumber, smsCaptcha, type,signStr);
    }

    /**
     * Home banners, discovery banners and the B2C H5 URL are fetched with no parameters and no
     * signature.
     */
    @Override
    public Flowable<Result<List<BannerBean>>> getBanners() {
        return starApi.get().getHomeBanners();
    }

    @Override
    public Flowable<Result<List<BannerBean>>> getBanners2() {
        return starApi.get().getDiscoveryBanners();
    }

    @Override
    public Flowable<Result<B2cH5UrlBean>> getB2cH5Url() {
        return starApi.get().getB2cH5Url();
    }

    /**
     * Every field except coverImage is always signed. coverImage joins the signature only when it
     * is non-empty but is always passed to the service.
     */
    @Override
    public Flowable<Result<Object>> submitRequest(String userId, String type,
                                                       String title, String content, String commentStatus,
                                                       String relationStarId,
                                                       String coverImage) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("type", type);
        parameterMap.put("title", title);
        parameterMap.put("content", content);
        parameterMap.put("commentStatus", commentStatus);
        parameterMap.put("relationStarId", relationStarId);
        if(!TextUtils.isEmpty(coverImage)) parameterMap.put("coverImage", coverImage);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().releaseInformation(userId, type, title, content,
                commentStatus, relationStarId, coverImage, signStr);
    }

    /**
     * userId is signed only when non-empty, so with no user the signature covers just id and imei.
     */
    @Override
    public Flowable<Result<InfoDetailBean>> getInfoDetail(String userId,
                                                           String id, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInformationDetails(userId,id,imei,signStr);
    }

    /**
     * Same fields as the publishing submitRequest, with id in place of type. coverImage again
     * joins the signature only when it is non-empty.
     */
    @Override
    public Flowable<Result<Object>> submitRequest2(String userId, String id,
                                                        String title, String content, String commentStatus,
                                                        String relationStarId, String coverImage) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        parameterMap.put("title", title);
        parameterMap.put("content", content);
        parameterMap.put("commentStatus", commentStatus);
        parameterMap.put("relationStarId", relationStarId);
        if(!TextUtils.isEmpty(coverImage)) parameterMap.put("coverImage", coverImage);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().updateInformation(userId, id, title, content,
                commentStatus, relationStarId, coverImage, signStr);
    }

    /**
     * userId and id are both required in the signature. The same pair is used for toggleSupportTop
     * in getTop2.
     */
    @Override
    public Flowable<Result<TopBean>> getTop(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleInformationTop(userId, id,signStr);
    }

    /**
     * Information, support, comment and vote like requests all sign userId, the target id and
     * imei, with no optional fields.
     */
    @Override
    public Flowable<Result<LikeBean>> getLike3(String userId, String informationId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("informationId", informationId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleInformationLike(userId, informationId, imei,signStr);
    }

    @Override
    public Flowable<Result<LikeBean>> getLike4(String userId, String supportId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("supportId", supportId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleSupportLike(userId, supportId, imei,signStr);
    }

    /**
     * Collection toggles sign only userId and the target id. Unlike likes, no imei is sent.
     */
    @Override
    public Flowable<Result<CollectionBean>> getCollection(String userId, String informationId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("informationId", informationId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleInformationCollection(userId, informationId, signStr);
    }

    @Override
    public Flowable<Result<CollectionBean>> getCollection2(String userId, String supportId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("supportId", supportId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleSupportCollection(userId, supportId, signStr);
    }

    /**
     * Parameter order here is userId, pageNo, type, while getInfoList2 takes userId, type, pageNo.
     * All are Strings, so swapping them compiles without error.
     */
    @Override
    public Flowable<Result<List<InfoListBean>>> getInfoList(String userId, String pageNo,
                                                                 String type) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        parameterMap.put("type", type);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInformationCollectionList(userId, pageNo, type,signStr);
    }

    /**
     * Collected supports are listed by userId and pageNo only.
     */
    @Override
    public Flowable<Result<List<SupportListBean>>> getSupportList(String userId,
                                                                         String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getSupportCollectionList(userId, pageNo,signStr);
    }

    @Override
    public Flowable<Result<LikeBean>> getLike5(String userId, String informationCommentId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("informationCommentId", informationCommentId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleInformationCommentLike(userId, informationCommentId, imei,signStr);
    }

    @Override
    public Flowable<Result<LikeBean>> getLike6(String userId, String supportCommentId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("supportCommentId", supportCommentId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleSupportCommentLike(userId, supportCommentId, imei,signStr);
    }

    /**
     * submitRequest5 with two strings deletes information. The three-string submitRequest5
     * modifies a password.
     */
    @Override
    public Flowable<Result<Object>> submitRequest5(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().deleteInformation(userId, id,signStr);
    }

    /**
     * replyId is always put into the signed map, even when null. The vote version in getComment3
     * signs it only when non-empty.
     */
    @Override
    public Flowable<Result<CommentBean>> getComment(String userId, String informationId,
                                                         String replyId, String content, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("informationId", informationId);
        parameterMap.put("replyId", replyId);
        parameterMap.put("content", content);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().releaseInformationComment(userId, informationId, replyId,
                content, imei, signStr);
    }

    @Override
    public Flowable<Result<CommentBean>> getComment2(String userId, String supportId,
                                                          String replyId, String content, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("supportId", supportId);
        parameterMap.put("replyId", replyId);
        parameterMap.put("content", content);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().releaseSupportComment(userId, supportId, replyId,
                content, imei, signStr);
    }

    /**
     * Lists the user's own information, with type before pageNo. Compare the parameter order of
     * getInfoList above.
     */
    @Override
    public Flowable<Result<List<InfoListBean>>> getInfoList2(String userId, String type,
                                                              String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("type", type);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getMyInformationList(userId, type, pageNo,signStr);
    }

    /**
     * All five fields are optional. If every field is empty, an empty map is signed.
     */
    @Override
    public Flowable<Result<List<InfoListBean>>> getInfoList(String userId, String type,
                                                              String pageNo, String relationStarId, String authorUserId) {
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(type)) parameterMap.put("type", type);
        if(!TextUtils.isEmpty(pageNo)) parameterMap.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(relationStarId)) parameterMap.put("relationStarId", relationStarId);
        if(!TextUtils.isEmpty(authorUserId)) parameterMap.put("authorUserId", authorUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInformationList(userId, type, pageNo, relationStarId, authorUserId, signStr);
    }

    /**
     * userId is optional here. The support and vote versions of this call always sign userId.
     */
    @Override
    public Flowable<Result<List<CommentParentBean>>> getCommentParents2(String userId,
                                                                          String informationId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("informationId", informationId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInformationParentComments(userId, informationId, pageNo,signStr);
    }

    /**
     * Reply lists sign the parent item's id, parentId and pageNo. No userId is involved.
     */
    @Override
    public Flowable<Result<List<CommentSonBean>>> getCommentReplies2(String informationId, String parentId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("informationId", informationId);
        parameterMap.put("parentId", parentId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInformationSonComments(informationId, parentId, pageNo,signStr);
    }

    /**
     * userId is always signed, unlike getCommentParents2.
     */
    @Override
    public Flowable<Result<List<CommentParentBean>>> getCommentParents3(String userId,
                                                                          String supportId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("supportId", supportId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getSupportParentComments(userId, supportId, pageNo,signStr);
    }

    @Override
    public Flowable<Result<List<CommentSonBean>>> getCommentReplies3(String supportId, String parentId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("supportId", supportId);
        parameterMap.put("parentId", parentId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getSupportSonComments(supportId, parentId, pageNo, signStr);
    }

    /**
     * Static texts (terms, privacy policy, agreements, level privilege, rank rule) take no
     * parameters and are not signed.
     */
    @Override
    public Flowable<Result<String>> fetchText() {
        return starApi.get().getServiceTerms();
    }

    @Override
    public Flowable<Result<String>> fetchText2() {
        return starApi.get().getPrivacyPolicy();
    }

    @Override
    public Flowable<Result<String>> fetchText3() {
        return starApi.get().getStationAgreement();
    }

    @Override
    public Flowable<Result<String>> fetchText4() {
        return starApi.get().getLevelPrivilege();
    }

    @Override
    public Flowable<Result<String>> fetchText5() {
        return starApi.get().getAnchorAgreement();
    }

    @Override
    public Flowable<Result<String>> fetchText6() {
        return starApi.get().getRankRule();
    }

    /**
     * About-us entries and the latest Android version are fetched unsigned.
     */
    @Override
    public Flowable<Result<List<AboutUsBean>>> getAboutUs() {
        return starApi.get().getAboutUsList();
    }

    @Override
    public Flowable<Result<LatestVersionBean>> getLatestVersion() {
        return starApi.get().getLatestAndroidVersion();
    }

    /**
     * Recharge and exchange options are signed over userId alone.
     */
    @Override
    public Flowable<Result<List<ReChargeBean>>> getRechargeOptions(String userId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getRechargeOptions(userId,signStr);
    }

    @Override
    public Flowable<Result<List<ExchangeBean>>> getExchanges(String userId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getExchangeOptions(userId,signStr);
    }

    /**
     * Withdrawal limits take no parameters and are not signed.
     */
    @Override
    public Flowable<Result<List<WithdrawalsLimitBean>>> getWithdrawalsLimit() {
        return starApi.get().getWithdrawalsLimit();
    }

    /**
     * gold is signed as the exact string given, and the same string is sent.
     */
    @Override
    public Flowable<Result<String>> fetchText(String userId, String gold) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("gold", gold);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getExchangeRmb(userId, gold,signStr);
    }

    /**
     * phoneNumber comes first here, not userId. All five fields are Strings, so a reordered call
     * still compiles. Every field is signed, with none optional.
     */
    @Override
    public Flowable<Result<Object>> submitRequest(String phoneNumber, String smsCaptcha,
                                                       String alipayAccount, String userId, String gold) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        parameterMap.put("alipayAccount", alipayAccount);
        parameterMap.put("userId", userId);
        parameterMap.put("gold", gold);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().applyWithdrawal(phoneNumber, smsCaptcha, alipayAccount, userId, gold,signStr);
    }

    /**
     * userId and exchangeId are both signed.
     */
    @Override
    public Flowable<Result<ExchangeSauceBean>> getExchangeSauce(
            String userId, String exchangeId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("exchangeId", exchangeId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getExchangeSauce(userId, exchangeId,signStr);
    }

    /**
     * The Alipay recharge returns a String, while the WeChat recharge in getWeixinPay returns a
     * WeixinPayBean. Both sign userId and rechargeId.
     */
    @Override
    public Flowable<Result<String>> fetchText2(String userId, String rechargeId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("rechargeId", rechargeId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().payAlipayRecharge(userId, rechargeId,signStr);
    }

    @Override
    public Flowable<Result<WeixinPayBean>> getWeixinPay(String userId,
                                                           String rechargeId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("rechargeId", rechargeId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().payWeixinRecharge(userId, rechargeId,signStr);
    }

    /**
     * itemMoney and count are signed as the exact strings given, so "10" and "10.00" produce
     * different signatures. The WeChat version below signs the same four fields.
     */
    @Override
    public Flowable<Result<String>> fetchText(String userId, String supportId,
                                                   String itemMoney, String count) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("supportId", supportId);
        parameterMap.put("itemMoney", itemMoney);
        parameterMap.put("count", count);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().payAlipaySupport(userId, supportId, itemMoney, count,signStr);
    }

    @Override
    public Flowable<Result<WeixinPayBean>> getWeixinPay(String userId,
                                                           String supportId, String itemMoney, String count) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("supportId", supportId);
        parameterMap.put("itemMoney", itemMoney);
        parameterMap.put("count", count);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().payWeixinSupport(userId, supportId, itemMoney, count,signStr);
    }

    /**
     * The four-field submitRequest for information sends sauceCount. The vote counterpart is the
     * four-field submitRequest2. All four fields are always signed.
     */
    @Override
    public Flowable<Result<Object>> submitRequest(String userId, String informationId,
                                                       String sauceCount, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("informationId", informationId);
        parameterMap.put("sauceCount", sauceCount);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().rewardInformation(userId, informationId, sauceCount,
                imei, signStr);
    }

    /**
     * Live gift images come from liveApi. getGifts2 reads a separate gift list from contentApi.
     * Neither is signed.
     */
    @Override
    public Flowable<Result<List<GiftBean>>> getGifts() {
        return liveApi.get().getLiveGiftImages();
    }

    /**
     * userId, title and coverImageUrl are always signed, even when coverImageUrl is empty.
     */
    @Override
    public Flowable<Result<PushLiveBean>> getPushLive(String userId, String title, String coverImageUrl) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("title", title);
        parameterMap.put("coverImageUrl", coverImageUrl);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().requestStartLive(userId, title, coverImageUrl,signStr);
    }

    /**
     * Only pageNo is signed. No user is involved.
     */
    @Override
    public Flowable<Result<List<LiveListBean>>> getLiveList(String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getLiveList(pageNo, signStr);
    }

    /**
     * Entering a live room signs the viewer's userId and the anchor's anchorUserId.
     */
    @Override
    public Flowable<Result<LivePlayBean>> getLivePlay(String userId, String anchorUserId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("anchorUserId", anchorUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().enterLive(userId, anchorUserId,signStr);
    }

    /**
     * Shares the name submitRequest9 with the advert-jump call. That call takes imei, userId,
     * advertId, and this one takes userId, liveId.
     */
    @Override
    public Flowable<Result<Object>> submitRequest9(String userId, String liveId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("liveId", liveId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().leaveLive(userId, liveId,signStr);
    }

    @Override
    public Flowable<Result<List<GiftBean>>> getGifts2() {
        return contentApi.get().getGiftList();
    }

    /**
     * Creates a support. Every field that is sent is signed, with none optional. relationStarId is
     * not part of this request, unlike the update below.
     */
    @Override
    public Flowable<Result<Object>> submitRequest(String userId,
                                                       String title, String content, String coverImage,
                                                       String startTime,
                                                       String endTime, String targetMoney, String isRefund, String item,
                                                       String reserved) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("title", title);
        parameterMap.put("content", content);
        parameterMap.put("coverImage", coverImage);
        parameterMap.put("startTime", startTime);
        parameterMap.put("endTime", endTime);
        parameterMap.put("targetMoney", targetMoney);
        parameterMap.put("isRefund", isRefund);
        parameterMap.put("item", item);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().releaseSupport(userId, title, content, coverImage,
                startTime, endTime, targetMoney, isRefund, item, signStr);
    }

    /**
     * Started and joined support lists both sign userId and pageNo.
     */
    @Override
    public Flowable<Result<List<SupportListBean>>> getSupportList3(String userId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getStartedSupportList(userId, pageNo, signStr);
    }

    @Override
    public Flowable<Result<List<SupportListBean>>> getSupportList2(String userId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getJoinedSupportList(userId, pageNo, signStr);
    }

    /**
     * submitRequest6, submitRequest7 and submitRequest8 with two strings delete a support, a
     * support comment and an information comment. Each signs userId and id.
     */
    @Override
    public Flowable<Result<Object>> submitRequest6(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().deleteSupport(userId, id,signStr);
    }

    @Override
    public Flowable<Result<Object>> submitRequest7(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().deleteSupportComment(userId, id,signStr);
    }

    @Override
    public Flowable<Result<Object>> submitRequest8(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().deleteInformationComment(userId, id,signStr);
    }

    @Override
    public Flowable<Result<TopBean>> getTop2(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleSupportTop(userId, id,signStr);
    }

    /**
     * userId is optional. id and imei are always signed.
     */
    @Override
    public Flowable<Result<SupportDetailBean>> getSupportDetail(String userId,
                                                                   String id, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getSupportDetails(userId, id, imei, signStr);
    }

    /**
     * Update signs the creation fields plus id and relationStarId, all required.
     */
    @Override
    public Flowable<Result<Object>> submitRequest(String userId, String id,
                                                       String title, String content, String coverImage,
                                                       String startTime,
                                                       String endTime, String targetMoney, String isRefund, String item,
                                                       String relationStarId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        parameterMap.put("title", title);
        parameterMap.put("content", content);
        parameterMap.put("coverImage", coverImage);
        parameterMap.put("startTime", startTime);
        parameterMap.put("endTime", endTime);
        parameterMap.put("targetMoney", targetMoney);
        parameterMap.put("isRefund", isRefund);
        parameterMap.put("item", item);
        parameterMap.put("relationStarId", relationStarId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().updateSupport(userId, id, title, content, coverImage,
                startTime, endTime, targetMoney, isRefund, item, relationStarId, signStr);
    }

    /**
     * The support ranking signs supportId and pageNo, with no user.
     */
    @Override
    public Flowable<Result<List<SupportRankListBean>>> getSupportRank(String supportId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("supportId", supportId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getSupportRankingList(supportId, pageNo, signStr);
    }

    /**
     * userId is required. category and pageNo are signed only when non-empty.
     */
    @Override
    public Flowable<Result<List<BalanceOfPayMentsBean>>> getBalanceOfPayments (String userId, String category, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(category)) parameterMap.put("category", category);
        if(!TextUtils.isEmpty(pageNo)) parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getPaymentDetails(userId, category, pageNo,signStr);
    }

    /**
     * The star list and followed stars sign userId and pageNo.
     */
    @Override
    public Flowable<Result<List<StarBean>>> getStars(String userId,
                                                        String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getStarList(userId, pageNo,signStr);
    }

    /**
     * Follow toggle for a star. The user follow toggle is getAttention.
     */
    @Override
    public Flowable<Result<AttentionBean>> getAttention2(String userId,
                                                            String starId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("starId", starId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().operateStarFollow(userId, starId,signStr);
    }

    @Override
    public Flowable<Result<List<StarBean>>> getStars2(String userId,
                                                         String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getMyFollowedStars(userId, pageNo,signStr);
    }

    /**
     * Start and end of star sign-in sign the same pair, userId and starId.
     */
    @Override
    public Flowable<Result<SignBean>> getSign(String userId,
                                                 String starId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("starId", starId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().startStarSign(userId, starId,signStr);
    }

    @Override
    public Flowable<Result<SignBean>> getSign2(String userId,
                                                  String starId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("starId", starId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().endStarSign(userId, starId,signStr);
    }

    @Override
    public Flowable<Result<BillBoardBean>> getBillBoard(String userId, String starId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("starId", starId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getStarHitList(userId, starId, signStr);
    }

    @Override
    public Flowable<Result<StarHomeBean>> getStarHome(String userId, String starId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("starId", starId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getStarDetails(userId, starId, signStr);
    }

    /**
     * Binding a phone signs userId, phoneNumber and smsCaptcha.
     */
    @Override
    public Flowable<Result<Object>> submitRequest7(String userId, String phoneNumber, String smsCaptcha) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().bindPhoneNumber(userId, phoneNumber, smsCaptcha, signStr);
    }

    /**
     * Changing a phone number signs both the old number and captcha and the new ones. All five
     * fields are required.
     */
    @Override
    public Flowable<Result<Object>> submitRequest2(String userId,
                                                        String oldPhoneNumber, String oldSmsCaptcha, String phoneNumber, String smsCaptcha) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("oldPhoneNumber", oldPhoneNumber);
        parameterMap.put("oldSmsCaptcha", oldSmsCaptcha);
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().editPhoneNumber(userId, oldPhoneNumber, oldSmsCaptcha,
                phoneNumber, smsCaptcha, signStr);
    }

    /**
     * Follow toggle for another user, signed over userId and followUserId.
     */
    @Override
    public Flowable<Result<AttentionBean>> getAttention(String userId,
                                                           String followUserId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("followUserId", followUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleUserFollow(userId, followUserId,signStr);
    }

    /**
     * All three follow lists sign userId and pageNo.
     */
    @Override
    public Flowable<Result<List<AttentionUserBean>>> getAttentionUsers(String userId,
                                                                         String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getMyFollowList(userId, pageNo,signStr);
    }

    @Override
    public Flowable<Result<List<AttentionUserBean>>> getAttentionUsers2(
            String userId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getMyFollowStationmasterList(userId,pageNo,signStr);
    }

    @Override
    public Flowable<Result<List<AttentionUserBean>>> getAttentionUsers3(
            String userId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getFollowMeList(userId, pageNo,signStr);
    }

    /**
     * Stationmaster application: all eleven fields are always signed, blogLink and userStarId
     * included.
     */
    @Override
    public Flowable<Result<String>> fetchText(String userId, String phoneNumber,
                                                   String smsCaptcha, String realName, String region,
                                                   String cardNo, String frontImage, String behindImage,
                                                   String handImage, String blogLink, String userStarId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        parameterMap.put("realName", realName);
        parameterMap.put("region", region);
        parameterMap.put("cardNo", cardNo);
        parameterMap.put("frontImage", frontImage);
        parameterMap.put("behindImage", behindImage);
        parameterMap.put("handImage", handImage);
        parameterMap.put("blogLink", blogLink);
        parameterMap.put("userStarId", userStarId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().applyStationmasterAuth(userId, phoneNumber, smsCaptcha,
                realName, region, cardNo, frontImage, behindImage, handImage, blogLink, userStarId, signStr);
    }

    /**
     * Anchor application: same fields as the stationmaster application, but blogLink and
     * userStarId are signed only when non-empty.
     */
    @Override
    public Flowable<Result<String>> fetchText2(String userId, String phoneNumber,
                                                    String smsCaptcha, String realName, String region,
                                                    String cardNo, String frontImage, String behindImage,
                                                    String handImage, String blogLink, String userStarId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        parameterMap.put("realName", realName);
        parameterMap.put("region", region);
        parameterMap.put("cardNo", cardNo);
        parameterMap.put("frontImage", frontImage);
        parameterMap.put("behindImage", behindImage);
        parameterMap.put("handImage", handImage);
        if(!TextUtils.isEmpty(blogLink)) parameterMap.put("blogLink", blogLink);
        if(!TextUtils.isEmpty(userStarId)) parameterMap.put("userStarId", userStarId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().applyAnchorAuth(userId, phoneNumber, smsCaptcha, realName, region, cardNo,
                frontImage, behindImage, handImage, blogLink, userStarId, signStr);
    }

    /**
     * pageNo is always signed. userId, relationStarId and authorUserId are signed only when
     * non-empty.
     */
    @Override
    public Flowable<Result<RecommendListBean>>
    getRecommendList(String userId, String pageNo, String relationStarId, String authorUserId) {
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(relationStarId)) parameterMap.put("relationStarId", relationStarId);
        if(!TextUtils.isEmpty(authorUserId)) parameterMap.put("authorUserId", authorUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getRecommendList(userId, pageNo, relationStarId, authorUserId, signStr);
    }

    /**
     * introduction is optional. userId, faceUrl and name are always signed.
     */
    @Override
    public Flowable<Result<GroupInfoBean>> getGroupInfo(String userId,
                                                           String faceUrl, String name, String introduction) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("faceUrl", faceUrl);
        parameterMap.put("name", name);
        if(!TextUtils.isEmpty(introduction)) parameterMap.put("introduction", introduction);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().createGroup(userId, faceUrl, name, introduction,signStr);
    }

    /**
     * Two-string submitRequest joins a group. The three-string submitRequest reports a discovery
     * advert click.
     */
    @Override
    public Flowable<Result<Object>> submitRequest(String userId, String groupId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("groupId", groupId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().firstJoinGroup(userId, groupId,signStr);
    }

    /**
     * userId and id are required. The other fields are signed only when non-empty, so renaming a
     * group signs just userId, id and name.
     */
    @Override
    public Flowable<Result<GroupInfoBean>> getGroupInfo(String userId, String id,
                                                          String faceUrl, String name, String introduction, String notification,
                                                          String applyJoinOption) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        if(!TextUtils.isEmpty(faceUrl)) parameterMap.put("faceUrl", faceUrl);
        if(!TextUtils.isEmpty(name)) parameterMap.put("name", name);
        if(!TextUtils.isEmpty(introduction)) parameterMap.put("introduction", introduction);
        if(!TextUtils.isEmpty(notification)) parameterMap.put("notification", notification);
        if(!TextUtils.isEmpty(applyJoinOption)) parameterMap.put("applyJoinOption", applyJoinOption);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().updateGroup(userId, id, faceUrl, name, introduction, notification, applyJoinOption,signStr);
    }

    /**
     * Report reasons are fetched per userId and type.
     */
    @Override
    public Flowable<Result<List<JubaoBean>>> getReportReasons(String userId, String type) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("type", type);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getReportReasonList(userId, type,signStr);
    }

    /**
     * details is optional. The other four fields are always signed.
     */
    @Override
    public Flowable<Result<Object>> submitRequest3(String userId,
                                                     String type, String beReportedId, String reasonId, String details) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("type", type);
        parameterMap.put("beReportedId", beReportedId);
        parameterMap.put("reasonId", reasonId);
        if(!TextUtils.isEmpty(details)) parameterMap.put("details", details);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().submitReport(userId, type,beReportedId,reasonId,details,signStr);
    }

    /**
     * Group members are looked up by relationStarId only.
     */
    @Override
    public Flowable<Result<List<GroupMemberBean>>> getGroupMembers(String relationStarId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("relationStarId", relationStarId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getGroupMembers(relationStarId,signStr);
    }

    /**
     * The star relation and group id lookups sign userId alone.
     */
    @Override
    public Flowable<Result<StarUserBean>> getStarUser(String userId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getRelationStarInfo(userId, signStr);
    }

    @Override
    public Flowable<Result<GroupBean>> getGroup(String userId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getGroupId(userId, signStr);
    }

    /**
     * Signs with null instead of a map, and the request sends nothing but the signature.
     */
    @Override
    public Flowable<Result<BillboardStarBean>> getBillboardStar() {
        return starApi.get().getRankingFirstStar(SignUtils.signWithAppSecret(null, true));
    }

    /**
     * Level experience signs userId. The level list and the information level need are unsigned.
     */
    @Override
    public Flowable<Result<ExperienceBean>> getExperience(
            String userId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getLevelExperience(userId, signStr);
    }

    @Override
    public Flowable<Result<List<LevelBean>>> getLevels() {
        return starApi.get().getLevelList();
    }

    @Override
    public Flowable<Result<Integer>> getCount() {
        return starApi.get().getInformationLevelNeed();
    }

    /**
     * Both the viewer's userId and targetUserId are always signed.
     */
    @Override
    public Flowable<Result<UserHomeBean>> getUserHome(String userId, String targetUserId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("targetUserId", targetUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getUserHomePage(userId, targetUserId, signStr);
    }

    /**
     * userId is optional. startTime, endTime and pageNo are always signed.
     */
    @Override
    public Flowable<Result<List<RankBillboardBean>>> getRankBillboard(
            String userId, String startTime, String endTime, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("startTime", startTime);
        parameterMap.put("endTime", endTime);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getStarRankingList(userId, startTime, endTime, pageNo,signStr);
    }

    /**
     * The advert event calls take imei first, then userId and advertId. imei is always signed,
     * while userId and advertId are signed only when non-empty.
     */
    @Override
    public Flowable<Result<Object>> submitRequest8(String imei, String userId, String advertId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("imei", imei);
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(advertId)) parameterMap.put("advertId", advertId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().clickStartupAdvert(imei, userId, advertId,signStr);
    }

    @Override
    public Flowable<Result<Object>> submitRequest9(String imei, String userId, String advertId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("imei", imei);
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(advertId)) parameterMap.put("advertId", advertId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().jumpStartupAdvert(imei, userId, advertId,signStr);
    }

    @Override
    public Flowable<Result<Object>> submitRequest10(String imei, String userId, String advertId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("imei", imei);
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(advertId)) parameterMap.put("advertId", advertId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().noneStartupAdvert(imei, userId, advertId,signStr);
    }

    @Override
    public Flowable<Result<Object>> submitRequest11(String imei, String userId, String advertId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("imei", imei);
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(advertId)) parameterMap.put("advertId", advertId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().clickHomeAdvert(imei, userId, advertId,signStr);
    }

    @Override
    public Flowable<Result<Object>> submitRequest(String imei, String userId, String advertId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("imei", imei);
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(advertId)) parameterMap.put("advertId", advertId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().clickDiscoveryAdvert(imei, userId, advertId,signStr);
    }

    /**
     * userId is optional. Without it an empty map is signed.
     */
    @Override
    public Flowable<Result<FindListBean>> getFindList(String userId) {
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getDiscoveryPage(userId,signStr);
    }

    /**
     * keyWord is always signed. userId, indices and pageNo are signed only when non-empty.
     */
    @Override
    public Flowable<Result<List<SearchBean>>> search(String userId, String keyWord, String indices, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("keyWord", keyWord);
        if(!TextUtils.isEmpty(indices)) parameterMap.put("indices", indices);
        if(!TextUtils.isEmpty(pageNo)) parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().searchStars(userId, keyWord, indices, pageNo,signStr);
    }

    /**
     * Support and information comment replies both come from liveApi and sign userId and pageNo.
     */
    @Override
    public Flowable<Result<List<CommentListBean>>> getCommentList(String userId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getSupportCommentReplies(userId, pageNo,signStr);
    }

    @Override
    public Flowable<Result<List<CommentListBean>>> getCommentList2(String userId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getInformationCommentReplies(userId, pageNo,signStr);
    }

    /**
     * Hot search words take no parameters and are not signed.
     */
    @Override
    public Flowable<Result<List<String>>> getStringList() {
        return starApi.get().getHotSearchWords();
    }

    /**
     * All six fields are optional. With none set, an empty map is signed.
     */
    @Override
    public Flowable<Result<List<SupportListBean>>> getSupportList(String userId,
                                                                         String pageNo, String relationStarId, String authorUserId, String sortField, String sortMode) {
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(pageNo)) parameterMap.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(relationStarId)) parameterMap.put("relationStarId", relationStarId);
        if(!TextUtils.isEmpty(authorUserId)) parameterMap.put("authorUserId", authorUserId);
        if(!TextUtils.isEmpty(sortField)) parameterMap.put("sortField", sortField);
        if(!TextUtils.isEmpty(sortMode)) parameterMap.put("sortMode", sortMode);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getSupportList(userId, pageNo, relationStarId, authorUserId, sortField,
                sortMode, signStr);
    }

    /**
     * The heartbeat signs the viewer's userId and anchorUserId.
     */
    @Override
    public Flowable<Result<HeartBeatBean>> getHeartBeat(String userId, String anchorUserId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("anchorUserId", anchorUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().heartbeat(userId, anchorUserId, signStr);
    }

    /**
     * The paging key here is "page", not "pageNo", and the signed key must match it.
     */
    @Override
    public Flowable<Result<List<AnchorGiftRankListBean>>> getAnchorGiftRank(String anchorUserId, String page) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("anchorUserId", anchorUserId);
        parameterMap.put("page", page);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getAnchorGiftRankList(anchorUserId, page, signStr);
    }

    /**
     * Weekly and monthly ranking times pass userId without any signature.
     */
    @Override
    public Flowable<Result<List<BillboardTimeBean>>> getBillboardTimes(
            String userId) {
        return starApi.get().getWeekRankingTimes(userId);
    }

    @Override
    public Flowable<Result<List<BillboardTimeBean>>> getBillboardTimes2(
            String userId) {
        return starApi.get().getMonthRankingTimes(userId);
    }

    /**
     * Barrage content is signed as given, together with userId and anchorUserId.
     */
    @Override
    public Flowable<Result<BarrageBean>> getBarrage(String userId, String anchorUserId, String content) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("anchorUserId", anchorUserId);
        parameterMap.put("content", content);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().sendBarrage(userId, anchorUserId, content, signStr);
    }

    /**
     * The information reward ranking signs informationId and pageNo. The vote version is
     * getInfoGiftRank2.
     */
    @Override
    public Flowable<Result<List<InfoGiftRankListBean>>> getInfoGiftRank(String informationId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("informationId", informationId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInformationRewardRanking(informationId, pageNo, signStr);
    }

    @Override
    public Flowable<Result<BindThirdAccountBean>> getBindThirdAccount(String userId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getThirdAccountBindingState(userId, signStr);
    }

    /**
     * submitRequest2 is overloaded by argument count. Three strings bind a third-party account,
     * two strings unbind one, four strings reward a vote, five strings change a phone number, and
     * seven strings update information.
     */
    @Override
    public Flowable<Result<Object>> submitRequest2(String userId,
                                                        String type, String thirdId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("type", type);
        parameterMap.put("thirdId", thirdId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().bindThirdAccount(userId, type, thirdId,signStr);
    }

    @Override
    public Flowable<Result<Object>> submitRequest2(String userId, String type) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("type", type);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().unbindThirdAccount(userId, type,signStr);
    }

    /**
     * System message list and detail both go to liveApi, signed with userId.
     */
    @Override
    public Flowable<Result<List<SystemMessageListBean>>> getSystemMessages(String userId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getSystemMessageList(userId, pageNo, signStr);
    }

    @Override
    public Flowable<Result<SystemMessageDetailBean>> getSystemMessageDetail(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getSystemMessageDetail(userId, id, signStr);
    }

    /**
     * Invite details sign userId alone.
     */
    @Override
    public Flowable<Result<InviteDetailBean>> getInviteDetail(String userId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInviteDetails(userId, signStr);
    }

    /**
     * userId, inviteCode and imei are always signed.
     */
    @Override
    public Flowable<Result<FillInviteCodeBean>> getFillInviteCode(
            String userId, String inviteCode, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("inviteCode", inviteCode);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().fillInviteCode(userId, inviteCode, imei,signStr);
    }

    @Override
    public Flowable<Result<List<InviteFriend>>> getInviteFriends(String userId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInviteRecords(userId, pageNo,signStr);
    }

    /**
     * userId and imei are both always signed.
     */
    @Override
    public Flowable<Result<BillboardCountBean>> getBillboardCount(String userId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getHitListRanking(userId, imei, signStr);
    }

    /**
     * id comes before userId here. userId is optional, and imei is always signed.
     */
    @Override
    public Flowable<Result<VoteDetailBean>> getVoteDetail(String id, String userId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("id", id);
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getVoteDetails(id, userId, imei, signStr);
    }

    /**
     * userId, voteId and optionId are all required.
     */
    @Override
    public Flowable<Result<VoteSubmitBean>> submitVote(String userId, String voteId, String optionId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("voteId", voteId);
        parameterMap.put("optionId", optionId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().submitVoteOption(userId, voteId, optionId, signStr);
    }

    /**
     * replyId is signed only when non-empty here. The information and support versions always put
     * it into the map.
     */
    @Override
    public Flowable<Result<CommentBean>> getComment3(String userId, String voteId, String replyId, String content, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("voteId", voteId);
        if(!TextUtils.isEmpty(replyId)) parameterMap.put("replyId", replyId);
        parameterMap.put("content", content);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().releaseVoteComment(userId, voteId, replyId, content, imei, signStr);
    }

    @Override
    public Flowable<Result<LikeBean>> getLike(String userId, String voteCommentId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("voteCommentId", voteCommentId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleVoteCommentLike(userId, voteCommentId, imei, signStr);
    }

    /**
     * voteId comes before userId here, and userId is always signed.
     */
    @Override
    public Flowable<Result<List<CommentParentBean>>> getCommentParents(String voteId, String userId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("voteId", voteId);
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getVoteParentComments(voteId, userId, pageNo, signStr);
    }

    /**
     * Vote replies sign voteId, parentId and pageNo.
     */
    @Override
    public Flowable<Result<List<CommentSonBean>>> getCommentReplies(String voteId, String parentId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("voteId", voteId);
        parameterMap.put("parentId", parentId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getVoteSonComments(voteId, parentId, pageNo, signStr);
    }

    /**
     * Three-string submitRequest3 verifies a captcha. This two-string overload deletes a vote
     * comment.
     */
    @Override
    public Flowable<Result<Object>> submitRequest3(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().deleteVoteComment(userId, id,signStr);
    }

    @Override
    public Flowable<Result<LikeBean>> getLike2(String userId, String voteId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("voteId", voteId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().likeVote(userId, voteId, imei,signStr);
    }

    /**
     * The vote list goes to starApi, while the other vote requests use contentApi. pageNo is
     * always signed. The other fields are signed only when non-empty.
     */
    @Override
    public Flowable<Result<List<VoteListBean>>> getVoteList(String userId, String pageNo, String relationStarId, String authorUserId) {
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(relationStarId)) parameterMap.put("relationStarId", relationStarId);
        if(!TextUtils.isEmpty(authorUserId)) parameterMap.put("authorUserId", authorUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getVoteList(userId, pageNo, relationStarId, authorUserId, signStr);
    }

    /**
     * Four-string submitRequest2 rewards a vote with sauceCount. All four fields are always
     * signed.
     */
    @Override
    public Flowable<Result<Object>> submitRequest2(String userId, String voteId, String sauceCount, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("voteId", voteId);
        parameterMap.put("sauceCount", sauceCount);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().rewardVote(userId, voteId, sauceCount, imei,signStr);
    }

    /**
     * Vote reward ranking signs voteId and pageNo, with no user.
     */
    @Override
    public Flowable<Result<List<InfoGiftRankListBean>>> getInfoGiftRank2(String voteId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("voteId", voteId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getVoteRewardRanking(voteId, pageNo, signStr);
    }
}
