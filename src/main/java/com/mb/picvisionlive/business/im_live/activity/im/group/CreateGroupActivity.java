/*
 * Creates an IM group in two server round trips. Tapping the avatar opens an image picker with
 * crop and compression. The picked file is uploaded through GroupRequestPresenter, and onResult
 * keeps the returned URL. The right header button then checks the name and that an avatar was
 * uploaded before asking ApiPresenter to create the group. Both presenters report back through
 * onResult by tag. A successful creation stores the new group id on the cached user, opens
 * CreateGroupSuccessActivity with the returned bean and closes this screen.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GroupInfoBean;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity extends BaseActivity {

    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.iv_normal_right_img)
    TextView ivNormalRightImg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_group_avatar)
    CircleImageView ivGroupAvatar;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.et_group_profile)
    EditText etGroupProfile;

    private GroupRequestPresenter requestPresenter;

    private ArrayList<String> selectedImages;

    /**
     * Stays null until an upload result arrives, and while it is empty the create request is
     * refused with a toast.
     */
    private String avatarUrl;

    /**
     * Written only by validateGroupName, so it holds the trimmed text from the most recent check.
     */
    private String groupName;

    private ApiPresenter apiPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_group;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context,CreateGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        requestPresenter = new GroupRequestPresenter(this);
        apiPresenter = new ApiPresenter(this);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // The light status bar flag exists only from API 23, so older devices skip this whole
        // block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().getDecorView().setBackground(getDrawable(R.color.white));
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        selectedImages = new ArrayList<>();
    }

    @OnClick({R.id.iv_normal_left_img, R.id.iv_normal_right_img,R.id.iv_group_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                finish();
                break;
            case R.id.iv_group_avatar:
               openGallery();
                break;
            case R.id.iv_normal_right_img:
                // Order matters here. validateGroupName also stores the trimmed name in groupName,
                // and createGroup reads that field below.
                if(validateGroupName()) {
                    if(TextUtils.isEmpty(avatarUrl)){
                        ToastUtils.showToast("请上传群头像");
                        return;
                    }
                    // The profile is optional; an empty trimmed string is sent as it is.
                    String profile = etGroupProfile.getText().toString().trim();
                    apiPresenter.createGroup("createImGroup", avatarUrl, groupName, profile );
                }
                break;
        }
    }

    private void openGallery() {
        // The request code 188 passed to forResult must match the case in onActivityResult, or the
        // picked image is never uploaded.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                // single selection
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .scaleEnabled(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data stops here and leaves avatarUrl unchanged.
        if (resultCode != RESULT_OK || data == null)
            return;
        switch (requestCode) {
            case 188:
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // Only the first picked item is used, which matches the single-selection mode. Its
                // compressed path is uploaded since the picker was asked to compress.
                LocalMedia media = list.get(0);
                requestPresenter.uploadImage("uploadImage",media.getCompressPath());
                break;
            default:
                break;
        }
    }

    /**
     * Trims first, so surrounding spaces neither count toward the length nor reach the server.
     * Accepts 2 to 15 characters inclusive: "A" (1) fails, "AB" (2) passes and a 16-character name
     * fails. The empty case is checked first so it gets its own toast.
     */
    boolean validateGroupName(){
        groupName = etGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)){
            ToastUtils.showToast("群名称不能为空");
            return false;
        }
        if (groupName.length() < 2 || groupName.length() > 15){
            ToastUtils.showToast("群名称需要大于2小于15个字");
            return false;
        }
        return true;
    }

    @Override
    public void onResult(String tag, Object data) {
        // These tags must match the strings passed to uploadImage and createGroup.
        if ("uploadImage".equals(tag)){
            // The data is cast without a check, so the presenter must deliver an
            // ImageBean.DataBean for this tag. The preview loads from the returned URL, so it
            // shows the uploaded copy.
            ImageBean.DataBean imageBean = (ImageBean.DataBean) data;
            avatarUrl = imageBean.getUrl();
            ImageLoader.loadAvatar(this,imageBean.getUrl(),ivGroupAvatar);
        }else if("createImGroup".equals(tag)){
            GroupInfoBean bean = (GroupInfoBean) data;
            // A null bean leaves the user on this screen with no message.
            if(bean != null ) {
                UserBean userBean = UserCache.getUserBean();
                // Writes the new group id back into the cache, so later UserCache.getUserBean
                // calls return it.
                userBean.setGroupId(bean.getId());
                UserCache.setUserBean(userBean);
                Toast.makeText(this,getString(R.string.create_group_succeed),Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this,CreateGroupSuccessActivity.class);
                intent.putExtra("groupInfo",bean);
                startActivity(intent);
                finish();
            }
        }
    }
}
