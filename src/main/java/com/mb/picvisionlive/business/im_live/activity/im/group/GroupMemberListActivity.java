/*
 * Shows a group's members in a five-column grid. The group id comes from the launching intent.
 * setupWindow builds the adapter with an empty list, the group id and a removal callback, then
 * starts the loads in initLeftActions. Those loads are nested: first the caller's own membership
 * info is fetched into the static selfInfo, and only after that succeeds is the member list
 * fetched and swapped into the adapter.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.adapter2.GroupMemberListAdapter;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupSelfInfo;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员列表
 */
public class GroupMemberListActivity extends BaseHeaderActivity {

    @BindView(R.id.rv_group_members)
    RecyclerView rvGroupMembers;

    private GroupMemberListAdapter adapter;
    /**
     * Static, so one value is shared by every instance. Each successful load overwrites it, and
     * nothing here clears it.
     */
    public static TIMGroupSelfInfo selfInfo = null;
    private String groupId;

    public static void start(Context context, String groupId, int requestCode) {
        Intent intent = new Intent(context, GroupMemberListActivity.class);
        intent.putExtra("groupId", groupId);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_member_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        rvGroupMembers.setLayoutManager(new GridLayoutManager(GroupMemberListActivity.this, 5));
        // The adapter starts empty and is filled once the member request returns.
        adapter = new GroupMemberListAdapter(this, new ArrayList<TIMGroupMemberInfo>(), groupId, new OnMemberRemovedListener() {
            @Override
            public void onMemberRemoved(int position, TIMGroupMemberInfo member) {
                // The position must be a valid index into the adapter's current items. The member
                // argument is not used. The whole list is redrawn rather than just one row.
                adapter.getItems().remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        rvGroupMembers.setAdapter(adapter);
        initLeftActions();
    }

    private void initLeftActions() {
        TIMGroupManager.getInstance().getSelfInfo(groupId, new TIMValueCallBack<TIMGroupSelfInfo>() {
            @Override
            public void onError(int i, String s) {
                // If self info fails, the error text is shown and the member list is never
                // requested.
                ToastUtils.showToast(s);
            }

            @Override
            public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                selfInfo = timGroupSelfInfo;

                // Nested inside the self-info success, so selfInfo is already set when the members
                // arrive.
                TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                        // A null or empty answer leaves the current items as they are instead of
                        // blanking the grid.
                        if(timGroupMemberInfos == null || timGroupMemberInfos.size() == 0) {
                            return;
                        }
                        // Clearing before addAll replaces the items, so repeated loads do not
                        // duplicate members.
                        adapter.getItems().clear();
                        adapter.getItems().addAll(timGroupMemberInfos);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("群成员列表");
    }

    /**
     * Implemented in setupWindow and handed to the adapter, which reports the position and member
     * of a removed entry.
     */
    public interface OnMemberRemovedListener {
        void onMemberRemoved(int position, TIMGroupMemberInfo member);
    }
}
