/*
 * Edits a group's name. The field starts empty, shows a cancel icon only while text is present,
 * and accepts at most 9 characters, all of which must pass PhoneUtils.isAllowedChar. Tapping "完成"
 * rejects names shorter than 2 characters after trimming and otherwise sends updateGroup tagged
 * "updateImGroupInfo". When a non-null reply arrives, the name the server returned goes back under
 * "groupName" and the screen finishes.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GroupInfoBean;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.utils.PhoneUtils;

public class EditGroupInfoActivity2 extends BaseHeaderActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    private ApiPresenter presenter;
    private String groupId;
    /**
     * Holds the trimmed name from the last tap of "完成".
     */
    private String groupName;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_group_info2;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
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
        setTitle2("编辑群名称");
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The icon turns INVISIBLE rather than GONE, so it keeps its space and the layout
                // does not shift.
                if (etContent.getText().toString().length() != 0) {
                    ivCancel.setVisibility(View.VISIBLE);
                } else {
                    ivCancel.setVisibility(View.INVISIBLE);
                }
            }
        });

        // At most 9 characters; drops input that contains a character the check rejects.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                Spanned dest, int dstart, int dend) {
                // Returning "" throws away the whole inserted chunk, not just the rejected
                // character. Returning null keeps the input as typed.
                for (int i = start; i < end; i++) {
                    if (!PhoneUtils.isAllowedChar(Character.toString(source.charAt(i)), false)) {
                        return "";
                    }
                }
                return null;
            }
        }});
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        groupName = etContent.getText().toString().trim();
        // For example, " a " trims to "a", which is 1 character, so a toast appears and nothing is
        // sent.
        if (TextUtils.isEmpty(groupName) || groupName.length() < 2) {
            ToastUtils.showToast("群名过短");
        } else {
            // Only the name argument is filled in; the other fields are passed as null.
            presenter.updateGroup("updateImGroupInfo", groupId, null, groupName, null, null, null);
        }
    }

    @Override
    public void onResult(String method, Object result) {
        super.onResult(method, result);
        if ("updateImGroupInfo".equals(method)) {
            GroupInfoBean bean = (GroupInfoBean) result;
            if (bean != null) {
                Intent intent = new Intent();
                // Returns the name the server stored, not the text that was typed.
                intent.putExtra("groupName", bean.getName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

}
