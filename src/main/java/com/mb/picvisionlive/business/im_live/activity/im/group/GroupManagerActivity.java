/*
 * Shows a group's management screen: the member count and the number of admins out of a fixed 5.
 * The group id comes from the launching intent. initViews asks GroupDetailPresenter for that one
 * group, and the answer arrives in onGroupDetailLoaded, which sets the member count. onAfterCreate
 * queries the admins through TIMGroupManager and fills the admin label. Tapping the set-manager
 * row opens SettingGroupManagerActivity for a result, and that result's "groupManager" extra
 * replaces the admin count.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.activity.im.setting.SettingGroupManagerActivity;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenter.GroupDetailPresenter;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.view.GroupDetailCallback;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleFilter;
import com.tencent.TIMGroupMemberSuccV2;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerActivity extends BaseHeaderActivity implements GroupDetailCallback {

    @BindView(R.id.ll_set_manager)
    LinearLayout llSetManager;
    @BindView(R.id.tv_group_member_count)
    TextView tvGroupMemberCount;
    @BindView(R.id.tv_group_manager_count)
    TextView tvGroupManagerCount;

    /**
     * Read from the "groupId" extra and forwarded unchanged to SettingGroupManagerActivity.
     */
    private String groupId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_manager;
    }

    /**
     * The context is cast to BaseActivity, so callers must pass one; any other Context fails with
     * a ClassCastException. The caller picks the request code.
     */
    public static void start(Context context, String groupId, int requestCode) {
        Intent intent = new Intent(context, GroupManagerActivity.class);
        intent.putExtra("groupId", groupId);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
        ArrayList<String> groups = new ArrayList<>();
        groups.add(groupId);
        // The list holds a single id, so onGroupDetailLoaded only reads the first entry.
        GroupDetailPresenter groupDetailPresenter = new GroupDetailPresenter(this, groups, true);
        groupDetailPresenter.getGroupDetails();
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("群管理");
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Filters by the Admin role, using the fixed flags value 32, no custom tags and starting
        // sequence 0.
        TIMGroupManager.getInstance().getGroupMembersByFilter(groupId, 32L, TIMGroupMemberRoleFilter.Admin, null, 0L, new TIMValueCallBack<TIMGroupMemberSuccV2>() {
            // Errors are dropped, so the label keeps whatever text the layout gave it.
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMGroupMemberSuccV2 timGroupMemberSuccV2) {
                List<TIMGroupMemberInfo> memberInfoList = timGroupMemberSuccV2.getMemberInfoList();
                // A null list counts as 0. For example, 2 admins shows "2/5". The 5 is fixed text
                // and nothing here enforces it.
                tvGroupManagerCount.setText((memberInfoList == null ? 0 : memberInfoList.size()) + "/5");
            }
        });
    }

    @OnClick({R.id.ll_set_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_set_manager:
                Intent intent = new Intent(this, SettingGroupManagerActivity.class);
                intent.putExtra("groupId", groupId);
                startActivityForResult(intent, RequestCode.GROUP_MANAGER.requestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to the GROUP_MANAGER request updates the label. An absent extra
        // reads as 0, giving "0/5".
        if (requestCode == RequestCode.GROUP_MANAGER.requestCode && resultCode == RESULT_OK) {
            int groupManager = data.getIntExtra("groupManager", 0);
            tvGroupManagerCount.setText(groupManager + "/5");
        }
    }

    @Override
    public void onGroupDetailLoaded(List<TIMGroupDetailInfo> timGroupDetailInfos) {
        // With memberNum 12 the label reads "12人群".
        TIMGroupDetailInfo groupDetailInfo = timGroupDetailInfos.get(0);
        tvGroupMemberCount.setText(groupDetailInfo.getMemberNum() + "人群");
    }
}
