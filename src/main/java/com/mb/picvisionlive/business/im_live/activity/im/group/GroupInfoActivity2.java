/*
 * Shows a group's details to one of its members and lets them manage their own settings for it.
 * Details arrive from GroupDetailPresenter in onGroupInfoLoaded; members come from TIMGroupManager
 * with the owner moved first. The pin switch edits the pinned list in UserCache. The mute switch
 * edits the blocked-id list and sets the server receive option, undoing both if the server call
 * fails. Sub-screens are opened with request codes, and onActivityResult refreshes the matching
 * part. Leaving through back or the left icon returns an isClearMessage flag to the caller.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ImTopBean;
import com.mb.picvisionlive.business.im_live.adapter2.GroupInfoAdapter;
import com.mb.picvisionlive.business.im_live.listener.QuitGroupListener;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.widget.GroupInfoBottomFragment;
import com.mb.picvisionlive.frame.widget.TipDialog;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenter.GroupDetailPresenter;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.view.GroupDetailCallback;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMGroupSelfInfo;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoActivity2 extends BaseHeaderActivity implements GroupDetailCallback {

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
    @BindView(R.id.tv_group_announce)
    TextView        tvGroupAnnounce;
    @BindView(R.id.rl_group_announce)
    RelativeLayout  rlGroupAnnounce;
    @BindView(R.id.ll_group_manager)
    LinearLayout    llGroupManager;
    @BindView(R.id.switch_top)
    SwitchCompat    switchTop;
    @BindView(R.id.ll_top)
    LinearLayout    llTop;
    @BindView(R.id.switch_shield)
    SwitchCompat    switchShield;
    @BindView(R.id.ll_shield)
    LinearLayout    llShield;
    @BindView(R.id.ll_clear_im_msg)
    LinearLayout    llClearImMsg;

    /**
     * Kept as a field so onActivityResult can re-run getGroupDetails after the member list screen
     * closes.
     */
    private GroupDetailPresenter presenter;
    private TIMGroupManager      groupManager;
    private String               groupId;
    private ArrayList<String>    memberIds;
    /**
     * Rebuilt from scratch on every member load; holds at most six ids with the owner first.
     */
    private List<String>           memberList;
    private GroupInfoAdapter       memberAdapter;
    private TIMGroupDetailInfo     groupDetail;
    /**
     * Created on the first tap of the right icon and reused afterwards, so the quit listener is
     * attached only once.
     */
    private GroupInfoBottomFragment moreDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_info2;
    }

    public static void start(Context context, String groupId) {
        Intent starter = new Intent(context, GroupInfoActivity2.class);
        starter.putExtra("groupId", groupId);
        ((FragmentActivity) context).startActivityForResult(starter, RequestCode.CLEAR_MESSAGE.requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
        groupManager = TIMGroupManager.getInstance();
        List<String> groupIds = new ArrayList<String>();
        groupIds.add(groupId);
        presenter = new GroupDetailPresenter(this, groupIds, true);
        presenter.getGroupDetails();
        memberList = new ArrayList<String>();
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        rvGroupMember.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        initLeftActions();

        memberAdapter = new GroupInfoAdapter(this, memberIds, groupId);
        rvGroupMember.setAdapter(memberAdapter);
        setRightIcon(R.mipmap.icon_more, true);

        // Sets the pin switch if this group id is already in the cached pinned list; as long as
        // setupWindow runs before onAfterCreate attaches the listener, this does not write back to
        // the cache.
        List<ImTopBean> topList = UserCache.getImTopList();
        for (ImTopBean topBean : topList) {
            if (groupId.equals(topBean.getIdentify())) {
                switchTop.setChecked(true);
            }
        }

        // The blocked-id list also holds group ids; a match turns the mute switch on at start.
        List<String> shieldList = UserCache.getBlockedUserIds();
        for (String shield : shieldList) {
            if (groupId.equals(shield)) {
                switchShield.setChecked(true);
            }
        }
    }

    private void initLeftActions() {
    }

    @Override
    protected void onRightIconClick(View view) {
        super.onRightIconClick(view);
        if (moreDialog == null) {
            moreDialog = new GroupInfoBottomFragment();
            moreDialog.setOnQuitGroupListener(new QuitGroupListener() {
                @Override
                public void onQuitGroup() {
                    // Quits on the server; quitCallback shows the result and, on success, closes
                    // the screen.
                    TIMGroupManager.getInstance().quitGroup(groupId, quitCallback);
                }
            });
        }
        moreDialog.show(getSupportFragmentManager(), "group_info");
    }

    TIMCallBack quitCallback = new TIMCallBack() {
        @Override
        public void onError(int i, String s) {
            ToastUtils.showToast(s);
        }

        @Override
        public void onSuccess() {
            ToastUtils.showToast("退群成功");
            // finish here skips finishWithResult, so the caller gets no isClearMessage extra after
            // a quit.
            finish();
        }
    };

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("群信息");
        setRightIcon(R.mipmap.icon_more, true);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        switchTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                List<ImTopBean> topList = UserCache.getImTopList();
                if (b) {
                    // With five entries already pinned the add goes ahead and makes six; with six
                    // or more it is refused. setChecked(false) then fires this listener again with
                    // b false, which finds no match and rewrites the cache unchanged.
                    if (topList.size() > 5) {
                        ToastUtils.showToast("不可添加更多置顶数据");
                        compoundButton.setChecked(false);
                        return;
                    }
                    // Avoids adding a second entry for the same group when the cache already has
                    // one.
                    boolean isHas = false;
                    for (ImTopBean topBean : topList) {
                        if (groupId.equals(topBean.getIdentify())) {
                            isHas = true;
                        }
                    }
                    if (!isHas) {
                        topList.add(new ImTopBean(true, groupId));
                    }
                } else {
                    for (int i = 0; i < topList.size(); i++) {
                        ImTopBean topBean = topList.get(i);
                        if (groupId.equals(topBean.getIdentify())) {
                            topList.remove(i);
                        }
                    }
                }

                // The list is written back on every change, on or off.
                UserCache.setImTopList(topList);
            }
        });

        switchShield.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                List<String> shieldList = UserCache.getBlockedUserIds();
                if (b) {
                    boolean isHas = false;
                    for (String shield : shieldList) {
                        if (groupId.equals(shield)) {
                            isHas = true;
                        }
                    }
                    if (!isHas) {
                        shieldList.add(groupId);
                    }
                } else {
                    for (int i = 0; i < shieldList.size(); i++) {
                        String shield = shieldList.get(i);
                        if (groupId.equals(shield)) {
                            shieldList.remove(i);
                        }
                    }
                }
                // The cache is written before the server call; if that call fails, the cache and
                // the switch are restored. Switching on maps to NotReceive and
                // switching off to ReceiveAndNotify.
                UserCache.setBlockedUserIds(shieldList);
                // Both values are captured for the async error callback: muted tells it which
                // change to undo, and listener lets it re-attach this same handler.
                final boolean muted = b;
                final CompoundButton.OnCheckedChangeListener listener = this;
                //屏蔽群消息
                TIMGroupManager.getInstance().modifyReceiveMessageOpt(groupId, b ? TIMGroupReceiveMessageOpt.NotReceive : TIMGroupReceiveMessageOpt.ReceiveAndNotify, new
                        TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                ToastUtils.showToast(s);
                                // The cache is read again instead of reusing shieldList, then the
                                // change is reversed: a failed mute removes the id and a failed
                                // unmute re-adds it if it is missing.
                                List<String> ids = UserCache.getBlockedUserIds();
                                if (muted) {
                                    ids.remove(groupId);
                                } else if (!ids.contains(groupId)) {
                                    ids.add(groupId);
                                }
                                UserCache.setBlockedUserIds(ids);
                                // The listener is detached while the switch is reset, so
                                // setChecked does not re-enter this handler and send a second
                                // server request.
                                switchShield.setOnCheckedChangeListener(null);
                                switchShield.setChecked(!muted);
                                switchShield.setOnCheckedChangeListener(listener);
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
            }
        });

        // Loads the member strip after the switch listeners are in place.
        initRightActions();
    }

    /**
     * Runs once at creation and again after the group manager screen returns, so it must replace
     * the strip's contents, not add to them.
     */
    private void initRightActions() {
        groupManager.getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> infos) {
                onMembersLoaded(infos);
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.showToast(s);
            }

            /**
             * 最多展示6个成员头像，群主排在最前
             */
            public void onMembersLoaded(List<TIMGroupMemberInfo> infos) {
                // Both lists are cleared first so that repeated loads do not duplicate avatars.
                memberList.clear();
                memberAdapter.getItems().clear();
                for (int i = 0; i < infos.size(); i++) {
                    if (i < 6) {    //只显示六个头像
                        TIMGroupMemberInfo info = infos.get(i);
                        // The owner is inserted at index 0 and the others are appended; infos [A,
                        // B(owner), C] give [B, A, C]. An owner past index 5 is not shown.
                        if (info.getRole() == TIMGroupMemberRoleType.Owner) {
                            memberList.add(0, info.getUser());
                        } else {
                            memberList.add(info.getUser());
                        }
                    }
                }
                memberAdapter.getItems().addAll(memberList);
                memberAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onGroupInfoLoaded(List<TIMGroupDetailInfo> groupInfoList) {
        // Only this group's id was requested, so the first entry is used; an empty list would
        // throw.
        groupDetail = groupInfoList.get(0);
        tvGroupMemberCount.setText("群成员" + "(" + groupDetail.getMemberNum() + "/" + groupDetail.getMaxMemberNum() + ")");
        showGroupInfo(groupDetail.getFaceUrl(), groupDetail.getGroupName(), groupDetail.getGroupIntroduction());
        tvGroupAnnounce.setText(groupDetail.getGroupNotification());
    }

    /**
     * Shared by the detail callback and the GROUP_INFO result, so both paths update the same three
     * header views.
     */
    public void showGroupInfo(String faceUrl, String groupName, String groupProfile) {
        ImageLoader.loadAvatar(this, faceUrl, cirGroupAvatar);
        tvGroupName.setText(groupName);
        tvGroupProfile.setText(groupProfile);
    }

    @OnClick({R.id.iv_group_member, R.id.ll_group_info, R.id.rl_group_announce, R.id.ll_group_manager, R.id.ll_clear_im_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_group_member:  //成员列表
                //点击查看全部成员
                GroupMemberListActivity.start(this, groupId, RequestCode.GROUP_MEMBER.requestCode);
                break;
            case R.id.ll_group_info:    //修改群信息
                //判断当前身份
                if (groupDetail != null && groupDetail.getGroupOwner().equals(TIMManager.getInstance().getLoginUser())) {
                    EditGroupInfoActivity.start(this, RequestCode.GROUP_INFO.requestCode, "group_manager", groupDetail.getGroupId(), true);
                }
                break;
            case R.id.rl_group_announce:    //公告
                // The role is fetched when the tap happens. Owners and admins open the editor in
                // "group_announcement" mode, everyone else in "group_announcement2"; both get the
                // current text and the same value 150.
                TIMGroupManager.getInstance().getSelfInfo(groupId, new TIMValueCallBack<TIMGroupSelfInfo>() {
                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void onSuccess(TIMGroupSelfInfo info) {
                        onSelfInfoLoaded(info);
                    }

                    public void onSelfInfoLoaded(TIMGroupSelfInfo info) {
                        // The announcement shown on screen, trimmed, is what the editor starts
                        // from.
                        String groupAnnouncement = tvGroupAnnounce.getText().toString().trim();

                        if (info.getRole() == TIMGroupMemberRoleType.Owner || info.getRole() == TIMGroupMemberRoleType.Admin) {//群主或管理员
                            EditGroupInfoActivity1.start(GroupInfoActivity2.this, RequestCode.GROUP_ANNOUNCE.requestCode, groupId, "group_announcement", groupAnnouncement, 150);
                        } else {
                            EditGroupInfoActivity1.start(GroupInfoActivity2.this, RequestCode.GROUP_ANNOUNCE.requestCode, groupId, "group_announcement2", groupAnnouncement, 150);
                        }
                    }
                });
                break;
            case R.id.ll_group_manager: //群管理
                GroupManagerActivity.start(this, groupId, RequestCode.GROUP_MANAGER.requestCode);
                break;
            case R.id.ll_clear_im_msg:  //清空记录
                // The dialog is built once and shown again on later taps. Confirming only sets
                // clearedMessages, which finishWithResult returns to the caller.
                if (clearDialog == null) {
                    clearDialog = TipDialog.show(this, "确认删除聊天记录吗?", null, new TipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(boolean isConsulation) {
                            if (isConsulation) {
                                clearedMessages = true;
                            }
                        }
                    });
                } else {
                    clearDialog.show();
                }
                break;
        }
    }

    /**
     * Once set to true it stays true for the rest of this screen's life.
     */
    private boolean   clearedMessages;
    private TipDialog clearDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode.GROUP_ANNOUNCE.requestCode) {
            // The new announcement is applied only on RESULT_OK with data present.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String newAnnounce = data.getStringExtra("groupAnnouncement");
                tvGroupAnnounce.setText(newAnnounce);
            }
        } else if (requestCode == RequestCode.GROUP_INFO.requestCode) {
            // Here only data != null is checked, not resultCode; the three extras replace the
            // header as returned.
            if (data != null) {
                String groupAvatar = data.getStringExtra("group_avatar");
                String groupName = data.getStringExtra("group_name");
                String groupProfile = data.getStringExtra("group_profile");
                showGroupInfo(groupAvatar, groupName, groupProfile);
            }
        } else if (requestCode == RequestCode.GROUP_MANAGER.requestCode) {
            // After the group manager screen, members are reloaded whatever the result code.
            initRightActions();
        } else if (requestCode == RequestCode.GROUP_MEMBER.requestCode) {
            // After the member list screen, the details, including the member count, are requested
            // again.
            presenter.getGroupDetails();
        }
    }

    /**
     * Sets the result but does not close the screen; both callers then call their super method.
     * setResult has to come before the activity finishes for the caller to receive the flag.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("isClearMessage", clearedMessages);
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    protected void onLeftIconClick(View view) {
        finishWithResult();
        super.onLeftIconClick(view);
    }
}
