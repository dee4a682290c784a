/*
 * Binds one article entry of a WrapperBean list: author avatar, nickname, badges, read count and a
 * follow button, plus the article's HTML body rendered in a WebView. The follow button sends a
 * toggle request through CommunityPresenter, and the reply comes back to attentionListener. That
 * listener updates the button and the follow flag of the entry last clicked, which is held in
 * followTarget. The WebView is set up once in the constructor; after each page load
 * PageFinishedWebClient injects a script that sends image taps through a JavaScript bridge to the
 * big-image viewer. Items whose data is not a SupportDetailBean are not bound.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.SupportDetailBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.activity.ShowBigImageActivity;
import com.mb.picvisionlive.business.common.bridge.ImageJsBridge;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.cache.UserCache;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ArticleViewHolder2 extends DisposableViewHolder<WrapperBean> {

    /**
     * Receives presenter replies and handles only the "attentionUser" call; a reply type of 0 is
     * read as followed, so the button becomes selected and the author's follow flag is set to
     * match
     */
    private NoOpResultView attentionListener = new NoOpResultView() {

        @Override
        public void onResult(String called, Object resultObj) {
            super.onResult(called, resultObj);
            if ("attentionUser".equals(called)) {
                AttentionBean attentionBean = (AttentionBean) resultObj;
                attentionView.setSelected(attentionBean.getType() == 0);
                // The button updated is this holder's current one, while the flag is written to
                // the detail saved when the click happened
                if (followTarget != null) followTarget.getAuthor().setFollow(attentionBean.getType() == 0);
            }
        }

    };

    WebView webView;
    CircleImageView avatarView;
    ImageView tagImageView;
    TextView nicknameView;
    TextView attentionView;
    /**
     * Set on each follow click and read when the reply arrives; null until the first click
     */
    private SupportDetailBean followTarget;
    TextView readCountView;
    LinearLayout nicknameLayout;
    TextView relationTagView;

    private final Context context;
    private final CommunityPresenter eventHelper;

    public ArticleViewHolder2(View view, Context context) {
        super(view);
        this.context = context;
        webView = (WebView) view.findViewById(R.id.webview);
        avatarView = (CircleImageView) view.findViewById(R.id.cir_avatar);
        tagImageView = (ImageView) view.findViewById(R.id.cir_tag);
        nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
        attentionView = (TextView) view.findViewById(R.id.tv_attention);
        readCountView = (TextView) view.findViewById(R.id.tv_read_count);
        nicknameLayout = (LinearLayout) view.findViewById(R.id.ll_nickname);
        relationTagView = (TextView) view.findViewById(R.id.tv_tag);
        // The presenter reports back to attentionListener, so follow replies land in this holder
        this.eventHelper = new CommunityPresenter(attentionListener);
        initWebView();
    }

    @Override
    public void bind(int position, List<WrapperBean> data) {
        WrapperBean wrapper = data.get(position);
        if (wrapper.data instanceof SupportDetailBean) {
            final SupportDetailBean detail = (SupportDetailBean) wrapper.data;
            ImageLoader.loadImage(context, detail.getAuthor().getHeadUrl(), avatarView);
            nicknameView.setText(detail.getAuthor().getNickname());
            // With no relation star the tag keeps whatever visibility it had from an earlier bind;
            // with a star but an empty nickname it is hidden but still takes space
            if (detail.getRelationStar() != null) {
                if (TextUtils.isEmpty(detail.getRelationStar().getNickname())) {
                    relationTagView.setVisibility(View.INVISIBLE);
                } else {
                    relationTagView.setVisibility(View.VISIBLE);
                    relationTagView.setText(detail.getRelationStar().getNickname());
                }
            }
            readCountView.setText("阅读量 "+ detail.getReadCount());
            // Role 1 shows the tag image; every other role removes it from the layout
            if (detail.getAuthor().getRole() == 1) {
                tagImageView.setVisibility(View.VISIBLE);
            } else {
                tagImageView.setVisibility(View.GONE);
            }
            // The follow button is hidden only when a user is logged in and is the author, so
            // logged-out viewers always see it
            if (UserCache.hasLoggedIn() && detail.getAuthor().getUserId() == UserCache.getUserBean().getUserId()) {
                attentionView.setVisibility(View.GONE);
            } else {
                attentionView.setVisibility(View.VISIBLE);
            }
            attentionView.setSelected(detail.getAuthor().isFollow());
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    followTarget = detail;
                    // The author id is sent as a string; the outcome arrives later in
                    // attentionListener rather than here
                    eventHelper.toggleUserFollow("attentionUser", detail.getAuthor().getUserId()+"");
                }
            });
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Roles 0 and 3 open the normal user home and role 1 opens the station master
                    // home; any other role ignores the tap
                    if (detail.getAuthor().getRole() == 0 || detail.getAuthor().getRole() == 3) {
                        NormalUserHomeActivity.start(context, detail.getAuthor().getUserId() + "");
                    } else if (detail.getAuthor().getRole() == 1) {
                        StationMasterHomeActivity.start(context, detail.getAuthor().getUserId() + "");
                    }
                }
            });



            // The opening pattern needs at least one character after "font", so a tag like <font
            // color="red"> is removed but a bare <font> stays; for example '<font
            // color="red">Hi</font>' becomes 'Hi'
            String regexFont = "<font[^>]+>";
            String regexFontTail = "</font>";
            // getContent must be non-null, because replaceAll is called on it directly
            String handleContent = detail.getContent().replaceAll(regexFont, "");
            handleContent = handleContent.replaceAll(regexFontTail, "");
            // With a null base URL the page's base becomes about:blank, so relative paths in the
            // HTML do not point to any server
            webView.loadDataWithBaseURL(null, handleContent, "text/html", "utf-8", null);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is needed both for the injected click script and for calls into the bridge
        // registered below
        settings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode fits the page width to the view, and a text zoom of 100
        // keeps text at its unscaled size
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setTextZoom(100);
        // The cast below needs context to be a BaseActivity, otherwise constructing the holder
        // fails with a ClassCastException
        DisplayMetrics metrics = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Applies only to text without its own size, which the font tags stripped in bind could
        // otherwise set
        settings.setDefaultFontSize(40);
        // Exposed to page scripts as window.imagelistner; the @JavascriptInterface annotation is
        // what makes openImage callable from JavaScript, and it opens the big-image viewer with
        // the tapped image's src
        webView.addJavascriptInterface(new ImageJsBridge(context) {
            @JavascriptInterface
            public void openImage(String img) {
                ShowBigImageActivity.start3(context, img);
            }
        }, "imagelistner");
        webView.setWebViewClient(new PageFinishedWebClient());
    }

    // Makes every <img> in the page open the large image viewer when tapped
    private void injectImageClickScript() {
        // Only images present in the document when the page finishes get a handler, and the name
        // imagelistner must match the one registered in initWebView
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      " +
                "{          window.imagelistner.openImage(this.src);      " +
                "}  }})()");
    }

    private class PageFinishedWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript must be enabled for the javascript: URL in injectImageClickScript to run
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Runs on every finished load, so each newly bound article gets its image handlers
            // once its HTML is in the DOM
            injectImageClickScript();
        }
    }
}
