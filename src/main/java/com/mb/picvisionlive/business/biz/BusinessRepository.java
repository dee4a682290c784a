/*
 * Forwards each BizApi request to one of three injected service interfaces, attaching a signature
 * string to most of them. A typical method copies its arguments into a HashMap keyed by request
 * field name and hands that map to SignUtils.signWithAppSecret(map, true). It then passes the raw
 * arguments plus the resulting string to contentApi, starApi or liveApi. The four login-type calls
 * use SignUtils.sign instead, and a group of lookups send no signature at all. Optional fields
 * join the map only when TextUtils.isEmpty is false, yet the service still receives the raw value,
 * so the signed set can be smaller than the sent set. Apart from the providers the class holds no
 * state, resolves a service through get() on each call, and returns the stream without
 * subscribing, scheduling or handling errors.
 */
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
 * Every public method overrides a BizApi member and follows the same steps: build a fresh
 * parameter map, sign it, call one service method. Nothing is cached between calls, so two calls
 * with the same arguments repeat the whole sequence.
 */
public class BusinessRepository implements BizApi {

    /**
     * Provider for the service that takes account, password, information, support, comment and
     * vote requests; get() is called inside each method at request time rather than once at
     * construction.
     */
    javax.inject.Provider<BizApiService> contentApi;

    /**
     * Provider for the service behind star, ranking, banner, payment, advert and static-text
     * requests; like the other providers it is resolved on every call through get().
     */
    javax.inject.Provider<AppService> starApi;

    javax.inject.Provider<ApiMarker> accountApi;

    /**
     * Provider for the live-room, group, barrage, reply-list and system-message service; resolved
     * per call through get() like the other two providers used here.
     */
    javax.inject.Provider<LiveService> liveApi;


    /**
     * Startup advert lookup with no arguments and no signature, sent through contentApi.
     */
    @Override
    public Flowable<Result<BannerBean>> loadStartupAdvert() {
        return contentApi.get().loadStartupAdvert();
    }

    @Override
    public Flowable<Result<Object>> resetPasswordBySms(String phoneNumber,
                                                        String smsCaptcha, String newPassword) {
        // All three fields are signed unconditionally. A null argument is stored as a null value
        // instead of being skipped, since HashMap accepts nulls; how that affects the signature is
        // left to SignUtils.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        parameterMap.put("newPassword", newPassword);
        // The second argument true is passed on every signWithAppSecret call in this class, so any
        // change to its meaning reaches all signed requests at once.
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().resetPasswordBySms(phoneNumber, smsCaptcha, newPassword,signStr);
    }

