/*
 * Shows the about-us text. initViews finds the text view and creates the presenter; onExtraCreate
 * sets the title and requests the list under the key aboutUs; onResult joins the returned items
 * into the text view. The request key and the check in onResult must stay the same string.
 */
package com.mb.picvisionlive.business.common.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AboutUsBean;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.UserPresenter;

import java.util.List;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseHeaderActivity {

    TextView tvContent;
    private UserPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvContent = (TextView) findViewById(R.id.tv_content);
        presenter = new UserPresenter(this);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("关于我们");
        presenter.getAboutUsList("aboutUs");
    }

    @Override
    public void onResult(String what, Object results) {
        super.onResult(what, results);
        // Results for other keys, or a null result, leave the text unchanged; the cast assumes the
        // aboutUs result is a List of AboutUsBean.
        if ("aboutUs".equals(what) && results != null) {
            // Each item shows as its title followed by its text.
            StringBuilder text = new StringBuilder();
            for (AboutUsBean item : (List<AboutUsBean>) results) {
                text.append(item.getTitle()).append("\n").append(item.getContent()).append("\n\n");
            }
            // trim removes the blank lines after the last item; an empty list leaves the text
            // empty.
            tvContent.setText(text.toString().trim());
        }
    }
}
