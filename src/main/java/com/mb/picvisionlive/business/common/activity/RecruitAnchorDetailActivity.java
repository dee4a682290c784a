/*
 * Shows one image stretched to the full screen width and three times that height; start opens it
 * with no extras.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.utils.ScreenUtil;

public class RecruitAnchorDetailActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;

    public static void start(Context context) {
        Intent intent = new Intent(context, RecruitAnchorDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recruit_anchor_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only delegates to the base class.
        super.initViews(savedInstanceState);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // The cast requires the image's parent to be a LinearLayout. On a 1080 pixel wide screen
        // the image becomes 1080 by 3240.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth(this);
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth * 3;
        ivImg.setLayoutParams(layoutParams);
    }
}
