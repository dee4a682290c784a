/*
 * Edits the user's personality signature. The current text arrives as the "content" extra, and a
 * counter shows how many of 64 characters remain. Tapping the header's right text sends the
 * trimmed text through CommunityPresenter.modifyUserInfo. When the "modifyInfo" result arrives,
 * the returned signature is written into the cached user bean and saved back to UserCache. It is
 * also returned to the caller as the "signature" extra with RESULT_OK.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.CommunityPresenter;

public class SignatureActivity extends BaseHeaderActivity {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_txt_count)
    TextView tvTxtCount;

    private UserBean user;
    private String content;
    /**
     * Used only to work out the remaining-count text; this class sets no length filter on
     * etContent.
     */
    private int maxLength = 64;
    private CommunityPresenter presenter;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        user = UserCache.getUserBean();
        content = getIntent().getStringExtra("content");
        presenter = new CommunityPresenter(this);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setRightText("完成");
        etContent.setText(content);
        // With no content extra the counter starts at 64; with a 10-character signature it shows
        // 54.
        int count = maxLength - (content == null ? 0 : content.length());
        tvTxtCount.setText("" + count);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Worked out again from the full text after each edit, so typing, pasting and
                // deleting all update the counter.
                int count = s.length();
                int leftCount = maxLength - count;
                tvTxtCount.setText("" + leftCount);
            }
        });
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        content = etContent.getText().toString().trim();
        // Only the last argument carries the signature; the four before it are passed as null.
        presenter.modifyUserInfo("modifyInfo", null, null, null, null, content);
    }

    @Override
    public void onResult(String method, Object result) {
        super.onResult(method, result);
        if ("modifyInfo".equals(method)) {
            // The presenter's result is cast to UserBean, and the signature it holds, not the
            // typed text, is what gets cached and returned.
            UserBean userBean = (UserBean) result;
            // user was taken from UserCache in initViews, so only its signature field changes
            // before it is stored again.
            user.setPersonalitySign(userBean.getPersonalitySign());
            UserCache.setUserBean(user);
            Intent data = new Intent();
            data.putExtra("signature", userBean.getPersonalitySign());
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