    @Override
    public Flowable<Result<Object>> modifyPasswordByOldPassword(String userId,
                                                        String oldPassword, String newPassword) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        // oldPassword is signed only when non-empty but is always forwarded. For example userId
        // "42", oldPassword "" and newPassword "abc" sign just userId and newPassword, while the
        // service still receives "" as oldPassword.
        if(!TextUtils.isEmpty(oldPassword)) parameterMap.put("oldPassword", oldPassword);
        parameterMap.put("newPassword", newPassword);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().modifyPasswordByOldPassword(userId, oldPassword, newPassword, signStr);
    }

    @Override
    public Flowable<Result<UserBean>> modifyUserInfo(String userId,
                                                 String sex, String nickname, String headUrl, String birthdayTime, String personalitySign) {
        // Every field here is optional, userId included, so the signature covers only what the
        // caller filled in. With userId "42", nickname "Lee" and the rest null or "", the map
        // holds userId=42 and nickname=Lee; the other four are still passed to the service.
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(sex)) parameterMap.put("sex", sex);
        if(!TextUtils.isEmpty(nickname)) parameterMap.put("nickname", nickname);
        if(!TextUtils.isEmpty(headUrl)) parameterMap.put("headUrl", headUrl);
        if(!TextUtils.isEmpty(birthdayTime)) parameterMap.put("birthdayTime", birthdayTime);
        if(!TextUtils.isEmpty(personalitySign)) parameterMap.put("personalitySign", personalitySign);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        // The raw arguments go out in the same order as the parameters, not filtered; only the
        // signature reflects which of them were non-empty.
        return contentApi.get().modifyUserInfo(userId, sex, nickname,headUrl, birthdayTime,personalitySign,signStr);
    }

    /**
     * This request and the other login-type requests (loginThirdAccount, login and
     * bindThirdAccountAndLogin) sign with SignUtils.sign rather than signWithAppSecret. Moving one
     * of them to the other signer changes the signature it carries.
     */
    @Override
    public Flowable<Result<UserBean>> fastLogin(String phoneNumber,
                                                 String smsCaptcha, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        parameterMap.put("imei", imei);
        // sign takes the map alone, with no boolean flag, which is the second difference from the
        // signWithAppSecret calls used by non-login requests.
        String signStr = SignUtils.sign(parameterMap);
        return contentApi.get().fastLogin(phoneNumber, smsCaptcha, imei,signStr);
    }

    /**
     * This method takes three strings, as do fastLogin(phoneNumber, smsCaptcha, imei) and login.
     * Java cannot overload on parameter names, so these need distinct method names.
     */
    @Override
    public Flowable<Result<UserBean>> loginThirdAccount(String type,
                                                  String thirdId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("type", type);
        parameterMap.put("thirdId", thirdId);
        parameterMap.put("imei", imei);
        // type, thirdId and imei are signed unconditionally; nothing here checks that type names a
        // supported third-party platform.
        String signStr = SignUtils.sign(parameterMap);
        return contentApi.get().loginThirdAccount(type, thirdId, imei,signStr);
    }

    @Override
    public Flowable<Result<UserBean>> bindThirdAccountAndLogin(String type,
                                                 String thirdId, String sex, String nickname, String headUrl, String phoneNumber, String smsCaptcha, String imei) {
        // All eight fields, the profile fields included, go into the signed map without any
        // emptiness checks, unlike modifyUserInfo where each profile field is optional.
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

    @Override
    public Flowable<Result<UserBean>> login(String phoneNumber,
                                                  String password, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("password", password);
        parameterMap.put("imei", imei);
        // Password travels as given; no hashing or trimming happens in this method before it is
        // signed and sent.
        String signStr = SignUtils.sign(parameterMap);
        return contentApi.get().login(phoneNumber, password, imei, signStr);
    }

    @Override
    public Flowable<Result<UserBean>> getUserDetail(String userId) {
        // Account detail is read through starApi even though the password and profile updates
        // above go through contentApi; userId is the only signed key.
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getUserDetail(userId, signStr);
    }

    @Override
    public Flowable<Result<Object>> submitFeedback(String userId,
                                                        String describe, String contact) {
        // describe and contact are signed even when empty or null, so the caller decides whether a
        // blank contact is allowed.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("describe", describe);
        parameterMap.put("contact", contact);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().submitFeedback(userId, describe, contact,signStr);
    }

    @Override
    public Observable<Result<ImageBean.DataBean>> uploadImage(String userId, String filePath) {

        // The signature covers userId only; the image bytes and file name are not part of it.
        Map<String, String> signMap = new HashMap<>();
        signMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(signMap, true);

        // No existence or readability check is made on the path at this point.
        File file = new File(filePath);//filePath 图片地址
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM);
        // OkHttp reads a File-backed body when the request body is written, not when it is
        // created, so a missing or unreadable file surfaces as an error in the returned stream
        // rather than here.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named image and the filename is the base name of the path; for
        // "/sdcard/pics/a.jpg" the part carries filename "a.jpg".
        builder.addFormDataPart("image", file.getName(), imageBody);
        // The whole multipart body is built only to pull out its single part, which is what the
        // service method takes; the body object itself is then discarded.
        okhttp3.MultipartBody.Part part = builder.build().part(0);

        return contentApi.get().uploadImage(userId,signStr,part);
    }

    /**
     * Multi-image variant: one signature over userId, then one multipart part per path, all sent
     * as a list to the same service.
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
        // Parts follow the list order, and every part shares the field name images; two paths
        // ending in the same file name produce two parts with identical filenames.
        for(String imagePath : filePaths) {
            File file = new File(imagePath);//filePath 图片地址
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("images", file.getName(), imageBody);
        }
        // MultipartBody.Builder.build() throws IllegalStateException when no part was added, so an
        // empty path list bypasses it and sends an empty list. For ["a/1.png", "b/2.png"] the
        // result is two parts with filenames 1.png and 2.png.
        List<okhttp3.MultipartBody.Part> parts = filePaths.isEmpty()
                ? new ArrayList<okhttp3.MultipartBody.Part>() : builder.build().parts();

        return contentApi.get().uploadImages(userId, signStr, parts);
    }

    /**
     * Sends a captcha. phoneNumber and type are both signed.
     */
    @Override
    public Flowable<Result<Object>> sendSmsCaptcha(String phoneNumber, String type) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("type", type);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        // type is forwarded unchanged; no check on its allowed values is made in this method.
        return contentApi.get().sendSmsCaptcha(phoneNumber, type,signStr);
    }

    /**
     * phoneNumber, smsCaptcha and type are all signed.
     */
    @Override
    public Flowable<Result<Object>> verifySmsCaptcha(String phoneNumber, String smsCaptcha, String type) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        parameterMap.put("type", type);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        // Argument order for the service is phoneNumber, smsCaptcha, type, matching the
        // parameters.
        return contentApi.get().verifySmsCaptcha(phoneNumber, smsCaptcha, type,signStr);
    }

    /**
     * The banner and H5-link lookups that follow take no arguments, send no signature and all go
     * through starApi.
     */
    @Override
    public Flowable<Result<List<BannerBean>>> getHomeBanners() {
        return starApi.get().getHomeBanners();
    }

    @Override
    public Flowable<Result<List<BannerBean>>> getDiscoveryBanners() {
        return starApi.get().getDiscoveryBanners();
    }

    @Override
    public Flowable<Result<B2cH5UrlBean>> getB2cH5Url() {
        return starApi.get().getB2cH5Url();
    }

    @Override
    public Flowable<Result<Object>> releaseInformation(String userId, String type,
                                                       String title, String content, String commentStatus,
                                                       String relationStarId,
                                                       String coverImage) {
        // Six fields are always signed and coverImage only when non-empty. With coverImage "" the
        // map has six keys, and the service still receives "" for coverImage.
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

    @Override
    public Flowable<Result<InfoDetailBean>> getInformationDetails(String userId,
                                                           String id, String imei) {
        // userId is optional while id and imei are always signed; an empty userId leaves a two-key
        // map of id and imei.
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInformationDetails(userId,id,imei,signStr);
    }

    /**
     * Same fields as the publishing releaseInformation, with id in place of type. coverImage again
     * joins the signature only when it is non-empty.
     */
    @Override
    public Flowable<Result<Object>> updateInformation(String userId, String id,
                                                        String title, String content, String commentStatus,
                                                        String relationStarId, String coverImage) {
        Map<String, String> parameterMap = new HashMap<>();
        // Every field except coverImage is signed unconditionally, so a null title or content
        // still becomes a map entry.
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
     * below.
     */
    @Override
    public Flowable<Result<TopBean>> toggleInformationTop(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleInformationTop(userId, id,signStr);
    }

    /**
     * Like toggles sign imei together with the user and target ids; all three keys are always
     * present.
     */
    @Override
    public Flowable<Result<LikeBean>> toggleInformationLike(String userId, String informationId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("informationId", informationId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleInformationLike(userId, informationId, imei,signStr);
    }

    /**
     * Same three-key shape as toggleInformationLike, with supportId in place of informationId.
     */
    @Override
    public Flowable<Result<LikeBean>> toggleSupportLike(String userId, String supportId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("supportId", supportId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleSupportLike(userId, supportId, imei,signStr);
    }

    /**
     * Collection toggles sign two keys and carry no imei, unlike the like toggles above.
     */
    @Override
    public Flowable<Result<CollectionBean>> toggleInformationCollection(String userId, String informationId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("informationId", informationId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleInformationCollection(userId, informationId, signStr);
    }

    @Override
    public Flowable<Result<CollectionBean>> toggleSupportCollection(String userId, String supportId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("supportId", supportId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleSupportCollection(userId, supportId, signStr);
    }

    /**
     * Parameter order here is userId, pageNo, type, while getMyInformationList takes userId, type,
     * pageNo. All are Strings, so swapping them compiles without error.
     */
    @Override
    public Flowable<Result<List<InfoListBean>>> getInformationCollectionList(String userId, String pageNo,
                                                                 String type) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        parameterMap.put("type", type);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        // The service call keeps the userId, pageNo, type order of the parameters.
        return contentApi.get().getInformationCollectionList(userId, pageNo, type,signStr);
    }

    /**
     * Unlike the information collection list, this list has no type field; only userId and pageNo
     * are signed.
     */
    @Override
    public Flowable<Result<List<SupportListBean>>> getSupportCollectionList(String userId,
                                                                         String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getSupportCollectionList(userId, pageNo,signStr);
    }

    /**
     * Comment-like toggle signs userId, informationCommentId and imei, all unconditionally.
     */
    @Override
    public Flowable<Result<LikeBean>> toggleInformationCommentLike(String userId, String informationCommentId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("informationCommentId", informationCommentId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleInformationCommentLike(userId, informationCommentId, imei,signStr);
    }

    /**
     * Same three-key pattern as the information comment like, keyed by supportCommentId.
     */
    @Override
    public Flowable<Result<LikeBean>> toggleSupportCommentLike(String userId, String supportCommentId, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("supportCommentId", supportCommentId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleSupportCommentLike(userId, supportCommentId, imei,signStr);
    }

    /**
     * Deletes information, signing userId and id.
     */
    @Override
    public Flowable<Result<Object>> deleteInformation(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().deleteInformation(userId, id,signStr);
    }

    /**
     * replyId is always put into the signed map, even when null. The vote version in
     * releaseVoteComment signs it only when non-empty.
     */
    @Override
    public Flowable<Result<CommentBean>> releaseInformationComment(String userId, String informationId,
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

    /**
     * Signs replyId unconditionally, matching the information comment version; a null replyId for
     * a top-level comment still becomes a map entry.
     */
    @Override
    public Flowable<Result<CommentBean>> releaseSupportComment(String userId, String supportId,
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
     * getInformationCollectionList above.
     */
    @Override
    public Flowable<Result<List<InfoListBean>>> getMyInformationList(String userId, String type,
                                                              String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("type", type);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        // pageNo is passed as text; no numeric conversion or bounds check happens here.
        return contentApi.get().getMyInformationList(userId, type, pageNo,signStr);
    }

    @Override
    public Flowable<Result<List<InfoListBean>>> getInformationList(String userId, String type,
                                                              String pageNo, String relationStarId, String authorUserId) {
        // All five filters are optional. For example, with only type "1" and pageNo "2" filled in,
        // the map is {type=1, pageNo=2} and the other three are sent raw but unsigned.
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(type)) parameterMap.put("type", type);
        if(!TextUtils.isEmpty(pageNo)) parameterMap.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(relationStarId)) parameterMap.put("relationStarId", relationStarId);
        if(!TextUtils.isEmpty(authorUserId)) parameterMap.put("authorUserId", authorUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInformationList(userId, type, pageNo, relationStarId, authorUserId, signStr);
    }

    @Override
    public Flowable<Result<List<CommentParentBean>>> getInformationParentComments(String userId,
                                                                          String informationId, String pageNo) {
        // userId is optional here while informationId and pageNo are always signed, so an
        // anonymous listing signs two keys.
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("informationId", informationId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInformationParentComments(userId, informationId, pageNo,signStr);
    }

    @Override
    public Flowable<Result<List<CommentSonBean>>> getInformationSonComments(String informationId, String parentId, String pageNo) {
        // Child comments are keyed by the information item and its parent comment; no user id is
        // sent.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("informationId", informationId);
        parameterMap.put("parentId", parentId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInformationSonComments(informationId, parentId, pageNo,signStr);
    }

    /**
     * userId is always signed, unlike getInformationParentComments.
     */
    @Override
    public Flowable<Result<List<CommentParentBean>>> getSupportParentComments(String userId,
                                                                          String supportId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("supportId", supportId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getSupportParentComments(userId, supportId, pageNo,signStr);
    }

    @Override
    public Flowable<Result<List<CommentSonBean>>> getSupportSonComments(String supportId, String parentId, String pageNo) {
        // Same three keys as the information child comments, with supportId as the owner key.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("supportId", supportId);
        parameterMap.put("parentId", parentId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getSupportSonComments(supportId, parentId, pageNo, signStr);
    }

    /**
     * The text getters below, down to getRankRule, return Result<String>, take no arguments and
     * send no signature; each goes to starApi.
     */
    @Override
    public Flowable<Result<String>> getServiceTerms() {
        return starApi.get().getServiceTerms();
    }

    @Override
    public Flowable<Result<String>> getPrivacyPolicy() {
        return starApi.get().getPrivacyPolicy();
    }

    @Override
    public Flowable<Result<String>> getStationAgreement() {
        return starApi.get().getStationAgreement();
    }

    @Override
    public Flowable<Result<String>> getLevelPrivilege() {
        return starApi.get().getLevelPrivilege();
    }

    @Override
    public Flowable<Result<String>> getAnchorAgreement() {
        return starApi.get().getAnchorAgreement();
    }

    @Override
    public Flowable<Result<String>> getRankRule() {
        return starApi.get().getRankRule();
    }

    /**
     * Unsigned lookups for the about-us list and the latest Android version, both through starApi.
     */
    @Override
    public Flowable<Result<List<AboutUsBean>>> getAboutUsList() {
        return starApi.get().getAboutUsList();
    }

    @Override
    public Flowable<Result<LatestVersionBean>> getLatestAndroidVersion() {
        return starApi.get().getLatestAndroidVersion();
    }

    /**
     * Recharge options are fetched per user, with userId as the sole signed key.
     */
    @Override
    public Flowable<Result<List<ReChargeBean>>> getRechargeOptions(String userId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getRechargeOptions(userId,signStr);
    }

    /**
     * Same single-key signature as getRechargeOptions, for the exchange options.
     */
    @Override
    public Flowable<Result<List<ExchangeBean>>> getExchangeOptions(String userId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getExchangeOptions(userId,signStr);
    }

    /**
     * The withdrawal limit list is read without any user id or signature.
     */
    @Override
    public Flowable<Result<List<WithdrawalsLimitBean>>> getWithdrawalsLimit() {
        return starApi.get().getWithdrawalsLimit();
    }

    /**
     * gold is kept as text; no numeric check is made, so whatever the caller passes is signed and
     * sent as is.
     */
    @Override
    public Flowable<Result<String>> getExchangeRmb(String userId, String gold) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("gold", gold);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getExchangeRmb(userId, gold,signStr);
    }

    @Override
    public Flowable<Result<Object>> applyWithdrawal(String phoneNumber, String smsCaptcha,
                                                       String alipayAccount, String userId, String gold) {
        // All five fields, including the captcha and the payout account, are signed
        // unconditionally and forwarded in parameter order.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        parameterMap.put("alipayAccount", alipayAccount);
        parameterMap.put("userId", userId);
        parameterMap.put("gold", gold);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().applyWithdrawal(phoneNumber, smsCaptcha, alipayAccount, userId, gold,signStr);
    }

    @Override
    public Flowable<Result<ExchangeSauceBean>> getExchangeSauce(
            String userId, String exchangeId) {
        // userId and exchangeId are both required keys in the signature.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("exchangeId", exchangeId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getExchangeSauce(userId, exchangeId,signStr);
    }

    /**
     * The Alipay recharge returns a String, while the WeChat recharge in payWeixinRecharge returns a
     * WeixinPayBean. Both sign userId and rechargeId.
     */
    @Override
    public Flowable<Result<String>> payAlipayRecharge(String userId, String rechargeId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("rechargeId", rechargeId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().payAlipayRecharge(userId, rechargeId,signStr);
    }

    @Override
    public Flowable<Result<WeixinPayBean>> payWeixinRecharge(String userId,
                                                           String rechargeId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("rechargeId", rechargeId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        // Same two signed keys as the Alipay recharge; only the service method and the result type
        // differ.
        return starApi.get().payWeixinRecharge(userId, rechargeId,signStr);
    }

    @Override
    public Flowable<Result<String>> payAlipaySupport(String userId, String supportId,
                                                   String itemMoney, String count) {
        // itemMoney and count stay strings and are signed without validation; for itemMoney "10"
        // and count "3" the map holds those two texts alongside userId and supportId.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("supportId", supportId);
        parameterMap.put("itemMoney", itemMoney);
        parameterMap.put("count", count);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().payAlipaySupport(userId, supportId, itemMoney, count,signStr);
    }

    @Override
    public Flowable<Result<WeixinPayBean>> payWeixinSupport(String userId,
                                                           String supportId, String itemMoney, String count) {
        // Same four signed keys as payAlipaySupport, with a WeixinPayBean result in place of a
        // String.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("supportId", supportId);
        parameterMap.put("itemMoney", itemMoney);
        parameterMap.put("count", count);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().payWeixinSupport(userId, supportId, itemMoney, count,signStr);
    }

    /**
     * The four-field rewardInformation sends sauceCount. The vote counterpart is the four-field
     * rewardVote. All four fields are always signed.
     */
    @Override
    public Flowable<Result<Object>> rewardInformation(String userId, String informationId,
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
     * Live gift images come from liveApi. getGiftList reads a separate gift list from contentApi.
     * Neither is signed.
     */
    @Override
    public Flowable<Result<List<GiftBean>>> getLiveGiftImages() {
        return liveApi.get().getLiveGiftImages();
    }

    @Override
    public Flowable<Result<PushLiveBean>> requestStartLive(String userId, String title, String coverImageUrl) {
        // All three fields, cover image URL included, are signed unconditionally before the live
        // start request goes to liveApi.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("title", title);
        parameterMap.put("coverImageUrl", coverImageUrl);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().requestStartLive(userId, title, coverImageUrl,signStr);
    }

    @Override
    public Flowable<Result<List<LiveListBean>>> getLiveList(String pageNo) {
        // The live list is paged only; no user id takes part, so the map has the single key
        // pageNo.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getLiveList(pageNo, signStr);
    }

    @Override
    public Flowable<Result<LivePlayBean>> enterLive(String userId, String anchorUserId) {
        // Entering a room signs the viewer's userId together with anchorUserId.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("anchorUserId", anchorUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().enterLive(userId, anchorUserId,signStr);
    }

    /**
     * Leaves a live room, signing userId and liveId. The advert-jump call jumpStartupAdvert takes
     * imei, userId, advertId instead.
     */
    @Override
    public Flowable<Result<Object>> leaveLive(String userId, String liveId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("liveId", liveId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().leaveLive(userId, liveId,signStr);
    }

    /**
     * Returns the same GiftBean list type as getLiveGiftImages but reads it from contentApi with
     * no signature.
     */
    @Override
    public Flowable<Result<List<GiftBean>>> getGiftList() {
        return contentApi.get().getGiftList();
    }

    @Override
    public Flowable<Result<Object>> releaseSupport(String userId,
                                                       String title, String content, String coverImage,
                                                       String startTime,
                                                       String endTime, String targetMoney, String isRefund, String item,
                                                       String reserved) {
        // Every forwarded field, coverImage included, is signed unconditionally, unlike
        // releaseInformation where coverImage is optional.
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

    @Override
    public Flowable<Result<List<SupportListBean>>> getStartedSupportList(String userId, String pageNo) {
        // Supports the user started, paged by pageNo; both keys are required.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getStartedSupportList(userId, pageNo, signStr);
    }

    @Override
    public Flowable<Result<List<SupportListBean>>> getJoinedSupportList(String userId, String pageNo) {
        // Same two keys as the started list, for supports the user joined.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getJoinedSupportList(userId, pageNo, signStr);
    }

    /**
     * deleteSupport, deleteSupportComment and deleteInformationComment delete a support, a
     * support comment and an information comment. Each signs userId and id.
     */
    @Override
    public Flowable<Result<Object>> deleteSupport(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().deleteSupport(userId, id,signStr);
    }

    /**
     * Support comment deletion uses the same userId and id pair as deleteSupport.
     */
    @Override
    public Flowable<Result<Object>> deleteSupportComment(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().deleteSupportComment(userId, id,signStr);
    }

    @Override
    public Flowable<Result<Object>> deleteInformationComment(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().deleteInformationComment(userId, id,signStr);
    }

    @Override
    public Flowable<Result<TopBean>> toggleSupportTop(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleSupportTop(userId, id,signStr);
    }

    @Override
    public Flowable<Result<SupportDetailBean>> getSupportDetails(String userId,
                                                                   String id, String imei) {
        // userId is optional as in getInformationDetails; id and imei are always signed.
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getSupportDetails(userId, id, imei, signStr);
    }

    @Override
    public Flowable<Result<Object>> updateSupport(String userId, String id,
                                                       String title, String content, String coverImage,
                                                       String startTime,
                                                       String endTime, String targetMoney, String isRefund, String item,
                                                       String relationStarId) {
        // Eleven keys, relationStarId included, are signed without emptiness checks, so an edit
        // must supply every field rather than only the changed ones if the signature is to cover
        // them.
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

    @Override
    public Flowable<Result<List<SupportRankListBean>>> getSupportRankingList(String supportId, String pageNo) {
        // Ranking of a support is keyed by supportId and paged; no user id is sent.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("supportId", supportId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getSupportRankingList(supportId, pageNo, signStr);
    }

    @Override
    public Flowable<Result<List<BalanceOfPayMentsBean>>> getPaymentDetails (String userId, String category, String pageNo) {
        // userId is required, category and pageNo optional. With category "" and pageNo "2" the
        // map is {userId, pageNo=2}, while category "" is still passed to starApi.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(category)) parameterMap.put("category", category);
        if(!TextUtils.isEmpty(pageNo)) parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getPaymentDetails(userId, category, pageNo,signStr);
    }

    @Override
    public Flowable<Result<List<StarBean>>> getStarList(String userId,
                                                        String pageNo) {
        // Star list signs userId and pageNo unconditionally.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getStarList(userId, pageNo,signStr);
    }

    /**
     * Follow toggle for a star. The user follow toggle is toggleUserFollow.
     */
    @Override
    public Flowable<Result<AttentionBean>> operateStarFollow(String userId,
                                                            String starId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("starId", starId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().operateStarFollow(userId, starId,signStr);
    }

    @Override
    public Flowable<Result<List<StarBean>>> getMyFollowedStars(String userId,
                                                         String pageNo) {
        // Followed stars list; same two keys as getStarList.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getMyFollowedStars(userId, pageNo,signStr);
    }

    @Override
    public Flowable<Result<SignBean>> startStarSign(String userId,
                                                 String starId) {
        // startStarSign and endStarSign both take userId and starId and sign the same two keys;
        // they differ only in which starApi method receives them.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("starId", starId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().startStarSign(userId, starId,signStr);
    }

    @Override
    public Flowable<Result<SignBean>> endStarSign(String userId,
                                                  String starId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("starId", starId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().endStarSign(userId, starId,signStr);
    }

    @Override
    public Flowable<Result<BillBoardBean>> getStarHitList(String userId, String starId) {
        // userId is always signed here, unlike the ranking and list calls where an empty userId is
        // left out.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("starId", starId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getStarHitList(userId, starId, signStr);
    }

    @Override
    public Flowable<Result<StarHomeBean>> getStarDetails(String userId, String starId) {
        // Star home details require both userId and starId in the signature.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("starId", starId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getStarDetails(userId, starId, signStr);
    }

    @Override
    public Flowable<Result<Object>> bindPhoneNumber(String userId, String phoneNumber, String smsCaptcha) {
        // Phone binding goes through contentApi and signs userId, phoneNumber and the captcha
        // together.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("phoneNumber", phoneNumber);
        parameterMap.put("smsCaptcha", smsCaptcha);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().bindPhoneNumber(userId, phoneNumber, smsCaptcha, signStr);
    }

    @Override
    public Flowable<Result<Object>> editPhoneNumber(String userId,
                                                        String oldPhoneNumber, String oldSmsCaptcha, String phoneNumber, String smsCaptcha) {
        // The old and the new number each carry their own captcha, giving five keys, all signed
        // unconditionally.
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

    @Override
    public Flowable<Result<AttentionBean>> toggleUserFollow(String userId,
                                                           String followUserId) {
        // The followed user's id travels under the key followUserId, while the star follow toggle
        // uses starId.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("followUserId", followUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleUserFollow(userId, followUserId,signStr);
    }

    @Override
    public Flowable<Result<List<AttentionUserBean>>> getMyFollowList(String userId,
                                                                         String pageNo) {
        // The three follow lists below sign userId and pageNo; they differ only in the contentApi
        // method called.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getMyFollowList(userId, pageNo,signStr);
    }

    @Override
    public Flowable<Result<List<AttentionUserBean>>> getMyFollowStationmasterList(
            String userId, String pageNo) {
        // Followed stationmasters, same two signed keys as getMyFollowList.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getMyFollowStationmasterList(userId,pageNo,signStr);
    }

    @Override
    public Flowable<Result<List<AttentionUserBean>>> getFollowMeList(
            String userId, String pageNo) {
        // Users who follow the caller, same two-key signature.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getFollowMeList(userId, pageNo,signStr);
    }

    @Override
    public Flowable<Result<String>> applyStationmasterAuth(String userId, String phoneNumber,
                                                   String smsCaptcha, String realName, String region,
                                                   String cardNo, String frontImage, String behindImage,
                                                   String handImage, String blogLink, String userStarId) {
        // All eleven fields are signed unconditionally, blogLink and userStarId included, whereas
        // applyAnchorAuth signs those two only when non-empty.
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

    @Override
    public Flowable<Result<String>> applyAnchorAuth(String userId, String phoneNumber,
                                                    String smsCaptcha, String realName, String region,
                                                    String cardNo, String frontImage, String behindImage,
                                                    String handImage, String blogLink, String userStarId) {
        // Nine fields are required in the signature; blogLink and userStarId join only when
        // non-empty but are always forwarded.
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

    @Override
    public Flowable<Result<RecommendListBean>>
    getRecommendList(String userId, String pageNo, String relationStarId, String authorUserId) {
        // pageNo is always signed, the other three only when non-empty; an anonymous first page
        // with no filters signs just pageNo.
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(relationStarId)) parameterMap.put("relationStarId", relationStarId);
        if(!TextUtils.isEmpty(authorUserId)) parameterMap.put("authorUserId", authorUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getRecommendList(userId, pageNo, relationStarId, authorUserId, signStr);
    }

    @Override
    public Flowable<Result<GroupInfoBean>> createGroup(String userId,
                                                           String faceUrl, String name, String introduction) {
        // Group creation goes to liveApi; userId, faceUrl and name are always signed and
        // introduction only when non-empty.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("faceUrl", faceUrl);
        parameterMap.put("name", name);
        if(!TextUtils.isEmpty(introduction)) parameterMap.put("introduction", introduction);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().createGroup(userId, faceUrl, name, introduction,signStr);
    }

    /**
     * Joins a group, signing userId and groupId.
     */
    @Override
    public Flowable<Result<Object>> firstJoinGroup(String userId, String groupId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("groupId", groupId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().firstJoinGroup(userId, groupId,signStr);
    }

    @Override
    public Flowable<Result<GroupInfoBean>> updateGroup(String userId, String id,
                                                          String faceUrl, String name, String introduction, String notification,
                                                          String applyJoinOption) {
        // userId and id identify the group and are required; the five editable fields are each
        // optional. Changing only name to "Fans" signs {userId, id, name=Fans} and forwards the
        // other fields raw.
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

    @Override
    public Flowable<Result<List<JubaoBean>>> getReportReasonList(String userId, String type) {
        // The report reason list is filtered by type and signed with userId.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("type", type);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getReportReasonList(userId, type,signStr);
    }

    @Override
    public Flowable<Result<Object>> submitReport(String userId,
                                                     String type, String beReportedId, String reasonId, String details) {
        // details is optional; the other four keys are always signed.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("type", type);
        parameterMap.put("beReportedId", beReportedId);
        parameterMap.put("reasonId", reasonId);
        if(!TextUtils.isEmpty(details)) parameterMap.put("details", details);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().submitReport(userId, type,beReportedId,reasonId,details,signStr);
    }

    @Override
    public Flowable<Result<List<GroupMemberBean>>> getGroupMembers(String relationStarId) {
        // Group members are looked up by relationStarId alone through liveApi, without any user
        // id.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("relationStarId", relationStarId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getGroupMembers(relationStarId,signStr);
    }

    @Override
    public Flowable<Result<StarUserBean>> getRelationStarInfo(String userId) {
        // Both lookups below sign userId as the single key and go to contentApi.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getRelationStarInfo(userId, signStr);
    }

    @Override
    public Flowable<Result<GroupBean>> getGroupId(String userId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getGroupId(userId, signStr);
    }

    @Override
    public Flowable<Result<BillboardStarBean>> getRankingFirstStar() {
        // No parameter map is built; null is handed to the signer in its place, and the resulting
        // string is the only argument sent.
        return starApi.get().getRankingFirstStar(SignUtils.signWithAppSecret(null, true));
    }

    @Override
    public Flowable<Result<ExperienceBean>> getLevelExperience(
            String userId) {
        // Level experience is per user, signed by userId alone.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getLevelExperience(userId, signStr);
    }

    /**
     * Level list and information level need are unsigned, argument-free reads; the latter yields a
     * Result<Integer>.
     */
    @Override
    public Flowable<Result<List<LevelBean>>> getLevelList() {
        return starApi.get().getLevelList();
    }

    @Override
    public Flowable<Result<Integer>> getInformationLevelNeed() {
        return starApi.get().getInformationLevelNeed();
    }

    @Override
    public Flowable<Result<UserHomeBean>> getUserHomePage(String userId, String targetUserId) {
        // Both the viewer's userId and the target's id are always signed.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("targetUserId", targetUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getUserHomePage(userId, targetUserId, signStr);
    }

    @Override
    public Flowable<Result<List<RankBillboardBean>>> getStarRankingList(
            String userId, String startTime, String endTime, String pageNo) {
        // userId is optional; startTime, endTime and pageNo are always signed. For a guest the map
        // holds just the three time and page keys.
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("startTime", startTime);
        parameterMap.put("endTime", endTime);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getStarRankingList(userId, startTime, endTime, pageNo,signStr);
    }

    @Override
    public Flowable<Result<Object>> clickStartupAdvert(String imei, String userId, String advertId) {
        // The five advert event calls that follow share one shape: imei always signed, userId and
        // advertId only when non-empty, and all three forwarded raw to starApi.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("imei", imei);
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(advertId)) parameterMap.put("advertId", advertId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().clickStartupAdvert(imei, userId, advertId,signStr);
    }

    @Override
    public Flowable<Result<Object>> jumpStartupAdvert(String imei, String userId, String advertId) {
        // Same signing rule as clickStartupAdvert, sent to a different starApi method.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("imei", imei);
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(advertId)) parameterMap.put("advertId", advertId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().jumpStartupAdvert(imei, userId, advertId,signStr);
    }

    @Override
    public Flowable<Result<Object>> noneStartupAdvert(String imei, String userId, String advertId) {
        // Same imei-plus-optional-ids rule as the other advert events.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("imei", imei);
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(advertId)) parameterMap.put("advertId", advertId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().noneStartupAdvert(imei, userId, advertId,signStr);
    }

    @Override
    public Flowable<Result<Object>> clickHomeAdvert(String imei, String userId, String advertId) {
        // Home advert click; the signing rule matches the startup advert events.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("imei", imei);
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(advertId)) parameterMap.put("advertId", advertId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().clickHomeAdvert(imei, userId, advertId,signStr);
    }

    @Override
    public Flowable<Result<Object>> clickDiscoveryAdvert(String imei, String userId, String advertId) {
        // Discovery advert click; same rule as the other advert events.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("imei", imei);
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        if(!TextUtils.isEmpty(advertId)) parameterMap.put("advertId", advertId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().clickDiscoveryAdvert(imei, userId, advertId,signStr);
    }

    @Override
    public Flowable<Result<FindListBean>> getDiscoveryPage(String userId) {
        // The only key is optional, so with an empty userId the signer receives an empty map
        // rather than null.
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getDiscoveryPage(userId,signStr);
    }

    @Override
    public Flowable<Result<List<SearchBean>>> searchStars(String userId, String keyWord, String indices, String pageNo) {
        // keyWord is always signed; userId, indices and pageNo only when non-empty.
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("keyWord", keyWord);
        if(!TextUtils.isEmpty(indices)) parameterMap.put("indices", indices);
        if(!TextUtils.isEmpty(pageNo)) parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().searchStars(userId, keyWord, indices, pageNo,signStr);
    }

    @Override
    public Flowable<Result<List<CommentListBean>>> getSupportCommentReplies(String userId, String pageNo) {
        // Reply lists for supports and information go through liveApi, not contentApi, and sign
        // userId with pageNo.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getSupportCommentReplies(userId, pageNo,signStr);
    }

    @Override
    public Flowable<Result<List<CommentListBean>>> getInformationCommentReplies(String userId, String pageNo) {
        // Same two keys as getSupportCommentReplies, for replies on information.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getInformationCommentReplies(userId, pageNo,signStr);
    }

    /**
     * Hot search words are read with no arguments and no signature.
     */
    @Override
    public Flowable<Result<List<String>>> getHotSearchWords() {
        return starApi.get().getHotSearchWords();
    }

    @Override
    public Flowable<Result<List<SupportListBean>>> getSupportList(String userId,
                                                                         String pageNo, String relationStarId, String authorUserId, String sortField, String sortMode) {
        // All six fields are optional, so a call with everything empty signs an empty map; the
        // support list goes through starApi even though other support calls use contentApi.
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

    @Override
    public Flowable<Result<HeartBeatBean>> heartbeat(String userId, String anchorUserId) {
        // Heartbeat signs the viewer and the anchor; each call builds and signs a fresh map.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("anchorUserId", anchorUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().heartbeat(userId, anchorUserId, signStr);
    }

    @Override
    public Flowable<Result<List<AnchorGiftRankListBean>>> getAnchorGiftRankList(String anchorUserId, String page) {
        Map<String, String> parameterMap = new HashMap<>();
        // The page key here is page rather than the pageNo used by other list calls, so copying a
        // neighbouring method's map would sign a different key.
        parameterMap.put("anchorUserId", anchorUserId);
        parameterMap.put("page", page);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getAnchorGiftRankList(anchorUserId, page, signStr);
    }

    /**
     * Week and month ranking times pass userId to starApi without a signature, unlike most calls
     * that take userId.
     */
    @Override
    public Flowable<Result<List<BillboardTimeBean>>> getWeekRankingTimes(
            String userId) {
        return starApi.get().getWeekRankingTimes(userId);
    }

    @Override
    public Flowable<Result<List<BillboardTimeBean>>> getMonthRankingTimes(
            String userId) {
        // Unsigned like getWeekRankingTimes; only the service method differs.
        return starApi.get().getMonthRankingTimes(userId);
    }

    @Override
    public Flowable<Result<BarrageBean>> sendBarrage(String userId, String anchorUserId, String content) {
        // The barrage text itself is one of the three signed keys.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("anchorUserId", anchorUserId);
        parameterMap.put("content", content);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().sendBarrage(userId, anchorUserId, content, signStr);
    }

    /**
     * The information reward ranking signs informationId and pageNo. The vote version is
     * getVoteRewardRanking.
     */
    @Override
    public Flowable<Result<List<InfoGiftRankListBean>>> getInformationRewardRanking(String informationId, String pageNo) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("informationId", informationId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInformationRewardRanking(informationId, pageNo, signStr);
    }

    @Override
    public Flowable<Result<BindThirdAccountBean>> getThirdAccountBindingState(String userId) {
        // Binding state is read per user with userId as the only signed key.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getThirdAccountBindingState(userId, signStr);
    }

    /**
     * bindThirdAccount binds a third-party account with three strings, and unbindThirdAccount
     * unbinds one with two.
     */
    @Override
    public Flowable<Result<Object>> bindThirdAccount(String userId,
                                                        String type, String thirdId) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("type", type);
        parameterMap.put("thirdId", thirdId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().bindThirdAccount(userId, type, thirdId,signStr);
    }

    @Override
    public Flowable<Result<Object>> unbindThirdAccount(String userId, String type) {
        // Unbinding signs userId and type; no thirdId is needed.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("type", type);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().unbindThirdAccount(userId, type,signStr);
    }

    @Override
    public Flowable<Result<List<SystemMessageListBean>>> getSystemMessageList(String userId, String pageNo) {
        // System messages are served by liveApi; the list signs userId and pageNo.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getSystemMessageList(userId, pageNo, signStr);
    }

    @Override
    public Flowable<Result<SystemMessageDetailBean>> getSystemMessageDetail(String userId, String id) {
        // Message detail signs userId with the message id.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return liveApi.get().getSystemMessageDetail(userId, id, signStr);
    }

    @Override
    public Flowable<Result<InviteDetailBean>> getInviteDetails(String userId) {
        // Invite details are keyed by userId alone.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInviteDetails(userId, signStr);
    }

    @Override
    public Flowable<Result<FillInviteCodeBean>> fillInviteCode(
            String userId, String inviteCode, String imei) {
        // The device imei is signed together with the user and the code entered.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("inviteCode", inviteCode);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().fillInviteCode(userId, inviteCode, imei,signStr);
    }

    @Override
    public Flowable<Result<List<InviteFriend>>> getInviteRecords(String userId, String pageNo) {
        // Invite records are paged; userId and pageNo are both required.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getInviteRecords(userId, pageNo,signStr);
    }

    @Override
    public Flowable<Result<BillboardCountBean>> getHitListRanking(String userId, String imei) {
        // The hit-list ranking signs userId and imei, both unconditionally.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getHitListRanking(userId, imei, signStr);
    }

    @Override
    public Flowable<Result<VoteDetailBean>> getVoteDetails(String id, String userId, String imei) {
        // Parameter order starts with id; userId is optional while id and imei are always signed.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("id", id);
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getVoteDetails(id, userId, imei, signStr);
    }

    @Override
    public Flowable<Result<VoteSubmitBean>> submitVoteOption(String userId, String voteId, String optionId) {
        // The chosen option is signed together with the vote and the user, all unconditionally.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("voteId", voteId);
        parameterMap.put("optionId", optionId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().submitVoteOption(userId, voteId, optionId, signStr);
    }

    @Override
    public Flowable<Result<CommentBean>> releaseVoteComment(String userId, String voteId, String replyId, String content, String imei) {
        // For a top-level comment with replyId null, the map holds four keys, while the service
        // still receives the null replyId.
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
    public Flowable<Result<LikeBean>> toggleVoteCommentLike(String userId, String voteCommentId, String imei) {
        // Vote comment like toggle; same three-key shape as the other comment likes.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("voteCommentId", voteCommentId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().toggleVoteCommentLike(userId, voteCommentId, imei, signStr);
    }

    @Override
    public Flowable<Result<List<CommentParentBean>>> getVoteParentComments(String voteId, String userId, String pageNo) {
        // userId is always signed here, and voteId comes first in the parameter order, unlike
        // getInformationParentComments where userId leads and is optional.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("voteId", voteId);
        parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getVoteParentComments(voteId, userId, pageNo, signStr);
    }

    @Override
    public Flowable<Result<List<CommentSonBean>>> getVoteSonComments(String voteId, String parentId, String pageNo) {
        // Child vote comments are keyed by voteId and parentId and paged; no user id.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("voteId", voteId);
        parameterMap.put("parentId", parentId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getVoteSonComments(voteId, parentId, pageNo, signStr);
    }

    /**
     * Deletes a vote comment, signing userId and id.
     */
    @Override
    public Flowable<Result<Object>> deleteVoteComment(String userId, String id) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("id", id);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().deleteVoteComment(userId, id,signStr);
    }

    @Override
    public Flowable<Result<LikeBean>> likeVote(String userId, String voteId, String imei) {
        // Signs userId, voteId and imei unconditionally, the same shape as the like toggles.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("voteId", voteId);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().likeVote(userId, voteId, imei,signStr);
    }

    @Override
    public Flowable<Result<List<VoteListBean>>> getVoteList(String userId, String pageNo, String relationStarId, String authorUserId) {
        // pageNo is always signed; userId, relationStarId and authorUserId only when non-empty.
        // The request goes to starApi.
        Map<String, String> parameterMap = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) parameterMap.put("userId", userId);
        parameterMap.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(relationStarId)) parameterMap.put("relationStarId", relationStarId);
        if(!TextUtils.isEmpty(authorUserId)) parameterMap.put("authorUserId", authorUserId);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return starApi.get().getVoteList(userId, pageNo, relationStarId, authorUserId, signStr);
    }

    /**
     * rewardVote rewards a vote with sauceCount. All four fields are always signed.
     */
    @Override
    public Flowable<Result<Object>> rewardVote(String userId, String voteId, String sauceCount, String imei) {
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("userId", userId);
        parameterMap.put("voteId", voteId);
        parameterMap.put("sauceCount", sauceCount);
        parameterMap.put("imei", imei);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().rewardVote(userId, voteId, sauceCount, imei,signStr);
    }

    @Override
    public Flowable<Result<List<InfoGiftRankListBean>>> getVoteRewardRanking(String voteId, String pageNo) {
        // Same signed keys and result bean type as getInformationRewardRanking, with voteId as the
        // owner key.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("voteId", voteId);
        parameterMap.put("pageNo", pageNo);
        String signStr = SignUtils.signWithAppSecret(parameterMap, true);
        return contentApi.get().getVoteRewardRanking(voteId, pageNo, signStr);
    }
}
