/*
 * Shows one group's avatar, name and introduction, lets a manager change each of them, and hands
 * the latest values back to the screen that opened it. initViews reads the launch extras and asks
 * GroupDetailPresenter for this single group's details, which arrive in onGroupDetails and fill
 * the views. Name and introduction edits open EditGroupInfoActivity2 and EditGroupInfoActivity1,
 * and their results come back through onActivityResult. An avatar change runs as a chain: gallery
 * pick, then uploadImage tagged "groupAvatar", then updateGroup tagged "updateImGroupInfo", and
 * finally a reload of the avatar view, each step routed by its tag in onResult. Both ways of
 * leaving call initLeftActions first, so the caller always gets a result.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GroupInfoBean;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenter.GroupDetailPresenter;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.view.GroupDetailCallback;
import com.tencent.TIMGroupDetailInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditGroupInfoActivity extends BaseHeaderActivity implements GroupDetailCallback {

    @BindView(R.id.cir_group_avatar)
    CircleImageView cirGroupAvatar;
    @BindView(R.id.ll_group_avatar)
    LinearLayout llGroupAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.ll_group_name)
    LinearLayout llGroupName;
    @BindView(R.id.tv_group_profile)
    TextView tvGroupProfile;
    @BindView(R.id.ll_group_profile)
    LinearLayout llGroupProfile;

    @BindView(R.id.iv_back_avatar)
    ImageView ivBackAvatar;
    @BindView(R.id.iv_back_name)
    ImageView ivBackName;
    @BindView(R.id.iv_back_profile)
    ImageView ivBackProfile;

    /**
     * Sends group updates; its replies reach onResult under the "updateImGroupInfo" tag.
     */
    private ApiPresenter groupPresenter;
    /**
     * Uploads the picked image; its reply reaches onResult under the "groupAvatar" tag.
     */
    private GroupRequestPresenter uploadPresenter;
    private String groupId;
    /**
     * Either "group_manager" or "group_audience" from the launch extras; setupWindow uses it to
     * decide whether the rows can be edited.
     */
    private String mode;
    /**
     * Set once an upload succeeds; when leaving, its URL wins over the face URL in groupDetail.
     */
    private ImageBean.DataBean selectedAvatar;
    /**
     * Stays null until onGroupDetails runs, so initLeftActions has to check it.
     */
    private TIMGroupDetailInfo groupDetail;

    /**
     * The context is cast to BaseActivity, so only an activity of that type may call this. The
     * caller matches the result by requestCode.
     */
    public static void start(Context context, int requestCode, String type, String groupId, boolean isInGroup) {
        Intent intent = new Intent(context, EditGroupInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        intent.putExtra("isInGroup", isInGroup);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_group_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mode = getIntent().getStringExtra("type");
        groupId = getIntent().getStringExtra("groupId");
        // Defaults to true when the extra is missing; the value is passed on to the details
        // request.
        boolean isInGroup = getIntent().getBooleanExtra("isInGroup", true);
        uploadPresenter = new GroupRequestPresenter(this);
        groupPresenter = new ApiPresenter(this);
        // The list holds only this group's id, which is why onGroupDetails reads just index 0.
        List<String> myGroupIds = new ArrayList<>();
        myGroupIds.add(groupId);
        new GroupDetailPresenter(this, myGroupIds, isInGroup).load();
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // mode must already be read in initViews when this runs. Any other value leaves the rows
        // as the layout defines them.
        if (mode.equals("group_manager")) {
            setEditable(true);
        } else if (mode.equals("group_audience")) {
            setEditable(false);
        }
    }

    /**
     * Clickability and the three back icons change together, so a read-only viewer sees no sign
     * that a row can be tapped.
     */
    private void setEditable(boolean isEditable) {
        llGroupAvatar.setClickable(isEditable);
        llGroupName.setClickable(isEditable);
        llGroupProfile.setClickable(isEditable);
        setBackIconsVisible(isEditable);
    }

    private void setBackIconsVisible(boolean visible) {
        ivBackAvatar.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivBackName.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivBackProfile.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("编辑资料");
    }

    @Override
    protected void onLeftIconClick(View v) {
        // The result is set before the base handling leaves the screen, so the caller gets the
        // values on this path too.
        initLeftActions();
        super.onLeftIconClick(v);
    }

    @Override
    public void onBackPressed() {
        initLeftActions();
        super.onBackPressed();
    }

    // Hands the current avatar, name and profile back to the caller.
    private void initLeftActions() {
        String groupName = tvGroupName.getText().toString().trim();
        String groupProfile = tvGroupProfile.getText().toString().trim();
        // With no new upload and no details loaded yet, the avatar is ""; with no upload but
        // details loaded, it is the group's current face URL; after an upload, it is the uploaded
        // URL.
        String groupAvatar = selectedAvatar == null ? (groupDetail == null ? "" : groupDetail.getFaceUrl()) : selectedAvatar.getUrl();
        Intent intent = new Intent();
        intent.putExtra("group_avatar", groupAvatar);
        intent.putExtra("group_name", groupName);
        intent.putExtra("group_profile", groupProfile);
        setResult(Activity.RESULT_OK, intent);
    }

    @OnClick({R.id.ll_group_avatar, R.id.ll_group_name, R.id.ll_group_profile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_group_avatar:
                // 1012 is the request code that onActivityResult checks to spot the picker's
                // result.
                openImagePicker(1012);
                break;

            case R.id.ll_group_name:
                ToastUtils.showToast("点击了名称");
                // EditGroupInfoActivity2 sends the new name back under "groupName".
                Intent intent = new Intent(this, EditGroupInfoActivity2.class);
                intent.putExtra("groupId", groupId);
                startActivityForResult(intent, RequestCode.GROUP_NAME.requestCode);
                break;

            case R.id.ll_group_profile:
                String profile = tvGroupProfile.getText().toString().trim();
                // Introductions are limited to 900 characters. The editor opens prefilled with the
                // current text and shows how many characters remain.
                EditGroupInfoActivity1.start(this, RequestCode.GROUP_PROFILE.requestCode, groupId, "group_profile", profile, 900);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes a field; if the editor is cancelled, the old text stays.
        if (requestCode == RequestCode.GROUP_NAME.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String name = data.getStringExtra("groupName");
                tvGroupName.setText(name);
            }
        } else if (requestCode == RequestCode.GROUP_PROFILE.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String profile = data.getStringExtra("groupProfile");
                tvGroupProfile.setText(profile);
            }
        } else if (requestCode == 1012) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the first picked image is uploaded. Its compressed path exists because
                // openImagePicker turns compression on.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                uploadPresenter.uploadImage("groupAvatar", selectList.get(0).getCompressPath());
            }
        }
    }

    private void openImagePicker(int requestCode) {
        // Opens the gallery for images only, with compression on; the picked file comes back
        // through onActivityResult with the given request code.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .forResult(requestCode);
    }

    @Override
    public void onResult(String method, Object result) {
        super.onResult(method, result);
        // The upload reply starts the group update, and the update reply refreshes the avatar, so
        // the two steps always run in that order.
        if ("groupAvatar".equals(method)) {
            selectedAvatar = (ImageBean.DataBean) result;
            if (selectedAvatar != null) {
                // Only the avatar argument is filled in; the null arguments leave the name and the
                // other fields unchanged.
                groupPresenter.updateGroup("updateImGroupInfo", groupId, selectedAvatar.getUrl(), null, null, null, null);
            }
        } else if ("updateImGroupInfo".equals(method)) {
            GroupInfoBean bean = (GroupInfoBean) result;
            if (bean != null) {
                // Shows the face URL the server returned, not the locally uploaded URL.
                ImageLoader.loadImage(this, bean.getFaceUrl(), cirGroupAvatar);
            }
        }
    }

    @Override
    public void onGroupDetails(List<TIMGroupDetailInfo> detailInfos) {
        // Reads only the first entry, because the request held a single group id.
        groupDetail = detailInfos.get(0);
        ImageLoader.loadAvatar(this, groupDetail.getFaceUrl(), cirGroupAvatar);
        tvGroupName.setText(groupDetail.getGroupName());
        tvGroupProfile.setText(groupDetail.getGroupIntroduction());
    }
}
