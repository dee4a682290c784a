/*
 * Shows an article's HTML body in a WebView with its read count, related-star tag and a reward
 * panel, and sends gifts through a CommunityPresenter. The constructor requests the gift list; its
 * result is cached in gifts and pushed into the reward dialog once that dialog exists. bind loads
 * the content and resets the received total only when a different InfoDetailBean arrives. The
 * presenter callbacks then add each confirmed reward to receivedSauce. Preset gifts are matched to
 * results through a FIFO queue, and free-amount gifts through a single field that holds the last
 * amount.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GiftBean;
import com.mb.picvisionlive.business.biz.bean.InfoDetailBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.bridge.ImageJsBridge;
import com.mb.picvisionlive.business.common.activity.InfoGiftRankListActivity;
import com.mb.picvisionlive.business.common.activity.ShowBigImageActivity;
import com.mb.picvisionlive.business.common.adapter.InformationDetailAdapter;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.utils.LogUtils;
import com.mb.picvisionlive.frame.widget.RewardDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class ArticleViewHolder extends DisposableViewHolder<WrapperBean> {
    WebView webView;
    TextView readCountView;
    TextView tagView;
    ImageView rewardIcon;
    TextView receivedView;
    CircleImageView giveButton;
    private final Context context;
    private InfoDetailBean info;
    private final TextView expandedView;
    private List<GiftBean> gifts;
    private RewardDialogFragment rewardDialog;
    /**
     * Sauce values of preset gifts sent while logged in, kept in send order; each infoReward
     * success or failure polls the oldest entry, so results are matched to requests by arrival
     * order.
     */
    private final Deque<Integer> pendingGiftSauce = new ArrayDeque<Integer>();
    private final RelativeLayout webWrapper;
    /**
     * Last amount typed into the free-input box; a freeToGiveInfoReward success adds this value,
     * so a second input made before the first result arrives replaces it.
     */
    private int freeSauce;
    /**
     * Running total shown in receivedView. It is seeded from the bean for a new article and then
     * grows locally with confirmed rewards.
     */
    private long receivedSauce;

    public ArticleViewHolder(View itemView, Context context, InformationDetailAdapter adapter) {
        super(itemView);
        this.context = context;
        webWrapper = itemView.findViewById(R.id.rl_web_view_wrapper);
        expandedView = itemView.findViewById(R.id.tv_expanded);
        webView = itemView.findViewById(R.id.webview);
        readCountView = itemView.findViewById(R.id.tv_read_count);
        tagView = itemView.findViewById(R.id.tv_tag);
        rewardIcon = itemView.findViewById(R.id.iv1);
        receivedView = itemView.findViewById(R.id.tv_receiver_sela);
        giveButton = itemView.findViewById(R.id.cir);
        // presenter is set by a field initializer, and Java runs all field initializers before
        // this constructor body, so it is already assigned here even though it is declared further
        // down.
        presenter.getGiftList("imageText");
        setupWebView();
    }

    @Override
    public void bind(int position, List<WrapperBean> dataList) {
        WrapperBean wrapperBean = dataList.get(position);
        if (wrapperBean != null) {
            // Saved so bind can tell a rebind of the same article from a new one.
            InfoDetailBean previousInfo = info;
            info = (InfoDetailBean) wrapperBean.data;
            if (info != null) {
                // When there is no related star, the tag keeps whatever visibility it had before.
                if (info.getRelationStar() != null) {
                    if (TextUtils.isEmpty(info.getRelationStar().getNickname())) {
                        // INVISIBLE hides an empty nickname but keeps its space, so the row layout
                        // does not shift.
                        tagView.setVisibility(View.INVISIBLE);
                    } else {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText(info.getRelationStar().getNickname());
                    }
                }
                readCountView.setText("阅读量：" + info.getReadCount());
                String url = info.getContent();
                // The style rule makes each img fill the page width and scales its height to
                // match; the HTML is loaded as a string with no base URL.
                String wrapper = "<style>img{width:100%;height:auto;}</style>";
                url = wrapper + url;
                webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                    rewardIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InfoGiftRankListActivity.start(context, info.getId() + "", 1);
                    }
                });
                // This is a reference comparison: on a rebind with the same bean, the locally
                // accumulated total is kept instead of being reset to the server count.
                if (info != previousInfo) {
                    receivedSauce = info.getReceivedSauceCount();
                }
                receivedView.setText("已收到" + receivedSauce + "色拉");
                giveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog and its listener are built once per holder, on the first tap,
                        // and then reused. If gifts is still null at that point, the imageText
                        // result fills the dialog in later.
                        if (rewardDialog == null) {
                            rewardDialog = new RewardDialogFragment();
                            if (gifts != null) {
                                rewardDialog.setGifts(gifts, context);
                            }
                            rewardDialog.setListener(new RewardDialogFragment.OnRewardListener() {
                                @Override
                                public void onGiftSelected(int position, GiftBean gift) {
                                    // Only logged-in sends are queued, but the request is made
                                    // either way.
                                    if (UserCache.hasLoggedIn()) pendingGiftSauce.offer(gift.getSauce());
                                    // 赠送礼物
                                    presenter.rewardInformation("infoReward",
                                            info.getId() + "", gift.getSauce() + "",
                                            DeviceUtils.getDeviceUniqueId(context));
                                }

                                @Override
                                public void onAmountInput(String sauce) {
                                    // 自由输入色拉赠送
                                    freeSauce = Integer.valueOf(sauce);
                                    presenter.rewardInformation("freeToGiveInfoReward",
                                            info.getId() + "", sauce,
                                            DeviceUtils.getDeviceUniqueId(context));
                                }
                            });
                        }
                        // The cast requires the Context given to this holder to be a BaseActivity.
                        rewardDialog.show(((BaseActivity) context).getSupportFragmentManager(),
                                "reward");
                    }
                });
            }
        }
    }
    /**
     * Callbacks are routed by method key: imageText stores the gift list, while infoReward and
     * freeToGiveInfoReward add to the received total and update the dialog.
     */
    private CommunityPresenter presenter = new CommunityPresenter(new ResultView() {
        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void onResult(String method, Object result) {
            if ("imageText".equals(method)) {
                gifts = (List<GiftBean>) result;
                if (rewardDialog != null) {
                    // Refreshes an already created dialog with the newly loaded list.
                    rewardDialog.setGifts(gifts, null);
                }
            } else if ("infoReward".equals(method)) {
                // Takes the oldest queued gift. For example, with the queue [10, 50], one success
                // adds 10 to the total and leaves [50].
                int sauce = pendingGiftSauce.poll();
                receivedSauce += sauce;
                receivedView.setText("已收到" + receivedSauce + "色拉");
                rewardDialog.showRewardAnimation(sauce);
            } else if ("freeToGiveInfoReward".equals(method)) {
                // Credits the last free amount entered, then passes the same amount to the
                // dialog's spendSauce.
                receivedSauce += freeSauce;
                receivedView.setText("已收到" + receivedSauce + "色拉");
                rewardDialog.spendSauce(freeSauce);
            }
        }

        @Override
        public void onResultWithPage(String method, Object result, Page page) {
        }

        @Override
        public void onFailure(String method, Throwable e) {
            if ("infoReward".equals(method)) {
                // Drops the oldest queued gift so that the next success is not credited with the
                // value of the failed one.
                pendingGiftSauce.poll();
            }
        }

        @Override
        public void onMessage(String error) {
        }
    });
    @SuppressLint({"SetJavaScriptEnabled", "JsCallJavaObj"})
    private void setupWebView() {
        // An ARGB value of 0 is fully transparent, so the row background shows through behind the
        // article.
        webView.setBackgroundColor(0); // 设置背景色
        WebSettings settings = webView.getSettings();
        // JavaScript is needed for both the injected image-click script and the imagelistner
        // bridge.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        // A text zoom of 100 keeps the system font scale from resizing the article text.
        settings.setTextZoom(100);

        DisplayMetrics dm = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        settings.setDefaultFontSize(40);
        // Exposed to page scripts as window.imagelistner; openImage receives an image src and
        // opens it in the big-image screen.
        webView.addJavascriptInterface(new ImageJsBridge(context) {
            @SuppressLint("JavascriptInterface")
            @JavascriptInterface
            public void openImage(String img) {
                ShowBigImageActivity.start3(this.context, img);
            }
        }, "imagelistner");

        webView.setWebViewClient(new ArticleWebViewClient());
    }

    /**
     * Keeps link handling at the default and injects the image-click script after each page load.
     */
    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Injection waits for page load because the script attaches handlers only to img
            // elements that are in the DOM at that point.
            injectImageClickScript();
            // Logs the WebView's height measures once loading finishes.
            LogUtils.info("WebView", "=======webview.getHeight()=========>:" + webView.getHeight()
                    + "\n" + "=======webview.getContentHeight();=========>:" + webView.getContentHeight()
                    + "\n" + "=======webview.getMeasuredHeight()=========>:" + webView.getMeasuredHeight()
                    + "\n" + "=======webview.getMeasuredHeightAndState()=========>:" + webView.getMeasuredHeightAndState());
        }
    }


    /**
     * 使图片可点击
     */
    private void injectImageClickScript() {
        // Runs a javascript: URL that gives each current img an onclick handler, which passes its
        // src to the bridge.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "    objs[i].onclick=function()  " +
                "    {"
                + "          window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

}
