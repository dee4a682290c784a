/*
 * Login screen: supplies the activity_login layout to BaseActivity, which inflates it.
 */
package com.mb.picvisionlive.business.main.activity;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;

/**
 * Login 登录页
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }
}
