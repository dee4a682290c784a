/*
 * Collects a station-master verification application: three ID photos picked from the gallery and
 * uploaded, an ID number, a phone number with an SMS code, a real name, a blog link, a region, and
 * one followed star chosen from a horizontal, paged list. Network calls go through three
 * presenters, each tagged with a string. Replies come back through onResult, onResultWithPage and
 * onFailure, which branch on that tag to store uploaded image beans, mark the code as sent, append
 * pages of stars, or finish. The submit button runs validateForm first. That check needs the image
 * beans, the captchaSent flag and selectedStar to have been filled by earlier callbacks, so
 * submission only goes ahead after the uploads and the code request have returned.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.adapter.StarAdapter;
import com.mb.picvisionlive.business.common.adapter.viewholder.StarViewHolder;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.config.DefaultAvatars;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.scroll.EndlessScrollListener;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.PhoneUtils;
import com.mb.picvisionlive.frame.widget.AreaSelectFragment;
import com.mb.picvisionlive.frame.widget.VerifyCodeCountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * Also listens for taps on star items and for region picks from the area dialog, besides the
 * tagged presenter replies handled in the callback overrides.
 */
public class StationMasterIdentificationActivity extends BaseHeaderActivity implements StarViewHolder.StarClickListener, AreaSelectFragment.RegionSelectListener {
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
    @BindView(R.id.et_blog_link)
    EditText etBlogLink;
    @BindView(R.id.rv_attach_star)
    RecyclerView rvAttachStar;


