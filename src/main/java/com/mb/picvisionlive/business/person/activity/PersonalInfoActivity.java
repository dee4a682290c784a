/*
 * Shows and edits the signed-in user's profile: avatar, id, nickname, gender, birthday and
 * signature. The starting values come from UserCache in onExtraCreate. Gender and birthday changes
 * come from two dialog fragments whose callbacks this class implements. Avatar changes go through
 * the picture selector and then an upload. Nickname and signature are edited in separate screens
 * whose results come back to onActivityResult. Server answers arrive in onResult keyed by action
 * name, and each one updates the in-memory user, writes it back to UserCache and refreshes the
 * row.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;
import com.mb.picvisionlive.frame.widget.DatePickerFragment;
import com.mb.picvisionlive.frame.widget.GenderSelectFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class PersonalInfoActivity extends BaseHeaderActivity implements DatePickerFragment.DateSelectListener, GenderSelectFragment.GenderSelectListener {
    @BindView(R.id.iv_back_avatar)
    ImageView ivBackAvatar;
    @BindView(R.id.iv_back_profile)
    ImageView ivBackProfile;
    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_user_id)
    LinearLayout llUserId;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.ll_signature)
    LinearLayout llSignature;
    /**
     * Community presenter that sends profile changes; its answers come back as the "modify…"
     * actions in onResult.
     */
    private CommunityPresenter userPresenter;
    /**
     * Working copy of the cached user; onResult changes it and saves it back with
     * UserCache.setUserBean.
     */
    private UserBean user;
    private GroupRequestPresenter infoPresenter;
    /**
     * Dialogs are created lazily on the first tap and reused afterward, so the listener is
     * attached only once.
     */
    private DatePickerFragment birthdayDialog = null;
    private GenderSelectFragment genderDialog = null;
    private String nickname;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Both presenters must exist before any click, since every edit path ends in one of them.
        userPresenter = new CommunityPresenter(this);
        infoPresenter = new GroupRequestPresenter(this);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle arg) {
        super.onExtraCreate(arg);

        setTitle2("个人信息");

        // Expects a signed-in user in the cache; every field below is read from it.
        user = UserCache.getUserBean();

        ImageLoader.loadAvatar(this, user.getHeadUrl(), cirAvatar);
        tvName.setText("" + user.getUserId());
        tvNickname.setText(user.getNickname());
        // Sex 0 is shown as "男" and any other value as "女", the same mapping onGenderSelected uses
        // when sending.
        tvGender.setText(user.getSex() == 0 ? "男" : "女");
        tvBirthday.setText(DateUtils.format(user.getBirthday(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        tvSignature.setText(user.getPersonalitySign());
    }

    /**
     * Single-selection gallery with camera, cropping and compression; the result comes back to
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片 长按是否可以拖动 true or false
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for all three request codes.
        if (resultCode == RESULT_OK) {
            LocalMedia localMedia;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Single mode yields one item, and the cropped file path is what gets
                        // uploaded.
                        localMedia = selectList.get(0);
                        infoPresenter.uploadImage("uploadImage", localMedia.getCutPath());
                    }
                    break;
                // 111 and 112 match the request codes used in onViewClicked for
                // UpdateNicknameActivity and SignatureActivity.
                case 111:
                    nickname = data.getStringExtra("nickname");
                    // Only the label is updated here; no call to userPresenter or UserCache
                    // follows from this result.
                    tvNickname.setText(nickname);
                    break;

                case 112:
                    String content = data.getStringExtra("signature");
                    // An empty or null signature is shown as an empty row.
                    tvSignature.setText(TextUtils.isEmpty(content) ? "" : content);
                    break;
            }
        }
    }

    @OnClick({R.id.cir_avatar, R.id.ll_birthday, R.id.ll_gender,R.id.ll_signature,R.id.ll_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cir_avatar:
                openPictureSelector();
                break;
            case R.id.ll_birthday:
                if (birthdayDialog == null) {
                    birthdayDialog = new DatePickerFragment();
                    birthdayDialog.setOnDateSelectListener(this);
                }
                birthdayDialog.show(getSupportFragmentManager(), "birthday");
                break;
            case R.id.ll_gender:
                if (genderDialog == null) {
                    genderDialog = new GenderSelectFragment();
                    genderDialog.setOnGenderSelectListener(this);
                }
                genderDialog.show(getSupportFragmentManager(), "gender");
                break;
            case R.id.ll_nickname:
                Intent intent = new Intent(this,UpdateNicknameActivity.class);
                startActivityForResult(intent,111);
                break;

            case R.id.ll_signature:
                Intent intent1 = new Intent(this,SignatureActivity.class);
                // The current signature is passed as "content" so the editor can start from it.
                intent1.putExtra("content",tvSignature.getText().toString().trim());
                startActivityForResult(intent1,112);
                break;
        }
    }

    @Override
    public void onGenderSelected(String s) {
        // "男" maps to "0" and anything else to "1"; gender is the first value argument of
        // modifyUserInfo.
        String gender = "男".equals(s) ? "0" : "1";
        userPresenter.modifyUserInfo("modifyGender",gender,null,null,null,null);
    }

    @Override
    public void onDateSelected(String year, String month, String day) {
        // Parsing works only if the three parts joined together match the pattern, e.g. "2000年" +
        // "01月" + "02日". The parsed value goes as a string in the fifth argument, the birthday
        // slot.
        long parse = DateUtils.parse(year + month + day, new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()));
        userPresenter.modifyUserInfo("modifyBirthday",null,null,null,parse+"",null);
    }

    @Override
    public void onResult(String action, Object obj) {
        super.onResult(action, obj);

        // Avatar changes take two round trips: the upload returns a URL, and that URL is then sent
        // as the fourth argument, the head-URL slot, producing "modifyHeadUrl" below.
        if ("uploadImage".equals(action)) {
            ImageBean.DataBean dataBean = (ImageBean.DataBean) obj;
            // The local user gets the new URL at once, but it is cached only after modifyHeadUrl
            // succeeds.
            user.setHeadUrl(dataBean.getUrl());
            userPresenter.modifyUserInfo("modifyHeadUrl",null,null,dataBean.getUrl(),null,null);
        } else if ("modifyGender".equals(action)) {
            UserBean userBean = (UserBean) obj;
            // Takes the sex the server returned rather than the value sent, so the row shows what
            // was stored.
            user.setSex(userBean.getSex());
            UserCache.setUserBean(user);
            tvGender.setText(user.getSex() == 0 ? "男" : "女");
        } else if ("modifyBirthday".equals(action)) {
            UserBean userBean = (UserBean) obj;
            user.setBirthday(userBean.getBirthday());
            UserCache.setUserBean(user);
            // Formats the returned birthday with the same pattern as onExtraCreate so the row
            // looks the same after an edit.
            tvBirthday.setText(DateUtils.format(userBean.getBirthday(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        }else if ("modifyHeadUrl".equals(action)){
            UserBean userBean = (UserBean) obj;
            user.setHeadUrl(userBean.getHeadUrl());
            UserCache.setUserBean(user);
            // The avatar is reloaded only after the server confirms, so a failed change leaves the
            // old image.
            ImageLoader.loadAvatar(this,userBean.getHeadUrl(),cirAvatar);
        }
    }
}
