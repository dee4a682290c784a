/*
 * Shows a read-only group profile to someone who is not in the group, with a way to apply to join.
 * The group id comes from the launching intent; GroupDetailPresenter returns the group details to
 * onGroupInfoLoaded, which fills the header and then runs a second lookup for the owner's profile.
 * A separate TIMGroupManager member query fills the horizontal member strip with at most six ids.
 * The member callback uses groupManager, memberIds and the adapter, so initViews and setupWindow
 * must have run before that query returns.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.content.Context;
import android.content.Intent;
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
import com.mb.picvisionlive.business.im_live.adapter2.GroupInfoAdapter;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenter.GroupDetailPresenter;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.view.GroupDetailCallback;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoActivity extends BaseHeaderActivity implements GroupDetailCallback {

    /**
     * Read once from the "groupId" extra; used for the detail request, the member query and the
     * adapter, and forwarded to the edit and apply-to-join screens.
     */
    private String          groupId;
    private TIMGroupManager groupManager;
    private GroupInfoAdapter adapter;
    /**
     * Collects up to six member ids per successful member query; it is never cleared, so each
     * success appends to it.
     */
    private List<String>     memberIds;
    /**
     * Set only in onGroupInfoLoaded from the first detail entry; stays null until the presenter
     * answers.
     */
    private TIMGroupDetailInfo groupDetail;
    @BindView(R.id.cir_group_avatar)
    CircleImageView cirGroupAvatar;
    @BindView(R.id.tv_group_name)
    TextView        tvGroupName;
    @BindView(R.id.tv_group_profile)
    TextView        tvGroupProfile;
    @BindView(R.id.tv_group_manager)
    TextView        tvGroupManager;
    @BindView(R.id.cir_grouper)
    CircleImageView cirGrouper;
    @BindView(R.id.tv_group_member_count)
    TextView        tvGroupMemberCount;
    @BindView(R.id.rv_group_member)
    RecyclerView    rvGroupMember;
    @BindView(R.id.ll_group_info)
    LinearLayout    llGroupInfo;
    @BindView(R.id.tv_apply_join_group)
    TextView        tvApplyJoinGroup;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_info;
    }

    /**
     * 打开群信息页
     *
     * @param context
     * @param groupId 群id
     */
    public static void start(Context context, String groupId) {
        // The id is stored under "groupId", the key initViews reads back; plain startActivity
        // means no result returns to the caller.
        Intent starter = new Intent(context, GroupInfoActivity.class);
        starter.putExtra("groupId", groupId);
        context.startActivity(starter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // presenter, the adapter and the member query without a check.
        groupId = getIntent().getStringExtra("groupId");
        groupManager = TIMGroupManager.getInstance();
        List<String> groupIds = new ArrayList<String>();
        groupIds.add(groupId);
        // This activity is passed as the GroupDetailCallback, so the details for the one-element
        // id list arrive in onGroupInfoLoaded.
        GroupDetailPresenter presenter = new GroupDetailPresenter(this,groupIds,false);
        presenter.getGroupDetails();
        memberIds = new ArrayList<String>();
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        rvGroupMember.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts empty. Member ids are appended to adapter.getItems() once the member
        // query returns.
        adapter = new GroupInfoAdapter(this, new ArrayList<String>(), groupId);
        rvGroupMember.setAdapter(adapter);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // onError below is empty, so a failed query leaves the strip empty with no message.
        groupManager.getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                addMemberInfos(timGroupMemberInfos);
            }

            @Override
            public void onError(int i, String s) {

            }

            /**
             * 最多展示6个成员头像
             */
            public void addMemberInfos(List<TIMGroupMemberInfo> infos) {
                // The loop walks every member but keeps only indices 0 to 5; with 10 members,
                // infos 0 through 5 are added and the last four are skipped.
                for (int i = 0; i < infos.size(); i++) {
                    if (i < 6) {    //只显示六个头像
                        TIMGroupMemberInfo info = infos.get(i);
                        memberIds.add(info.getUser());
                    }
                }
                // Items are appended to whatever the adapter already holds, then
                // notifyDataSetChanged redraws the whole strip.
                adapter.getItems().addAll(memberIds);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onRightIconClick(View view) {
        super.onRightIconClick(view);
        ToastUtils.showToast("点击了更多按钮");
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("群信息");
    }

    @Override
    public void onGroupInfoLoaded(List<TIMGroupDetailInfo> groupInfoList) {
        // Only one id was requested, so the first entry is this group; an empty list here would
        // throw IndexOutOfBoundsException.
        groupDetail = groupInfoList.get(0);
        ImageLoader.loadAvatar(this, groupDetail.getFaceUrl(), cirGroupAvatar);
        // With 12 members and a limit of 200 this reads "群成员(12/200)".
        tvGroupMemberCount.setText("群成员"+"("+groupDetail.getMemberNum()+"/"+ groupDetail.getMaxMemberNum()+")");
        tvGroupProfile.setText(groupDetail.getGroupIntroduction());
        tvGroupName.setText(groupDetail.getGroupName());
        // The owner is only an identifier in the details, so the avatar and nickname need a
        // second, profile lookup.
        loadOwnerProfile(groupDetail.getGroupOwner());
    }

    /**
     * Wraps the single id in a list for getUsersProfile; on success the first profile fills the
     * owner avatar and name, and on failure only a log line is written.
     */
    public void loadOwnerProfile(String identifier) {
        List<String> userIds = new ArrayList<String>();
        userIds.add(identifier);
        TIMFriendshipManager.getInstance().getUsersProfile(userIds, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc){
                Log.e(GroupInfoActivity.this.tag, "getUsersProfile failed: " + code + " desc: " + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> results){
                onProfilesLoaded(results);
            }

            public void onProfilesLoaded(List<TIMUserProfile> results){
                // One id was requested, so index 0 is the owner's profile.
                TIMUserProfile ownerProfile = results.get(0);
                ImageLoader.loadAvatar(GroupInfoActivity.this,ownerProfile.getFaceUrl(),cirGrouper);
                tvGroupManager.setText(ownerProfile.getNickName());
                Log.e(GroupInfoActivity.this.tag, "getUsersProfile succ");
                for (TIMUserProfile res : results){
                    Log.e(GroupInfoActivity.this.tag, "identifier: " + res.getIdentifier() + " nickName: " + res.getNickName()
                            + " remark: " + res.getRemark());
                }
            }
        });
    }

    @OnClick({R.id.ll_group_info, R.id.tv_apply_join_group})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.ll_group_info:
                // Opens the editor in "group_audience" mode with isInGroup false; it is started
                // without a request code, so nothing returns here.
                Intent intent = new Intent(this, EditGroupInfoActivity.class);
                intent.putExtra("type","group_audience");
                intent.putExtra("groupId",groupId);
                intent.putExtra("isInGroup",false);
                startActivity(intent);
                break;
            case R.id.tv_apply_join_group:
                //申请加入群聊
                ApplyJoinGroupActivity.start(this, groupId);
                break;
        }
    }

}