    private GroupRequestPresenter groupPresenter;
    private VerifyCodeCountDownTimer countDownTimer;
    /**
     * Server responses for the three uploads. Each stays null until its upload's onResult arrives,
     * and validateForm rejects submission while any is null. Submission reads getUrl() from all
     * three.
     */
    private ImageBean.DataBean idCardFrontImage, idCardBackImage, handIdCardFrontImage;
    /**
     * Set only when the sendCaptcha reply arrives, not when the button is tapped. Nothing here
     * resets it, so a later resend leaves it true.
     */
    private boolean captchaSent;
    /**
     * Created on the first tap of the area field and reused afterwards, so later taps show the
     * same dialog with the same listener.
     */
    private AreaSelectFragment areaSelectFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_station_master_identification;
    }

    private StarAdapter starAdapter;
    private UserPresenter userPresenter;
    private CommunityPresenter communityPresenter;
    /**
     * Next page to request. It starts at 1 and is set to the server's pageNo + 1 after each page,
     * so once page 1 arrives it becomes 2.
     */
    private int page = 1;
    /**
     * Gate for endless scrolling. It becomes true only after a non-empty page or a failed load,
     * and is cleared when a load starts.
     */
    private boolean hasMoreStars = false;
    /**
     * The star chosen in the list. Its id is sent on submit, and validateForm blocks submission
     * while it is null.
     */
    private StarBean selectedStar;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The tag strings passed to these presenters are matched in onResult, onResultWithPage and
        // onFailure below.
        groupPresenter = new GroupRequestPresenter(this);
        communityPresenter = new CommunityPresenter(this);
        userPresenter = new UserPresenter(this);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        adjustIdCardHeights();
        rvAttachStar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The list starts empty; loadStars fills it through onResultWithPage.
        starAdapter = new StarAdapter(this, new ArrayList<StarBean>(), this);
        rvAttachStar.setAdapter(starAdapter);
        loadStars();
    }

    private void loadStars() {
        // The page number is sent as a string. The tag "myFollowStars" routes the reply to
        // onResultWithPage or onFailure.
        userPresenter.getMyFollowedStars("myFollowStars", page + "");
    }

    private void adjustIdCardHeights() {
        int deviceWidth = DefaultAvatars.screenWidth;
        // Each ID image gets a square box sized at a third of the screen width minus 24dp. For
        // example, on a 1080px-wide screen where 24dp converts to 72px, 360 - 72 = 288px high.
        int imageViewWidth = deviceWidth / 3 - com.liaoinstan.springview.utils.DensityUtil.dip2px(24.0F);
        int imageViewHeight = imageViewWidth;
        // Only the height is changed. The cast requires each of the three image views to sit
        // inside a LinearLayout, or a ClassCastException is thrown.
        LinearLayout.LayoutParams layoutParameters = (LinearLayout.LayoutParams) ivIdCardFront.getLayoutParams();
        layoutParameters.height = imageViewHeight;
        ivIdCardFront.setLayoutParams(layoutParameters);
        layoutParameters = (LinearLayout.LayoutParams) ivIdCardBack.getLayoutParams();
        layoutParameters.height = imageViewHeight;
        ivIdCardBack.setLayoutParams(layoutParameters);
        layoutParameters = (LinearLayout.LayoutParams) ivHandIdCardFront.getLayoutParams();
        layoutParameters.height = imageViewHeight;
        ivHandIdCardFront.setLayoutParams(layoutParameters);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("申请站长认证");
        setRightText("提交");
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Loads the next page when the list scrolls to its end. Clearing hasMoreStars before
        // loading keeps repeated scroll callbacks during one request from starting another.
        rvAttachStar.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                if (hasMoreStars) {
                    hasMoreStars = false;
                    loadStars();
                }
            }
        });
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // validateForm ensures the three images and selectedStar are non-null, so the getUrl() and
        // getId() calls below are not made on null.
        if (validateForm()) {
            String phoneNumber = etInputPhoneNumber.getText().toString().trim();
            String capacha = etInputIdentifyCode.getText().toString().trim();
            String realName = etRealName.getText().toString().trim();
            String blogLink = etBlogLink.getText().toString().trim();
            String area = tvAreaSelect.getText().toString().trim();
            String idcard = etIdCard.getText().toString().trim();
            // The region comes from the area label text: exactly the mainland China label maps to
            // "china", and any other text maps to "overseas".
            String region = "中国大陆地区".equals(area) ? "china" : "overseas";
            communityPresenter.applyStationmasterAuth("stationMasterAuth", phoneNumber, capacha, realName, region, idcard, idCardFrontImage.getUrl(), idCardBackImage.getUrl(), handIdCardFrontImage.getUrl(), blogLink, selectedStar.getId() + "");
        }
    }

    /**
     * Checks the fields in a fixed order, shows a toast for only the first rule that fails, and
     * returns true only when every check passes. The ID number format is enforced only for the
     * mainland region, and the phone is checked again even after the code was sent. The code must
     * be 4 to 6 characters after trimming, so "123" and "1234567" fail while "12345" passes. The
     * photos are checked in the order front, hand-held, back.
     */
    private boolean validateForm() {
        boolean result = false;
        String area = tvAreaSelect.getText().toString().trim();
        if ("中国大陆地区".equals(area) && !PhoneUtils.isIdCard(etIdCard.getText().toString().trim())) {
            ToastUtils.showToast("身份证号码格式不正确");
        } else if (idCardFrontImage == null) {
            ToastUtils.showToast("请添加身份证正面照");
        } else if (handIdCardFrontImage == null) {
            ToastUtils.showToast("请添加身份证手持正面照");
        } else if (idCardBackImage == null) {
            ToastUtils.showToast("请添加身份证背面照");
        } else if (!PhoneUtils.isMobile(etInputPhoneNumber.getText().toString().trim())) {
            ToastUtils.showToast("您输入的手机号不正确");
        } else if (!captchaSent) {
            ToastUtils.showToast("请进行验证码验证");
        } else if (TextUtils.isEmpty(etInputIdentifyCode.getText().toString().trim()) || etInputIdentifyCode.getText().toString().trim().length() < 4 || etInputIdentifyCode.getText().toString().trim().length() > 6) {
            ToastUtils.showToast("手机验证码不正确");
        } else if (TextUtils.isEmpty(etRealName.getText().toString().trim())) {
            ToastUtils.showToast("请输入真实姓名");
        } else if (TextUtils.isEmpty(etBlogLink.getText().toString().trim())) {
            ToastUtils.showToast("请输入微博主页链接");
        }else if (selectedStar==null) {
            ToastUtils.showToast("请选择关联的明星");
        } else {
            result = true;
        }
        return result;
    }

    @OnClick({R.id.tv_area_select, R.id.iv_id_card_front, R.id.iv_id_card_back, R.id.iv_hand_id_card_front, R.id.tv_send_identify_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area_select:
                if (areaSelectFragment == null) {
                    areaSelectFragment = new AreaSelectFragment();
                    areaSelectFragment.setListener(this);
                }
                areaSelectFragment.show(getSupportFragmentManager(), "group_info");
                break;
            case R.id.iv_id_card_front:
                // Each image view opens the gallery with its own request code, which
                // onActivityResult maps to the upload tag for that slot.
                openPictureSelector(12345);
                break;
            case R.id.iv_id_card_back:
                openPictureSelector(12346);
                break;
            case R.id.iv_hand_id_card_front:
                openPictureSelector(12347);
                break;
            case R.id.tv_send_identify_code:
                String mobile = etInputPhoneNumber.getText().toString().trim();
                // An invalid number breaks out before any request is made and before the countdown
                // starts.
                if (!PhoneUtils.isMobile(mobile)) {
                    ToastUtils.showToast("您输入的手机号不正确");
                    break;
                }
                communityPresenter.sendSmsCaptcha("sendCaptcha", mobile, "4");
                // The countdown starts right away without waiting for the reply. Cancelling any
                // running timer first stops two countdowns from driving the same button.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Runs for 60 seconds in total and ticks every second.
                countDownTimer = new VerifyCodeCountDownTimer(60000, 1000, tvSendIdentifyCode, etInputIdentifyCode, this);
                countDownTimer.start();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and null data are ignored, so any image already uploaded for that slot
        // stays in place.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            if (data != null) {
                switch (requestCode) {
                    case 12345://正面
                        // Only the first selected item's compressed path is uploaded; compression
                        // is turned on in openPictureSelector. The tag decides which field
                        // onResult fills.
                        selectList = PictureSelector.obtainMultipleResult(data);
                        groupPresenter.uploadImage("idCardFrontuploadImage", selectList.get(0).getCompressPath());
                        break;
                    case 12346:
                        selectList = PictureSelector.obtainMultipleResult(data);
                        groupPresenter.uploadImage("idCardBackuploadImage", selectList.get(0).getCompressPath());
                        break;
                    case 12347:
                        selectList = PictureSelector.obtainMultipleResult(data);
                        groupPresenter.uploadImage("idCardHandFrontuploadImage", selectList.get(0).getCompressPath());
                        break;
                }
            }
        }
    }

    /**
     * Opens an image-only gallery with compression on; the pick comes back to onActivityResult
     * under the given request code.
     */
    private void openPictureSelector(int requestCode) {
        PictureSelector.create(StationMasterIdentificationActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .forResult(requestCode); //结果回调onActivityResult code

    }

    @Override
    public void onResult(String tag, Object o) {
        super.onResult(tag, o);
        // Each upload tag stores its bean and previews the returned URL in its slot, so uploading
        // again replaces the earlier image.
        if ("idCardFrontuploadImage".equals(tag)) {//正面上传
            idCardFrontImage = (ImageBean.DataBean) o;
            ImageLoader.loadImage(this, idCardFrontImage.getUrl(), ivIdCardFront);
        } else if ("idCardBackuploadImage".equals(tag)) {
            idCardBackImage = (ImageBean.DataBean) o;
            ImageLoader.loadImage(this, idCardBackImage.getUrl(), ivIdCardBack);
        } else if ("idCardHandFrontuploadImage".equals(tag)) {
            handIdCardFrontImage = (ImageBean.DataBean) o;
            ImageLoader.loadImage(this, handIdCardFrontImage.getUrl(), ivHandIdCardFront);
        } else if ("sendCaptcha".equals(tag)) {
            captchaSent = true;
        } else if ("stationMasterAuth".equals(tag)) {
            // After a successful application, the cached user record is written back with the
            // status "authing" before the screen closes.
            UserBean userBean = UserCache.getUserBean();
            userBean.setStationmasterStatus("authing");
            UserCache.setUserBean(userBean);
            finish();
        }
    }

    @Override
    public void onResultWithPage(String tag, Object o, Page page) {
        super.onResultWithPage(tag, o, page);
        if ("myFollowStars".equals(tag)) {
            // The next page comes from the server's page rather than a local increment, so a reply
            // with pageNo 2 sets page to 3.
            this.page = page.pageNo + 1;
            List<StarBean> startBeanList = (List<StarBean>) o;
            // A null or empty page leaves hasMoreStars false, so further scrolling loads nothing.
            if (startBeanList != null && startBeanList.size() > 0) {
                starAdapter.getItems().addAll(startBeanList);
                starAdapter.notifyDataSetChanged();
                hasMoreStars = true;
            } else {
                hasMoreStars = false;
            }
        }
    }

    @Override
    public void onFailure(String tag, Throwable e) {
        super.onFailure(tag, e);
        if ("myFollowStars".equals(tag)) {
            // A failed load turns paging back on, so the next scroll to the end retries the same
            // page, since page was not advanced.
            hasMoreStars = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops it from updating views of the destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRegionSelected(String region) {
        // The region is kept only as this label's text; onRightTextClick and validateForm read it
        // back from here.
        tvAreaSelect.setText(region);
    }

    @Override
    public void onStarClick(int position, StarBean bean) {
        List<StarBean> starBeen = starAdapter.getItems();
        selectedStar = starBeen.get(position);
        List<StarBean> results = new ArrayList<>();
        for (int i = 0; i < starBeen.size(); i++) {
            StarBean tempStar = starBeen.get(i);
            if (i == position) {
                tempStar.setSelected(true);
            } else {
                tempStar.setSelected(false);
            }
            results.add(tempStar);
        }
        starAdapter.getItems().clear();
        starAdapter.getItems().addAll(results);
        starAdapter.notifyDataSetChanged();
    }
}
