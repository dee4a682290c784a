/*
 * Profile-completion screen. The user picks and crops an avatar, which is uploaded straight away.
 * The user also toggles gender between two text views, types a nickname and picks a birth date.
 * Tapping next step checks each input and sends one update through CommunityPresenter. Both
 * network replies come back through onResult, keyed by the tags "uploadImage" and "modifyInfo". A
 * successful upload stores the returned image bean; a successful update merges the reply into the
 * cached user, opens AttentionStarActivity and closes this screen. Submission is blocked until an
 * upload has succeeded.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;
import com.mb.picvisionlive.frame.widget.DatePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class PersonalInfoCompleteActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.cir_avatar)
  CircleImageView cirAvatar;
  @BindView(R.id.iv_take_photo)
  ImageView ivTakePhoto;
  @BindView(R.id.rl_avatar)
  RelativeLayout rlAvatar;
  @BindView(R.id.et_nickname)
  EditText etNickname;
  @BindView(R.id.divide_view1)
  View divideView1;
  @BindView(R.id.ll_sex)
  LinearLayout llSex;
  @BindView(R.id.divide_view2)
  View divideView2;
  @BindView(R.id.date_picker)
  DatePicker datePicker;
  @BindView(R.id.ll_age)
  LinearLayout llAge;
  @BindView(R.id.divide_view3)
  View divideView3;
  @BindView(R.id.tv_next_step)
  TextView tvNextStep;
  @BindView(R.id.tv_girl)
  TextView tvGirl;
  @BindView(R.id.tv_boy)
  TextView tvBoy;
  /**
   * Both presenters are created in onExtraCreate with this activity as their callback target. The
   * first sends the profile update, and the second uploads the avatar.
   */
  private CommunityPresenter infoPresenter;
  private GroupRequestPresenter imagePresenter;
  /**
   * Stays null until an upload succeeds. It serves both as the "avatar chosen" check in next step
   * and as the source of the avatar URL that is sent.
   */
  private ImageBean.DataBean uploadedImage;
  /**
   * Local path of the cropped image. It is recorded before the upload starts so that onResult can
   * show that file once the upload succeeds.
   */
  private String cutPath;
  /**
   * Starts at 0 to match the boy view, which setupWindow highlights by default.
   */
  int gender = 0;//0---男 1----女

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_personal_information;
  }

  @Override protected void setupWindow(Bundle savedInstanceState) {
    super.setupWindow(savedInstanceState);
    // On API 23 and later, the layout extends under a transparent status bar, status-bar icons
    // turn dark and a white background sits behind them.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //设置状态栏字体颜色
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      //背景颜色
      getWindow().getDecorView().setBackground(getDrawable(R.color.white));
      //设置状态栏背景颜色
      StatusBarUtils.setStatusBarColor(this, R.color.transparent);
    }
    // The visual default agrees with gender = 0.
    selectGender(tvBoy, tvGirl);
  }

  @Override protected void onExtraCreate(Bundle savedInstanceState) {
    super.onExtraCreate(savedInstanceState);
    infoPresenter = new CommunityPresenter(this);
    imagePresenter = new GroupRequestPresenter(this);
  }


  @OnClick({ R.id.iv_take_photo, R.id.tv_girl, R.id.tv_boy, R.id.tv_next_step }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.iv_take_photo://修改头像

        openPictureSelector();
        break;
      case R.id.tv_girl:
        // The gender value and the view highlight are set separately; selectGender changes only
        // the highlight.
        gender = 1;
        selectGender(tvGirl, tvBoy);
        break;
      case R.id.tv_boy:
        gender = 0;
        selectGender(tvBoy, tvGirl);
        break;
      case R.id.tv_next_step://修改信息
        // Checks run in order: nickname, then avatar upload, then date. The first one that fails
        // shows a toast and returns without sending anything.
        String nickname = etNickname.getText().toString().trim();

        if (TextUtils.isEmpty(nickname)) {
          ToastUtils.showToast("\u8bf7\u8f93\u5165\u6635\u79f0");
          return;
        }

        if (uploadedImage == null) {
          ToastUtils.showToast("\u8bf7\u4e0a\u4f20\u5934\u50cf");
          return;
        }
        // A birthday counts only if year, month and day are all non-empty.
        if (TextUtils.isEmpty(datePicker.getYear())
            || TextUtils.isEmpty(datePicker.getMonth())
            || TextUtils.isEmpty(datePicker.getDay())) {
          ToastUtils.showToast("\u8bf7\u9009\u62e9\u51fa\u751f\u65e5\u671f");
          return;
        }

        // The parts are joined with dashes, for example year 1995, month 03 and day 07 give
        // "1995-03-07". That text is then parsed with the yyyy-MM-dd pattern in the default
        // locale.
        String birthday = datePicker.getYear() + "-" + datePicker.getMonth() + "-" + datePicker.getDay();
        long birthdayStamp = DateUtils.parse(birthday, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

        //修改信息
        infoPresenter.modifyUserInfo("modifyInfo", gender + "", nickname,
            uploadedImage == null ? "" : uploadedImage.getUrl(), birthdayStamp + "", "");
        break;
    }
  }

  /**
   * 选择图片
   */
  private void openPictureSelector() {
    // The result comes back to onActivityResult under request code 188. Cropping is on, so each
    // returned item carries a cut path, and that path is what gets uploaded.
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage())
        .maxSelectNum(9)// 最大图片选择数量 int
        .minSelectNum(1)
        .imageSpanCount(4)// 每行显示个数 int
        .selectionMode(1)// 多选 or 单选
        .previewImage(true)// 是否可预览图片 true or false
        .isCamera(true)// 是否显示拍照按钮 true or false
        .imageFormat(".png")// 拍照保存图片格式后缀
        .isZoomAnim(true)// 图片列表点击 缩放效果
        .sizeMultiplier(0.5f)// 加载图片大小 0~1之间
        .enableCrop(true)// 是否裁剪 true or false
        .compress(true)// 是否压缩 true or false
        .isGif(false)// 是否显示gif图片 true or false
        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
        .showCropFrame(true)// 是否显示裁剪矩形边框
        .showCropGrid(true)// 是否显示裁剪矩形网格
        .openClickSound(false)// 是否开启点击声音 true or false
        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
        .cropCompressQuality(90)// 裁剪压缩质量
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .synOrAsy(true)//同步true或异步false 压缩
        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
        .forResult(188);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick or a missing intent leaves the avatar state as it was.
    if (resultCode != RESULT_OK) return;

    if (data == null) return;

    switch (requestCode) {
      case 188:
        // Only the first returned item is used.
        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);

        LocalMedia localMedia = localMedias.get(0);
        cutPath = localMedias.get(0).getCutPath();
        //上传图片
        imagePresenter.uploadImage("uploadImage", localMedia.getCutPath());
        break;
    }
  }

  @Override public void onResult(String tag, Object o) {
    if ("uploadImage".equals(tag)) {
      uploadedImage = (ImageBean.DataBean) o;
      // The local cropped file is shown instead of the returned URL, so the avatar appears without
      // downloading it again.
      ImageLoader.loadAvatar(this, cutPath, cirAvatar);
    } else if ("modifyInfo".equals(tag)) {
      UserBean userBean = (UserBean) o;
      // Merge rules: the head URL and nickname are overwritten only when non-empty, and the
      // birthday only when greater than zero. The personality sign is always copied, even when
      // empty. The merged bean is then written back to the cache.
      UserBean bean = UserCache.getUserBean();
      if (!TextUtils.isEmpty(userBean.getHeadUrl())) {
        bean.setHeadUrl(userBean.getHeadUrl());
      }
      if (!TextUtils.isEmpty(userBean.getNickname())) {
        bean.setNickname(userBean.getNickname());
      }
      bean.setPersonalitySign(userBean.getPersonalitySign());
      if (userBean.getBirthday() > 0L) {
        bean.setBirthday(userBean.getBirthday());
      }
      UserCache.setUserBean(bean);
      // finish follows the navigation, so this screen is not left on the back stack.
      AttentionStarActivity.start(this, 1);
      finish();//关闭界面
    }
  }

  @Override public void onFailure(String tag, Throwable e) {
    super.onFailure(tag, e);
    // Only failures of the profile update are shown here. Upload failures get only the base class
    // handling.
    if ("modifyInfo".equals(tag)) {
      ToastUtils.showToast(e.getMessage());
    }
  }

  /**
   * Highlights img in the primary colour, and resets the other view to gray only if it is
   * currently selected. For example, tapping girl while boy is selected turns tvGirl primary and
   * tvBoy gray.
   */
  private void selectGender(TextView img, TextView imgUnSelected) {
    if (imgUnSelected.isSelected()) {
      imgUnSelected.setSelected(false);
      imgUnSelected.setTextColor(getResources().getColor(R.color.gray_333333));
    }
    img.setSelected(true);
    img.setTextColor(getResources().getColor(R.color.colorPrimary));
  }
}
