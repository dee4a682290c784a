/*
 * Edits a group's announcement or introduction as plain text, showing how many characters remain.
 * start passes the mode, character limit, group id and current text. onExtraCreate applies the
 * limit, fills the field and picks a title by mode. Tapping "完成" sends updateGroup with a
 * mode-specific tag, and onResult returns the trimmed text to the caller and finishes. In
 * "group_announcement2" mode the right-hand text is cleared and a tap sends nothing, so the screen
 * is read-only.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GroupInfoBean;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.ApiPresenter;

public class EditGroupInfoActivity1 extends BaseHeaderActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_txt_count)
    TextView tvTxtCount;

    private ApiPresenter presenter;
    private String mode;
    private String groupId;
    /**
     * The maximum length, used both by the length filter and by the remaining-characters counter.
     */
    private int textLimit;
    private String originalContent;
    /**
     * Kept from the tap so that onResult returns exactly the text that was sent.
     */
    private String inputText;

    public static void start(Context context, int requestCode, String groupId, String type,
                String txt, int size) {
        Intent intent = new Intent(context, EditGroupInfoActivity1.class);
        intent.putExtra("type", type);
        intent.putExtra("txt_size", size);
        intent.putExtra("groupId", groupId);
        intent.putExtra("content", txt);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_group_info1;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mode = getIntent().getStringExtra("type");
        // Falls back to 30 characters when the caller gives no size.
        textLimit = getIntent().getIntExtra("txt_size", 30);
        originalContent = getIntent().getStringExtra("content");
        presenter = new ApiPresenter(this);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setRightText("完成");
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLimit)});
        etContent.setText(originalContent);
        // For example, a limit of 900 with a 120-character introduction shows 780.
        int currentLimit = textLimit - originalContent.length();
        tvTxtCount.setText(currentLimit+"");
        groupId = getIntent().getStringExtra("groupId");
        // Any other mode keeps the default title.
        if (mode.equals("group_announcement")) {
            setTitle2("编辑群公告");
        } else if (mode.equals("group_announcement2")) {
            setTitle2("群公告");
            setRightText("");
        } else if (mode.equals("group_profile")) {
            setTitle2("编辑群简介");
        }
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Recomputes the counter after every edit. With a limit of 30 and 12 characters typed, it
        // shows 18.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                tvTxtCount.setText(textLimit - length + "");
            }
        });
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        inputText = etContent.getText().toString().trim();
        // The announcement text goes in the fifth argument and the introduction in the fourth; the
        // separate tags tell the two replies apart.
        if (mode.equals("group_announcement")) {
            presenter.updateGroup("updateImGroupInfo1", groupId, null, null, null, inputText, null);
        } else if (mode.equals("group_profile")) {
            presenter.updateGroup("updateImGroupInfo2", groupId, null, null, inputText, null, null);
        }
    }

    @Override
    public void onResult(String method, Object result) {
        super.onResult(method, result);
        // Every reply is cast to GroupInfoBean without checking its tag, and any non-null one
        // counts as success.
        GroupInfoBean bean = (GroupInfoBean) result;
        if (bean != null) {
            Intent intent = new Intent();
            if (mode.equals("group_announcement")) {
                // The extra's key matches what the caller reads, for example "groupProfile" in
                // EditGroupInfoActivity.
                intent.putExtra("groupAnnouncement", inputText);
            } else if (mode.equals("group_profile")) {
                intent.putExtra("groupProfile", inputText);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
