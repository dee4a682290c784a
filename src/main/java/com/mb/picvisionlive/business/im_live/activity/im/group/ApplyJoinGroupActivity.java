/*
 * Collects a reason for joining a group and sends it through the Tencent IM group manager. Callers
 * open the screen with start, which stores the group id in the extra that initViews reads back.
 * The header's right text acts as the send button, and a successful request closes the screen.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;

public class ApplyJoinGroupActivity extends BaseHeaderActivity {
    @BindView(R.id.et_content)
    EditText etContent;

    private String groupId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_apply_join_group;
    }

    /**
     * The extra key must match the one read in initViews, or groupId will be null there.
     */
    public static void start(Context context, String groupId){
        Intent intent = new Intent(context, ApplyJoinGroupActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle2("申请入群");
        setRightText("发送");
    }

    /**
     * Only delegates to the base class; onExtraCreate below does the same and adds nothing here.
     */
    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightIconClick(view);
        // Whitespace-only input trims to empty, so a reason of "   " gets a toast and no request
        // is sent.
        String apply = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(apply)){
            ToastUtils.showToast("请填写申请理由");
            return;
        }
        // Both callbacks only toast. On error the SDK's message is shown and the screen stays
        // open, so the user can edit the reason and send again.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, apply, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.showToast(s);
            }

            @Override
            public void onSuccess() {
                ToastUtils.showToast("申请成功");
                ApplyJoinGroupActivity.this.finish();
            }
        });
    }

}
