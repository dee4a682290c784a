/*
 * Shows the group that was just created and leads into its chat. initViews reads the GroupInfoBean
 * passed as "groupInfo", asks CommunityPresenter for related star info and queries the Tencent IM
 * SDK for that group's details. Both answers arrive asynchronously: the star info in onResult and
 * the details in groupDetailCallback, and each fills header views. onAfterCreate shows the current
 * user from UserCache in a horizontal row. The complete button opens the group conversation and
 * closes this screen.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GroupInfoBean;
import com.mb.picvisionlive.business.biz.bean.GrouperInfo;
import com.mb.picvisionlive.business.biz.bean.StarUserBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.im_live.adapter2.GrouperInfoAdapter;
import com.mb.picvisionlive.business.im_live.activity.im.IMChatActivity;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupSuccessActivity extends BaseHeaderActivity {
    private static final String TAG = CreateGroupSuccessActivity.class.getSimpleName();
    @BindView(R.id.cir_group_avatar)
    CircleImageView cirGroupAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_profile)
    TextView tvGroupProfile;
    @BindView(R.id.divider_view1)
    View dividerView1;
    @BindView(R.id.ll_current_user)
    LinearLayout llCurrentUser;
    @BindView(R.id.divider_view2)
    View dividerView2;
    @BindView(R.id.rv_group_member)
    RecyclerView rvGroupMember;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_grouper)
    TextView tvGrouper;
    @BindView(R.id.cir_grouper)
    CircleImageView cirGrouper;
    @BindView(R.id.tv_group_member_count)
    TextView tvGroupMemberCount;

    /**
     * Read from the intent in initViews and must be present, since its id is used at once for the
     * query and later as the fallback chat id.
     */
    private GroupInfoBean groupInfo;
    /**
     * Null until the detail query succeeds; onViewClicked checks it before use.
     */
    private TIMGroupDetailInfo groupDetailInfo;

    private GrouperInfoAdapter adapter;
    /**
     * Holds only the current user, built once in buildGrouperList.
     */
    private ArrayList<GrouperInfo> grouperList;
    private GrouperInfo currentUserInfo;

    private CommunityPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_group_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        presenter = new CommunityPresenter(this);
        // The tag must match the one onResult checks, or the star avatar and name are never shown.
        presenter.getRelationStarInfo("relationStarInfo");

        // Concatenating with "" turns whatever getId returns into the string id that the SDK query
        // list holds.
        groupIds.add("" + groupInfo.getId());
        // groupIds and groupDetailCallback are field initializers, so they are already set when
        // initViews runs, even though they are declared further down.
        TIMGroupManager.getInstance().getGroupDetailInfo(groupIds, groupDetailCallback);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);

    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvGroupMember.setLayoutManager(manager);
        buildGrouperList();
        adapter = new GrouperInfoAdapter(this, grouperList);
        rvGroupMember.setAdapter(adapter);
        setTitle2("创建成功");
        // Hides the header's left control on this screen.
        setLeftVisible(false);
    }

    /**
     * Builds a one-element list from the cached user's avatar and nickname; the cached user must
     * exist or this throws.
     */
    private void buildGrouperList() {
        grouperList = new ArrayList<>();
        UserBean userBean = UserCache.getUserBean();
        currentUserInfo = new GrouperInfo();
        currentUserInfo.avatarUrl = userBean.getHeadUrl();
        currentUserInfo.nickname = userBean.getNickname();

        grouperList.add(currentUserInfo);
    }

    @Override
    public void onResult(String tag, Object data) {
        super.onResult(tag, data);
        if ("relationStarInfo".equals(tag)) {
            // Cast without a check, so the presenter must deliver a StarUserBean for this tag.
            StarUserBean starUserBean = (StarUserBean) data;
            ImageLoader.loadAvatar(this, starUserBean.getHeadUrl(), cirGrouper);
            tvGrouper.setText(starUserBean.getNickname());
        }

    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked() {
        //跳转到会话界面
        String groupId = groupDetailInfo != null ? groupDetailInfo.getGroupId() : "" + groupInfo.getId();
        IMChatActivity.start(this, groupId, TIMConversationType.Group);
        finish();
    }

    ArrayList<String> groupIds = new ArrayList<>();

    /**
     * Errors are only logged, so the header views keep their layout defaults.
     */
    TIMValueCallBack<List<TIMGroupDetailInfo>> groupDetailCallback = new TIMValueCallBack() {
        @Override
        public void onError(int i, String s) {
            Log.e(TAG, "getGroupDetailInfo failed, code: " + i + " desc: " + s);
        }

        @Override
        public void onSuccess(Object v) {
            handleGroupDetails((List<TIMGroupDetailInfo>) v);
        }

        public void handleGroupDetails(List<TIMGroupDetailInfo> infoList) {
            // Each returned entry overwrites groupDetailInfo and redraws the header, so with
            // several entries the last one wins. An empty list changes nothing.
            for (TIMGroupDetailInfo groupDetailInfo : infoList) {
                CreateGroupSuccessActivity.this.groupDetailInfo = groupDetailInfo;
                Log.d(TAG, "groupId: " + groupDetailInfo.getGroupId() + " group name: " + groupDetailInfo.getGroupName()
                        + " group owner: " + groupDetailInfo.getGroupOwner()
                        + " group create time: " + groupDetailInfo.getCreateTime()
                        + " group last info time: " + groupDetailInfo.getLastInfoTime()
                        + " group last msg time: " + groupDetailInfo.getLastMsgTime()
                        + " group member num: " + groupDetailInfo.getMemberNum());
                showGroupInfo(groupDetailInfo);
            }
        }

    };

    /**
     * The count reads members over capacity; for example, 3 members of 200 shows "群成员3/200".
     */
    private void showGroupInfo(TIMGroupDetailInfo info) {
        ImageLoader.loadAvatar(this, info.getFaceUrl(), cirGroupAvatar);
        tvGroupName.setText(info.getGroupName());
        tvGroupProfile.setText(info.getGroupIntroduction());
        tvGroupMemberCount.setText("群成员" + info.getMemberNum() + "/" + info.getMaxMemberNum());
    }
}
