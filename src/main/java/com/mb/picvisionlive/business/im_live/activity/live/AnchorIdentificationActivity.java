/*
 * Collects an anchor-authentication application: three ID photos, a phone number with an SMS code,
 * real name, ID number, area and blog link. Each photo tap opens PictureSelector with its own
 * request code. onActivityResult uploads the first picked image through uploadPresenter, and
 * onResult stores the returned DataBean in the matching field and shows it. The send-code button
 * asks authPresenter for an SMS and starts a 60-second countdown. The right header text runs
 * initRightActions as a validation gate and then calls applyAnchorAuth; the result of that call
 * marks the cached user as "authing" and closes the screen.
 */
package com.mb.picvisionlive.business.im_live.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.config.DefaultAvatars;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.PhoneUtils;
import com.mb.picvisionlive.frame.widget.AreaSelectFragment;
import com.mb.picvisionlive.frame.widget.VerifyCodeCountDownTimer;

import java.util.List;

public class AnchorIdentificationActivity extends BaseHeaderActivity
        implements AreaSelectFragment.RegionSelectListener {

    @BindView(R.id.tv_weibo_link)
    TextView tvWeiboLink;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_area_select)
    TextView tvAreaSelect;

    @BindView(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    @BindView(R.id.iv_hand_id_card_front)
    ImageView ivHandIdCardFront;
    @BindView(R.id.et_id_card)
    EditText etIdCard;

    @BindView(R.id.et_input_phone_number)
    EditText etInputPhoneNumber;
    @BindView(R.id.et_input_identify_code)
    EditText etInputIdentifyCode;
    @BindView(R.id.tv_send_identify_code)
    TextView tvSendIdentifyCode;
    @BindView(R.id.et_real_name)
    EditText etRealName;

    /**
     * Sends the SMS code request and the final application; their results come back to onResult
     * under "sendCaptcha" and "anchorAuth".
     */
    private CommunityPresenter authPresenter;
    /**
     * Uploads picked photos; its results come back to onResult under the three upload keys.
     */
    private GroupRequestPresenter uploadPresenter;
    /**
     * Each of the three photo fields stays null until its upload result arrives, and submission is
     * refused while any of them is null.
     */
    private ImageBean.DataBean idCardFront;
    private ImageBean.DataBean idCardBack;
    private ImageBean.DataBean handIdCardFront;
    /**
     * Only one countdown runs at a time: a new send cancels the old one, and onDestroy cancels the
     * last.
     */
    private VerifyCodeCountDownTimer countDownTimer;
    /**
     * Created on the first area tap and reused afterwards.
     */
    private AreaSelectFragment areaDialog;
    @BindView(R.id.et_blog_link)
    EditText etBlogLink;
    /**
     * Becomes true only when the "sendCaptcha" result arrives, and nothing in this class sets it
     * back to false.
     */
    private boolean captchaVerified;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_anchor_identification;
    }

    @Override
    protected void initViews(Bundle savedInstance) {
        super.initViews(savedInstance);
        uploadPresenter = new GroupRequestPresenter(this);
        authPresenter = new CommunityPresenter(this);
    }

    @Override
    protected void setupWindow(Bundle savedInstance) {
        super.setupWindow(savedInstance);
        initLeftActions();
    }

    private void initLeftActions() {
        // Thumbnails are square: a third of the screen width less the value from dip2px(24.0F). A
        // 1080-pixel-wide screen starts from 360.
        int width = DefaultAvatars.screenWidth / 3 - com.liaoinstan.springview.utils.DensityUtil.dip2px(24.0F);
        int height = width;
        // The cast requires the thumbnails' parent to be a LinearLayout; with another parent type
        // it throws ClassCastException.
        LinearLayout.LayoutParams frontParams = (LinearLayout.LayoutParams) ivIdCardFront.getLayoutParams();
        frontParams.height = height;
        ivIdCardFront.setLayoutParams(frontParams);


        LinearLayout.LayoutParams backParams = (LinearLayout.LayoutParams) ivIdCardBack.getLayoutParams();
        backParams.height = height;
        ivIdCardBack.setLayoutParams(backParams);

        LinearLayout.LayoutParams handFrontParams = (LinearLayout.LayoutParams) ivHandIdCardFront.getLayoutParams();
        handFrontParams.height = height;
        ivHandIdCardFront.setLayoutParams(handFrontParams);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstance) {
        super.onExtraCreate(savedInstance);
        setTitle2("申请主播认证");
        setRightText("提交");
    }

    @Override
    protected void onAfterCreate(Bundle savedInstance) {
        super.onAfterCreate(savedInstance);
    }

    @Override
    protected void onRightTextClick(View right_tv) {
        super.onRightTextClick(right_tv);
        // The field values are read only after every check has passed.
        if (initRightActions()) {
            String mobile = etInputPhoneNumber.getText().toString().trim();
            String captcha = etInputIdentifyCode.getText().toString().trim();
            String userName = etRealName.getText().toString().trim();
            String weibo = etBlogLink.getText().toString().trim();
            String areaLink = tvAreaSelect.getText().toString().trim();
            String idNumber = etIdCard.getText().toString().trim();
            String idCardArea;
            // Only the exact area text compared here maps to "china"; any other text in the area
            // view maps to "overseas".
            if ("中国大陆地区".equals(areaLink)) {
                idCardArea = "china";
            } else {
                idCardArea = "overseas";
            }

            // The three photo beans are non-null here because initRightActions returns true only
            // after checking each one; the last argument is passed as null.
            authPresenter.applyAnchorAuth("anchorAuth", mobile, captcha, userName, idCardArea, idNumber,
                    idCardFront.getUrl(), idCardBack.getUrl(), handIdCardFront.getUrl(), weibo,
                    null);
        }
    }

    /**
     * Returns true only when every check passes. The checks run in a fixed order, and the first
     * failure shows its toast and returns false. The ID number format is checked only for the
     * mainland label, so any ID text is accepted for other areas. After trimming, the code must
     * have 4 to 6 characters: "12345" passes, "123" and "1234567" fail. Photos are checked front,
     * hand-held, then back, so the front prompt is shown first.
     */
    private boolean initRightActions() {
        if ("中国大陆地区".equals(tvAreaSelect.getText().toString().trim()) &&
                !PhoneUtils.isIdCardNumber(etIdCard.getText().toString().trim())) {
            ToastUtils.showToast("身份证号码格式不正确");
        } else if (idCardFront == null) {
            ToastUtils.showToast("请添加身份证正面照");
        } else if (handIdCardFront == null) {
            ToastUtils.showToast("请添加身份证手持正面照");
        } else if (idCardBack == null) {
            ToastUtils.showToast("请添加身份证背面照");
        } else if (!PhoneUtils.isMobileNumber(etInputPhoneNumber.getText().toString().trim())) {
            ToastUtils.showToast("您输入的手机号不正确");
        } else if (!captchaVerified) {
            ToastUtils.showToast("请进行验证码验证");
        } else if (TextUtils.isEmpty(etInputIdentifyCode.getText().toString().trim()) ||
                etInputIdentifyCode.getText().toString().trim().length() < 4 ||
                etInputIdentifyCode.getText().toString().trim().length() > 6) {
            ToastUtils.showToast("手机验证码不正确");
        } else if (TextUtils.isEmpty(etRealName.getText().toString().trim())) {
            ToastUtils.showToast("请输入真实姓名");
        } else {
            return true;
        }
        return false;
    }

    @OnClick({R.id.tv_area_select, R.id.iv_id_card_front, R.id.iv_id_card_back, R.id.iv_hand_id_card_front, R.id
            .tv_send_identify_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area_select:
                // The dialog is created with this activity as its listener, and the chosen region
                // arrives in onRegionSelected.
                if (areaDialog == null) {
                    areaDialog = new AreaSelectFragment();
                    areaDialog.setListener(this);
                }
                areaDialog.show(getSupportFragmentManager(), "group_info");
                break;
            case R.id.iv_id_card_front:
                // Each photo slot uses its own request code, which onActivityResult maps back to
                // the upload key for that slot.
                openImagePicker(12345);
                break;
            case R.id.iv_id_card_back:
                openImagePicker(12346);
                break;
            case R.id.iv_hand_id_card_front:
                openImagePicker(12347);
                break;
            case R.id.tv_send_identify_code:
                String phoneNumber = etInputPhoneNumber.getText().toString().trim();
                if (!PhoneUtils.isMobileNumber(phoneNumber)) {
                    ToastUtils.showToast("您输入的手机号不正确");
                } else {
                    // The countdown starts as soon as the request is sent, without waiting for its
                    // result.
                    authPresenter.sendSmsCaptcha("sendCaptcha", phoneNumber, "4");
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // 60000 ms in all with 1000 ms ticks gives a 60-second countdown on the send
                    // button; the code input and this activity are passed to the timer as well.
                    countDownTimer = new VerifyCodeCountDownTimer(60000L, 1000L, tvSendIdentifyCode,
                            etInputIdentifyCode, this);
                    countDownTimer.start();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored, so the slot keeps its previous
        // image.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 12345:
                    // Only the first selected item is uploaded, using its compressed path.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // The key names the slot, so onResult stores the returned bean in the matching
                    // field.
                    uploadPresenter.uploadImage("idCardFrontuploadImage", list.get(0).getCompressPath());
                    break;
                case 12346:
                    list = PictureSelector.obtainMultipleResult(data);
                    uploadPresenter.uploadImage("idCardBackuploadImage", list.get(0).getCompressPath());
                    break;
                case 12347:
                    list = PictureSelector.obtainMultipleResult(data);
                    uploadPresenter.uploadImage("idCardHandFrontuploadImage", list.get(0)
                            .getCompressPath());
                    break;
            }
        }
    }

    /**
     * Cropping and compression are enabled, and onActivityResult reads getCompressPath from the
     * result; the given request code comes back with that result.
     */
    private void openImagePicker(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时是否增强左右滑动体验
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)// 同步true或异步false 压缩
                .scaleEnabled(true)
                .forResult(requestCode);
    }

    @Override
    public void onResult(String key, Object object) {
        super.onResult(key, object);
        // Keys must match those passed to uploadImage, sendCaptcha and applyAnchorAuth.
        if ("idCardFrontuploadImage".equals(key)) {
            // Picking again for the same slot replaces both the stored bean and the thumbnail.
            idCardFront = (ImageBean.DataBean) object;
            ImageLoader.loadImage(this, idCardFront.getUrl(), ivIdCardFront);
        } else if ("idCardBackuploadImage".equals(key)) {
            idCardBack = (ImageBean.DataBean) object;
            ImageLoader.loadImage(this, idCardBack.getUrl(), ivIdCardBack);
        } else if ("idCardHandFrontuploadImage".equals(key)) {
            handIdCardFront = (ImageBean.DataBean) object;
            ImageLoader.loadImage(this, handIdCardFront.getUrl(), ivHandIdCardFront);
        } else if ("sendCaptcha".equals(key)) {
            captchaVerified = true;
        } else if ("anchorAuth".equals(key)) {
            // The cached user is changed and written back, so the status stored in UserCache reads
            // "authing" after this screen closes.
            UserBean userBean = UserCache.getUserBean();
            userBean.setAnchorStatus("authing");
            UserCache.setUserBean(userBean);
            finish();
        }
    }

    @Override
    public void onRegionSelected(String name) {
        tvAreaSelect.setText(name);
    }

    @Override
    protected void onDestroy() {
        // The timer holds the send button, the code input and this activity, so it is cancelled
        // and dropped before the activity is torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
