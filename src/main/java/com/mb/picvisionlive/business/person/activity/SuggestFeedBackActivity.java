/*
 * Feedback form: the user types a suggestion and a contact, a live counter shows the suggestion's
 * length, and submitting sends both to CommunityPresenter under the tag "feedback". The
 * presenter's answer arrives in onResult, which closes the screen for that tag.
 */
package com.mb.picvisionlive.business.person.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.PhoneUtils;

public class SuggestFeedBackActivity extends BaseHeaderActivity {

    @BindView(R.id.et_suggest_content)
    EditText etSuggestContent;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.et_contact_way)
    EditText etContactWay;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private CommunityPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_suggest_feed_back;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new CommunityPresenter(this);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("\u610f\u89c1\u53cd\u9988");
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        etSuggestContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts raw characters, untrimmed and including spaces, so typing "hello " shows
                // 6/200. The counter only reports the length; nothing in this class stops input
                // past 200.
                int length = editable.length();
                tvWordCount.setText(length + "/200");
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Both inputs are trimmed, so a suggestion made only of spaces counts as empty and is
        // refused.
        String content = etSuggestContent.getText().toString().trim();
        String contactString = etContactWay.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("\u8bf7\u8f93\u5165\u5efa\u8bae\u5185\u5bb9");
            return;
        }

        // The contact rule lives in PhoneUtils.isInvalidContact. Checks stop at the first failure,
        // with the content checked before the contact.
        if (PhoneUtils.isInvalidContact(contactString)){
            ToastUtils.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684qq\u53f7");
            return;
        }

        // Only the trimmed strings are sent.
        presenter.submitFeedback("feedback",content,contactString);
    }

    /**
     * The tag must match the one passed to submitFeedback. Only a "feedback" result closes the
     * screen.
     */
    @Override
    public void onResult(String tag,Object result) {
        if ("feedback".equals(tag)){
            finish();
        }
    }
}
