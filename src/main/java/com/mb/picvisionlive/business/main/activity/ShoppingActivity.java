/*
 * Opens a shop page in a WebView. The address is the rootUrl intent extra, to which fixed tracking
 * parameters, the cached user's phone, nickname and avatar, and a sign value are appended.
 * initViews builds the address up to sign=, and setupWindow computes the sign from the same user
 * fields, appends it, configures the WebView and loads the page. setupWindow therefore depends on
 * initViews having run first. Lifecycle callbacks pause, resume and destroy the WebView along with
 * the activity.
 */
package com.mb.picvisionlive.business.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.utils.SignUtils;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

public class ShoppingActivity extends BaseActivity {
    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.web_shop)
    WebView webShop;

    /**
     * Already percent-encoded, so it is inserted as a literal after the source parameter rather
     * than passed through Uri.encode.
     */
    private String trackingQuery = "&hmsr=%E8%89%B2%E6%8B%89%E6%AC%A1%E5%85%83%E7%A4%BEAPP&hmpl=&hmcu=&hmkw=&hmci=";
    /**
     * Ends in sign= after initViews and is completed in setupWindow.
     */
    private String webUrl;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shopping;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setStatusBarTransparent();
        // Each user value goes through Uri.encode so that spaces, ampersands or non-ASCII text
        // cannot break the query; a nickname of A&B becomes A%26B. A cached user bean must be
        // present.
        webUrl = getIntent().getStringExtra("rootUrl") + "?source=saladv" + trackingQuery + "&appphone=" +
                Uri.encode(UserCache.getUserBean().getPhoneNumber()) + "&appname=" +
                Uri.encode(UserCache.getUserBean().getNickname()) + "&appavatar=" + Uri.encode(UserCache.getUserBean().getHeadUrl()) + "&sign=";
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // The sign is computed from the raw, unencoded user values plus source, and not from the
        // tracking parameters.
        Map<String,String> signQuery = new HashMap<>();
        signQuery.put("appphone", UserCache.getUserBean().getPhoneNumber());
        signQuery.put("appname", UserCache.getUserBean().getNickname());
        signQuery.put("appavatar", UserCache.getUserBean().getHeadUrl());
        signQuery.put("source", "saladv");

        String sign = SignUtils.md5Query(signQuery, false);

        webUrl += sign;

        WebSettings settings = webShop.getSettings();
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        // App cache files are kept under the app's private files directory.
        settings.setAppCachePath(getFilesDir().getAbsolutePath() + "/webcache");
        settings.setAppCacheEnabled(true);

        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            webShop.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webShop.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击http链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //非http(s)链接交给外部应用处理
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    // Any other scheme is sent as a browsable VIEW intent. Component and selector
                    // are cleared so that only the action, category and data decide which app
                    // opens it. If no app matches, the exception is dropped, and returning true
                    // still stops the WebView from loading the link.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }else{
                    // http and https links load inside this WebView.
                    return false;
                }
            }
        });
        // TEXT_AUTOSIZING requires API 19; older devices use NORMAL.
        if(Build.VERSION.SDK_INT >= 19){
            webShop.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }else{
            webShop.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        webShop.loadUrl(webUrl);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webShop.onResume();
    }

    @Override
    public void onPause() {
        // The WebView pauses its own processing, such as animations, before the activity pauses.
        webShop.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped before destroy, and the WebView must not be used after destroy.
        if (webShop != null) {
            webShop.stopLoading();
            webShop.destroy();
        }
        super.onDestroy();
    }

    /**
     * Only the left image reacts, by closing the activity; clicks on the title and the right image
     * do nothing.
     */
    @OnClick({R.id.iv_normal_left_img, R.id.tv_normal_title, R.id.iv_normal_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                finish();
                break;
            case R.id.tv_normal_title:
                break;
            case R.id.iv_normal_right_img:
                break;
        }
    }

    //透明化状态栏
    private void setStatusBarTransparent() {
        // Below API 23 the status bar is left as it is, because the light-status-bar flag needs
        // API 23. The layout flags let content draw behind the bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
    }
}
