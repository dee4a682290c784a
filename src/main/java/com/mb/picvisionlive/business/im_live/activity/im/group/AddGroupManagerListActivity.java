/*
 * Lists the members of one group in a five-column grid. The group id comes from the "groupId"
 * intent extra. setupWindow builds the adapter over an empty list with that id and then asks the
 * Tencent IM group manager for members. The success callback swaps the adapter's contents in
 * place. The only shared state is the adapter, which the callback changes after the query returns.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.adapter2.GroupMemberAdapter;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleFilter;
import com.tencent.TIMGroupMemberSuccV2;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class AddGroupManagerListActivity extends BaseHeaderActivity {
    @BindView(R.id.rv_group_members)
    RecyclerView rvGroupMembers;

    /**
     * Assigned in setupWindow before loadMembers is called, so it is set by the time the member
     * callback reads it.
     */
    private GroupMemberAdapter adapter;

    private String groupId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_member_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // This is read in initViews so it is set before setupWindow builds the adapter and sends the
        // query, since both use it.
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        rvGroupMembers.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new GroupMemberAdapter(this, new ArrayList<TIMGroupMemberInfo>(), groupId);
        rvGroupMembers.setAdapter(adapter);

        loadMembers();
    }

    private void loadMembers() {
        // Requests members that match the Normal role filter. A failure only shows the SDK's error
        // code and message as a toast, and the grid stays as it was.
        TIMGroupManager.getInstance().getGroupMembersByFilter(groupId, 32L, TIMGroupMemberRoleFilter.Normal, null, 0L, new TIMValueCallBack() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.showToast(i + ": " + s);
            }

            @Override
            public void onSuccess(Object v) {
                handleMembers((TIMGroupMemberSuccV2) v);
            }

            // Replaces the adapter's list in place instead of building a new adapter. A null or
            // empty result is ignored, so the grid keeps whatever it already held, which at first
            // is nothing.
            public void handleMembers(TIMGroupMemberSuccV2 succ) {
                List<TIMGroupMemberInfo> members = succ.getMemberInfoList();
                if (null != members && members.size() != 0) {
                    adapter.getItems().clear();
                    adapter.getItems().addAll(members);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle2("群成员列表");
    }
}
