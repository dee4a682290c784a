/*
 * Shows a web page under a title header and keeps the header title in step with the page. start()
 * packs url, title, refresh and has_close into the Intent. getTopLayoutId chooses the header
 * layout from has_close, initViews copies the extras into fields, setupWindow wires the WebView
 * clients and the "hybrid" JavaScript bridge, and onExtraCreate opens the stored url. openUrl
 * first offers the url to UrlHandler and loads it into the WebView only when UrlHandler declines
 * it. The title value "no_title" turns off every title update.
 */
package com.mb.picvisionlive.frame.html;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.utils.LogUtils;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;
import com.mb.picvisionlive.frame.widget.CommonWebView;

import org.json.JSONObject;

/**
 * @desc：组成标题+内容，支持H5
 **/
public class HtmlActivity extends BaseActivity {

    private static final String TAG = HtmlActivity.class.getSimpleName();

    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_left_txt)
    TextView tvNormalLeftTxt;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.tv_normal_right_txt)
    TextView tvNormalRightTxt;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.rl_normal_toolbar)
    RelativeLayout rlNormalToolbar;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.web)
    CommonWebView web;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.webview_content)
    FrameLayout webviewContent;
    @BindView(R.id.lin_html_activity_footer)
    LinearLayout linHtmlActivityFooter;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;


    /**
     * The url to open; it is filled from the extras only while still null.
     */
    protected String url;


    protected String loadedUrl;
    protected String baseUrl;
    protected String lastUrl;
    protected String title;
    protected String refresh = "";
    /**
     * Read from the "share" extra, which start() never sets, so it is false for screens opened
     * through start().
     */
    private boolean showShare;
    private boolean hasClose;

    /**
     * Only the back arrow acts, by finishing; a title click reaches the default case and does
     * nothing.
     */
    @OnClick(value = {R.id.iv_normal_left_img, R.id.tv_normal_title})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_normal_left_img:
                finish();
                break;
            default:break;
        }
    }

    /**
     * Each argument travels as an Intent extra under the key that initViews and getTopLayoutId
     * read back.
     */
    public static void start (Context context, String url, String title, String refresh,
                              boolean hasClose)
    {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        intent.putExtra("refresh",refresh);
        intent.putExtra("has_close",hasClose);
        context.startActivity(intent);
    }

    /**
     * Reads has_close from the extras itself instead of a field. True selects
     * activity_base_header; missing extras or false leave the choice to the base class.
     */
    @Override
    protected int getTopLayoutId()
    {
        Bundle parms = getIntent().getExtras();
        if (parms != null) {
            hasClose = parms.getBoolean("has_close");
            if (hasClose)
            return R.layout.activity_base_header;
        }
        return super.getTopLayoutId();
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.activity_base_html;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        super.initViews(savedInstanceState);
        // On API 23 and above, content is laid out under a transparent status bar.
        if(Build.VERSION.SDK_INT>=23){
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
        try {
            Bundle parms = getIntent().getExtras();
            if (parms != null) {
                // A url already set is kept; only a null url is taken from the extras.
                if (url == null) {
                    url = parms.getString("url");
                }
                title = parms.getString("title");
                refresh = parms.getString("refresh");
                // The title is set only when present and not the "no_title" marker.
                if(!"no_title".equals(title) && !TextUtils.isEmpty(parms.getString("title"))) {
                    setTitle(title);
                }


                showShare = parms.getBoolean("share");
            }
            // baseUrl and loadedUrl start as the opening url, and lastUrl starts cleared.
            baseUrl = url;
            loadedUrl = url;
            lastUrl = null;
        }
        catch (Exception e)
        {
            // On failure the stack trace is printed and the screen continues with whatever fields
            // were already set.
            e.printStackTrace();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JsCallJavaObj"})
    @Override
    protected void setupWindow(Bundle state)
    {
        super.setupWindow(state);
        try {
            web.requestFocus();
            web.requestFocusFromTouch();
            web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url)
                {
                    super.onPageFinished(view, url);
                    // Once the WebView has history, the page's own title wins. On the first page,
                    // the passed title is preferred, with the page title used when the passed
                    // title is empty.
                    if (!"no_title".equals(title))
                    {
                        if (web.canGoBack()) {
                            setTitle(web.getTitle());
                        } else if (!TextUtils.isEmpty(title)) {
                            setTitle(title);
                        } else {
                            setTitle(web.getTitle());
                        }
                    }
                    // Empty hook in this class, called with every finished url.
                    onPageLoaded(url);
                    LogUtils.info(TAG, "onPageFinished url:" + url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The loading dialog opens at every page start and is closed by
                    // onProgressChanged at 100.
                    showLoadingDialog("");
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtils.info(TAG,"shouldOverrideUrlLoading url:"+url);
                    // Returning false lets the WebView load links itself, so links clicked inside
                    // the page never go through UrlHandler; only openUrl does.
                    return false;
                }
            });
            web.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(final WebView view, final int newProgress) {
                    if(newProgress>=100) {
                        dismissLoadingDialog();
                    }
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // The parameter shadows the field, hence the HtmlActivity.this.title
                    // qualifier; the title rule is the same as in onPageFinished.
                    if (!"no_title".equals(HtmlActivity.this.title))
                    {
                        if (web.canGoBack())
                        {
                            setTitle(web.getTitle());
                        }
                        else if (!TextUtils.isEmpty(HtmlActivity.this.title))
                        {
                            setTitle(HtmlActivity.this.title);
                        }
                        else
                        {
                            setTitle(web.getTitle());
                        }
                    }
                }

            });
            // Page scripts can call HybridBridge's @JavascriptInterface methods as window.hybrid.
            web.addJavascriptInterface(new HybridBridge(), "hybrid");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onExtraCreate(Bundle state)
    {
        super.onExtraCreate(state);
        // Opens the url taken from the extras.
        openUrl(url);
    }

    public void openUrl(String url)
    {
        // UrlHandler returns true only for an app-scheme url whose path is /mybrand, and then
        // nothing is loaded. Every other url, including http and https, is recorded in loadedUrl
        // and loaded.
        if (!UrlHandler.handleUrl(context, url)) {
            this.loadedUrl = url;
            web.loadUrl(this.loadedUrl);
        }
    }

    protected void onPageLoaded(String url)
    {
    }
    /**
     * Removes the bridge and destroys the WebView. The null checks cover fields nulled by
     * HtmlActivity_ViewBinding.unbind.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (web != null) {
            web.removeAllViews();
            web.removeJavascriptInterface("hybrid");
            web.destroy();
        }
        if (webviewContent != null)
            webviewContent.removeAllViews();
    }

    /**
     * An inner class, so its methods can reach the activity's web field, application context and
     * runOnUiThread.
     */
    private final class HybridBridge {


        @JavascriptInterface
        public void showToast(String text) {
            // Shows page-supplied text as a short toast, using the application context.
            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void showJsText(String text) {
            // 作为 JS 字符串字面量转义后再传入. The bridge is called off the UI thread, so the
            // page is called back on it, unless the screen has closed (web unbound) by then.
            final String script = "javascript:jsText(" + JSONObject.quote(text) + ")";
            // For example, text he said "hi" produces the script javascript:jsText("he said
            // \"hi\"").
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (web != null) {
                        web.loadUrl(script);
                    }
                }
            });
        }
    }

}
