/*
 * Lists the admins of the group given by the "groupId" extra, lets the user demote one after a
 * confirm dialog, and reloads the list after each change. setupWindow needs groupId from
 * initViews; it builds an empty adapter and triggers the first fetch. That fetch's callback
 * replaces the adapter items and updates the count label. On leaving by the back arrow or the back
 * key, the caller receives the current admin count under "groupManager".
 */
package com.mb.picvisionlive.business.im_live.activity.im.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.adapter2.GroupManagerAdapter;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.widget.TipDialog;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleFilter;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupMemberSuccV2;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 设置管理员
 * </pre>
 */

public class SettingGroupManagerActivity extends BaseHeaderActivity {
    @BindView(R.id.tv_group_member_count)
    TextView tvGroupMemberCount;
    @BindView(R.id.rv_group_manager)
    RecyclerView rvGroupManager;

    /**
     * Group whose admins are shown; it is also passed to the adapter and to every IM call here.
     */
    private String groupId;
    private GroupManagerAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting_group_manager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        rvGroupManager.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list, so rows appear only when the fetch returns. A delete tap in a
        // row comes back through OnAdminDeleteListener to the confirm dialog.
        adapter = new GroupManagerAdapter(this, new ArrayList<TIMGroupMemberInfo>(), groupId, new OnAdminDeleteListener() {
            @Override
            public void onAdminDelete(int position, TIMGroupMemberInfo info) {
                showDeleteAdminConfirm(position, info);
            }
        });
        rvGroupManager.setAdapter(adapter);
        initRightActions();
    }

    /**
     * Shared by the first load, the delete success path and onActivityResult, so each of those
     * refreshes from a fresh server answer.
     */
    private void initRightActions() {
        // 32L: member role info flag
        TIMGroupManager.getInstance().getGroupMembersByFilter(groupId, 32L,
                TIMGroupMemberRoleFilter.Admin, null, 0, new TIMValueCallBack<TIMGroupMemberSuccV2>() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(TIMGroupMemberSuccV2 timGroupMemberSuccV2) {
                handleMembers(timGroupMemberSuccV2);
            }

            public void handleMembers(TIMGroupMemberSuccV2 timGroupMemberSuccV2) {
                List<TIMGroupMemberInfo> memberInfoList = timGroupMemberSuccV2.getMemberInfoList();
                // Items are replaced, not appended, so repeated reloads do not pile up rows. With
                // 3 admins returned, the label reads "管理员  (3/5)".
                adapter.getItems().clear();
                adapter.getItems().addAll(memberInfoList);
                adapter.notifyDataSetChanged();
                tvGroupMemberCount.setText("管理员  (" +memberInfoList.size() + "/5)");
            }
        });
    }

    @Override
    protected void onLeftIconClick(View v) {
        initLeftActions();
        super.onLeftIconClick(v);
    }

    @Override
    public void onBackPressed() {
        initLeftActions();
        super.onBackPressed();
    }

    void initLeftActions() {
        Intent intent = new Intent();
        // adapter is null if the screen is left before setupWindow ran; the count then reports 0.
        intent.putExtra("groupManager", null != adapter ? adapter.getItems().size(): 0);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a canceled result, leaves the list as it is.
        if (requestCode == 114 && resultCode == RESULT_OK)initRightActions();
    }

    /**
     * Implemented in setupWindow; the adapter passes the tapped row's position and member.
     */
    public interface OnAdminDeleteListener {
        void onAdminDelete(int position, TIMGroupMemberInfo info);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("设置管理员");
    }

    public void showDeleteAdminConfirm(int position, final TIMGroupMemberInfo info) {
        TipDialog.show(this, "删除管理员", "是否删除管理员？", new TipDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean isOK) {
                if (isOK) {
                    // Demotes the member to the Normal role rather than removing them from the
                    // group. On success the whole list is fetched again instead of dropping one
                    // row, so the count label changes too; a declined dialog does nothing.
                    TIMGroupManager.getInstance().modifyGroupMemberInfoSetRole(groupId, info.getUser(),
                            TIMGroupMemberRoleType.Normal, new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtils.showToast(desc);
                                }

                                @Override
                                public void onSuccess() {
                                    initRightActions();
                                }
                            });
                }
            }
        });
    }
}
