/*
 * Edits the signed-in user's nickname. Save sends the trimmed text to CommunityPresenter under the
 * tag "modifyInfo". onResult then stores the nickname from the returned UserBean in UserCache and
 * hands it back to the calling screen as the "nickname" extra with RESULT_OK.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;

public class UpdateNicknameActivity extends BaseHeaderActivity {

    @BindView(R.id.et_nickname)
    EditText etNickname;
    private UserBean user;
    private CommunityPresenter presenter;
    private String nickname;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_update_nickname;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Read once at start. onResult writes to this object, so a cached user must exist before
        // the screen opens, or onResult fails with NullPointerException.
        user = UserCache.getUserBean();
        presenter = new CommunityPresenter(this);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("\u6635\u79f0");
        setRightText("\u4fdd\u5b58");
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
            ToastUtils.showToast("\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        nickname = etNickname.getText().toString().trim();
        // Only the nickname argument is filled; every other argument is passed as null.
        presenter.modifyUserInfo("modifyInfo", null,nickname, null, null, null);
    }

    @Override
    public void onResult(String tag,Object result) {
        super.onResult(tag,result);
        if ("modifyInfo".equals(tag)){

            // The result is cast to UserBean, so the presenter must deliver one for this tag; the
            // cache and the returned extra take the nickname from it, not from the typed text.
            UserBean user1 = (UserBean) result;
            user.setNickname(user1.getNickname());
            // The whole cached user is written back, with only its nickname changed.
            UserCache.setUserBean(user);
            Intent intent=new Intent();
            intent.putExtra("nickname",user1.getNickname());
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
