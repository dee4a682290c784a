/*
 * Shows a web page whose address arrives in the "weburl" intent extra, under a fixed header title.
 * For a non-empty address it loads the page, turns on JavaScript with no caching and zoom
 * controls, and registers this activity as the JavaScript object "android". A progress bar is
 * shown while a page loads and follows its progress. Page alerts appear as native dialogs, and the
 * back key steps back through the web history before leaving the screen.
 */
package com.mb.picvisionlive.business.common.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.base.app.ToastUtils;

public class SimpleWebViewActivity extends BaseHeaderActivity {
     @BindView(R.id.progressbar)
     ProgressBar progressbar;
     @BindView(R.id.web_view)
     WebView webView;
     private String url;

     @Override
     protected void onPreCreate() {
          super.onPreCreate();
     }

     @Override
     protected int getContentLayoutId() {
          return R.layout.activity_service_privacy;
     }

     @Override
     protected void initViews(Bundle savedInstanceState) {
          super.initViews(savedInstanceState);
          // The address is read here and used in onExtraCreate; a null or empty value there shows
          // a toast and loads nothing.
          url = getIntent().getStringExtra("weburl");
     }

     @Override
     protected void setupWindow(Bundle savedInstanceState) {
          super.setupWindow(savedInstanceState);
     }

     @SuppressLint("JsCallJavaObj")
     @Override
     protected void onExtraCreate(Bundle savedInstanceState) {
          super.onExtraCreate(savedInstanceState);
          setTitle2("服务条款与隐私政策");
          if (TextUtils.isEmpty(url)) {
               ToastUtils.showToast("地址不存在");
          } else {
               webView.loadUrl(url);
               // Page scripts reach this activity as window.android and can call methods marked
               // @JavascriptInterface, which here is only getClient.
               webView.addJavascriptInterface(this, "android");//添加交互接口
               webView.setWebChromeClient(chromeClient);    //设置webChromeClient
               webView.setWebViewClient(webViewClient);     //设置webviewClient
               WebSettings webSettings = webView.getSettings();
               webSettings.setJavaScriptEnabled(true);//允许使用js
               webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
               webSettings.setSupportZoom(true);
               webSettings.setBuiltInZoomControls(true);
          }
     }

     /**
      * 监听返回键，在网页中也可以使用安卓返回键
      */
     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
          Log.i("jdoe", "是否有上一个页面:" + webView.canGoBack());
          // Back is consumed only while the WebView has history; otherwise the base class handles
          // the key as usual.
          if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
               //返回上一页面
               webView.goBack();
               return true;
          }
          return super.onKeyDown(keyCode, event);
     }

     /**
      * Keeps the default URL handling and shows the progress bar from the start of each page load
      * until it finishes.
      */
     private WebViewClient webViewClient = new WebViewClient() {
          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
               return super.shouldOverrideUrlLoading(view, url);
          }

          @Override
          public void onPageFinished(WebView view, String url) {
               progressbar.setVisibility(View.GONE);
          }

          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {
               progressbar.setVisibility(View.VISIBLE);
          }
     };
     /**
      * 拦截js的alert，用对话框显示
      */
     private WebChromeClient chromeClient
                                     = new WebChromeClient() {

          @Override
          public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
               // Shows the alert text with a confirm button in a dialog that cannot be cancelled.
               // result.confirm() is called at once, so the page's script continues without
               // waiting for the user to close the dialog.
               final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
               builder.setMessage(message).setPositiveButton("确定", null);
               builder.setCancelable(false);
               builder.create().show();
               result.confirm();
               return true;
          }

          @Override
          public void onReceivedTitle(WebView view, String title) {
               //此处拦截到后台传递过来的网页标题
               super.onReceivedTitle(view, title);
               Log.i("jdoe", "网页标题:" + title);
          }

          @Override
          public void onProgressChanged(WebView view, int newProgress) {
               //设置进度
               progressbar.setProgress(newProgress);
          }


     };


     /**
      * Callable from page JavaScript as android.getClient(str); it only writes the received string
      * to the log.
      */
     @JavascriptInterface
     public void getClient(String str) {
          Log.i("jdoe", "html调用客户端:" + str);
     }

     @Override
     protected void onDestroy() {
          // The WebView is destroyed after the base teardown, and the field is then cleared.
          super.onDestroy();
          webView.destroy();
          webView = null;
     }
}
