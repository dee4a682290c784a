package com.mb.picvisionlive.frame.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mb.picvisionlive.business.biz.bean.BannerBean;
import com.mb.picvisionlive.business.common.activity.ImagesDetailActivity;
import com.mb.picvisionlive.business.common.activity.InformationDetailActivity;
import com.mb.picvisionlive.business.common.activity.SupportDetailActivity;
import com.mb.picvisionlive.business.common.activity.VoteDetailActivity;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.frame.enmu.SchemeCode;
import com.mb.picvisionlive.frame.html.HtmlActivity;

/**
 * 轮播图跳转与登录页跳转
 */
public class BannerRouter {

    /**
     * Opens the screen a banner points to. The banner type uses the link codes of SchemeCode:
     * 图文 (1), 图集 (2), 应援 (3) and 投票 (4) open that detail for the banner's target id. Any
     * other type opens the banner's url in HtmlActivity when it has one, else nothing happens.
     */
    public static void openBanner(Context context, BannerBean banner) {
        String type = banner.getType();
        String targetId = banner.getTargetId();
        if (SchemeCode.INFO.requestCode.equals(type)) {
            InformationDetailActivity.start(context, targetId);
        } else if (SchemeCode.IMG.requestCode.equals(type)) {
            ImagesDetailActivity.start2(context, targetId);
        } else if (SchemeCode.SUP.requestCode.equals(type)) {
            SupportDetailActivity.start(context, targetId);
        } else if (SchemeCode.VOTE.requestCode.equals(type)) {
            VoteDetailActivity.start(context, targetId);
        } else if (!TextUtils.isEmpty(banner.getUrl())) {
            // An empty title lets the page's own title show.
            HtmlActivity.start(context, banner.getUrl(), "", "", false);
        }
    }

    /** 跳转到登录页 */
    public static void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity1.class));
    }
}
