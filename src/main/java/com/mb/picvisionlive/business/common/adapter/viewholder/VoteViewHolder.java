/*
 * Renders a vote post inside a list: an HTML body in a WebView, related-star tags, a
 * received-sauce counter, a reward dialog and an inflated voting panel. bind rebuilds the panel
 * only when the bound VoteDetailBean is a different instance from shownVote, so rebinding the same
 * bean keeps the user's unsent selection in options. Option taps change options through
 * StateListener callbacks, and the vote icon sends the selected ids through CommunityPresenter.
 * The presenter's ResultView picks a branch by tag and routes results into onVoteSubmitted, the
 * sauce counter or the gift list. Gift amounts wait in pendingGiftSauce so each gift result adds
 * the amount that was sent.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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
import com.mb.picvisionlive.business.biz.bean.OptionListBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.VoteDetailBean;
import com.mb.picvisionlive.business.biz.bean.VoteSubmitBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.bridge.ImageJsBridge;
import com.mb.picvisionlive.business.common.activity.InfoGiftRankListActivity;
import com.mb.picvisionlive.business.common.activity.ShowBigImageActivity;
import com.mb.picvisionlive.business.person.adapter.BasePersonAdapter;
import com.mb.picvisionlive.business.person.adapter.VoteDetailImageAdapter;
import com.mb.picvisionlive.business.person.adapter.VoteDetailTextAdapter;
import com.mb.picvisionlive.business.person.adapter.VoteTagAdapter;
import com.mb.picvisionlive.business.person.fragment.ShareDialogFragment;
import com.mb.picvisionlive.business.person.listener.StateListener;
import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.DateUtils;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.widget.CircularSuperPositionView;
import com.mb.picvisionlive.frame.widget.FlowLayoutManager;
import com.mb.picvisionlive.frame.widget.RewardDialogFragment;
import com.mb.picvisionlive.frame.widget.TipDialog;
import com.mb.picvisionlive.frame.base.app.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

/**
 * 投票详情
 */
public class VoteViewHolder extends DisposableViewHolder<WrapperBean> {

    private final Context context;

    /**
     * Shows the vote's HTML content; it is configured once in initWebView from the constructor.
     */
    WebView webView;

    RecyclerView tagList;

    ImageView giftIcon;

    TextView receivedText;

    CircleImageView avatarView;

    private final VoteTagAdapter tagAdapter;

    /**
     * Host layout that the inflated voting panel is added to and removed from.
     */
    private final RelativeLayout voteContainer;

    /**
     * voteDetail is the bean from the latest bind; shownVote is the bean whose panel is currently
     * inflated. They are compared by reference to decide whether to rebuild.
     */
    private VoteDetailBean voteDetail;
    private VoteDetailBean shownVote;

    /**
     * Null means the next bind must inflate a new panel.
     */
    private View voteView = null;

    /**
     * While false, bind reloads the WebView content and reassigns the gift, counter and avatar
     * handlers.
     */
    private boolean initialized = false;

    /**
     * Holds either the text or the image option adapter, depending on whether any option has an
     * image.
     */
    private BasePersonAdapter optionAdapter;

    /**
     * The same list object as optionAdapter.getItems(), so selection changes made through either
     * reference are seen by both the adapter and the submit handler.
     */
    private List<OptionListBean> options;

    private ImageView voteIcon;

    /**
     * Running sauce total. Server results add to it, so the counter updates without a rebind.
     */
    private long receivedSauce;

    private List<GiftBean> giftList;

    /**
     * Last amount typed into the reward dialog; it is kept until the "freeToGiveInfoReward" result
     * adds it to the counter.
     */
    private int freeSauce;

    /**
     * Queue of gift amounts in the order the requests were sent. Each "infoReward" success or
     * failure polls one entry, which keeps later results lined up with their own amounts.
     */
    private final Deque<Integer> pendingGiftSauce = new ArrayDeque<Integer>();

    /**
     * Created lazily on the first avatar tap and reused after that.
     */
    private RewardDialogFragment rewardDialog;

    /**
     * Every request carries a tag string, and its result comes back under the same tag, which
     * selects the branch below.
     */
    private CommunityPresenter presenter = new CommunityPresenter(new ResultView() {

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void onResult(String tag, Object t) {
            // The gift list can arrive before or after the dialog exists. This branch updates a
            // dialog that already exists; the avatar click handler covers a dialog created later.
            if ("imageText".equals(tag)) {
                giftList = (List<GiftBean>) t;
                if (rewardDialog != null) {
                    rewardDialog.setGifts(giftList, null);
                }
            } else if ("infoReward".equals(tag)) {
                // Takes the oldest pending amount. For example, gifts of 10 and then 50 sauce add
                // 10 on the first success and 50 on the second, and the dialog animates that same
                // amount.
                int sauce = pendingGiftSauce.poll();
                receivedSauce = receivedSauce + sauce;
                receivedText.setText("已收到" + receivedSauce + "色拉");
                rewardDialog.showRewardAnimation(sauce);
            } else if ("freeToGiveInfoReward".equals(tag)) {
                // Adds the typed amount. For example, a counter at 120 with 30 typed shows 150,
                // and the dialog deducts 30.
                receivedSauce = receivedSauce + freeSauce;
                receivedText.setText("已收到" + receivedSauce + "色拉");
                rewardDialog.spendSauce(freeSauce);
            } else if ("submitOption".equals(tag)) {
                VoteSubmitBean b = (VoteSubmitBean) t;
                //选择了投票选项
                onVoteSubmitted(b);
            }
        }

        @Override
        public void onResultWithPage(String tag, Object t, Page page) {

        }

        @Override
        public void onMessage(String tag) {

        }

        // Drops the amount of a failed gift request so the queue stays aligned with the requests
        // still outstanding.
        @Override
        public void onFailure(String str, Throwable e) {
            if ("infoReward".equals(str)) {
                pendingGiftSauce.poll();
            }
        }
    });

    private ShareDialogFragment shareFragment;

    /**
     * Reused list that snapshotSelection refills with the option beans after a submit.
     */
    private ArrayList<OptionListBean> submittedOptions;

    public VoteViewHolder(View v, Context context) {
        super(v);
        this.context = context;
        webView = (WebView) v.findViewById(R.id.webview);
        tagList = (RecyclerView) v.findViewById(R.id.rv_tag);
        giftIcon = (ImageView) v.findViewById(R.id.iv1);
        receivedText = (TextView) v.findViewById(R.id.tv_receiver_sela);
        avatarView = (CircleImageView) v.findViewById(R.id.cir);
        voteContainer = (RelativeLayout) v.findViewById(R.id.rl_vote);
        // The gift list is requested once per holder at construction and delivered under the
        // "imageText" tag.
        presenter.getGiftList("imageText");
        initWebView();
        // Tags use a flow layout, and the adapter starts with an empty list that bind fills.
        tagList.setLayoutManager(new FlowLayoutManager(this.context, true));
        tagAdapter = new VoteTagAdapter(this.context, new ArrayList<>());
        tagList.setAdapter(tagAdapter);

    }

    @Override
    public void bind(int position, List<WrapperBean> items) {
        WrapperBean wrapper = items.get(position);
        if (wrapper != null) {
            voteDetail = (VoteDetailBean) wrapper.data;
            if (voteDetail != null) {
                // The counter is reset from the bean only when a different bean is bound, so sauce
                // added locally survives a rebind of the same instance.
                if (shownVote != voteDetail) {
                    receivedSauce = voteDetail.getReceivedSauceCount();
                }
                receivedText.setText("已收到" + receivedSauce + "色拉");
                //赋值
                if (tagAdapter != null) {
                    // Tags are replaced in full on each bind, so a recycled holder never shows
                    // another vote's stars.
                    tagAdapter.getItems().clear();
                    tagAdapter.getItems().addAll(voteDetail.getRelationStarList());
                    tagAdapter.notifyDataSetChanged();
                }

                // A different bean invalidates the old panel. The panel is removed and options
                // cleared so the block below rebuilds everything from the new bean.
                if (voteView != null && shownVote != voteDetail) {
                    voteContainer.removeView(voteView);
                    voteView = null;
                    options = null;
                }
                // Computed before inflating, so the setup block runs only in the bind that
                // inflated the panel.
                boolean newVote = voteView == null;
                if (newVote) {
                    shownVote = voteDetail;
                    voteView = LayoutInflater.from(context).inflate(R.layout.layout_vote_txt, null, false);
                }
                if (newVote && voteView != null) {
                    TextView selectText = (TextView) voteView.findViewById(R.id.tv_vote_selected);
                    TextView timeText = (TextView) voteView.findViewById(R.id.tv_vote_time);
                    voteIcon = (ImageView) voteView.findViewById(R.id.iv_vote);
                    RecyclerView recyclerView = (RecyclerView) voteView.findViewById(R.id.rv_vote_list);
                    CircularSuperPositionView circularSuperPositionView = (CircularSuperPositionView) voteView.findViewById(R.id.cspv);
                    TextView readCount = (TextView) voteView.findViewById(R.id.tv_read_count);

                    String voteTitle;
                    // The title shows the selection mode and option count. For example, a
                    // single-choice vote with 4 options reads "单选(共4项)".
                    if ("multiple_selection".equals(voteDetail.getOptionType())) {
                        voteTitle = "多选(共" + voteDetail.getOptionList().size() + "项)";
                    } else {
                        voteTitle = "单选(共" + voteDetail.getOptionList().size() + "项)";
                    }
                    selectText.setText(voteTitle);
                    // End time is formatted as a date only, in the default locale.
                    timeText.setText(DateUtils.format(voteDetail.getEndTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) + "结束");
                    if (options == null) {
                        boolean isHighLight = false;
                        boolean isEnd;
                        // The vote counts as ended once the current time in milliseconds passes
                        // endTime.
                        if (System.currentTimeMillis() > voteDetail.getEndTime()) {
                            isEnd = true;
                        } else {
                            isEnd = false;
                        }
                        ArrayList<OptionListBean> temps = new ArrayList<>();
                        boolean hasImg = false;
                        // One pass sets two flags: hasImg if any option has an image, and
                        // isHighLight if any option is already selected. It also gives each bean
                        // the total vote count and the multiple-choice flag that the adapters
                        // read.
                        for (OptionListBean optionListBean : voteDetail.getOptionList()) {
                            if (!TextUtils.isEmpty(optionListBean.getImage())) {
                                hasImg = true;
                            }
                            if (optionListBean.isSelected()) {
                                optionListBean.setHasSelect(true);
                                isHighLight = true;
                            }
                            optionListBean.setTotalVoteCount(voteDetail.getTotalVotesCount());
                            optionListBean.setMultipleChoice("multiple_selection".equals(voteDetail.getOptionType()));
                            temps.add(optionListBean);
                        }
                        // A single option with an image switches the whole list to the two-column
                        // image grid.
                        if (hasImg) {
                            setupGridOptions(recyclerView, isHighLight, isEnd, voteDetail.getSurplusFrequency(), temps);
                        } else {
                            setupLinearOptions(recyclerView, isHighLight, isEnd, voteDetail.getSurplusFrequency(), temps);
                        }
                        //判断是否只能投票一次
                        if (isHighLight) {
                            //只能投一次
                            if ("only_once".equals(voteDetail.getType())) {
                                // After a prior vote, an "only_once" vote hides the button. An
                                // "every_day_can" vote shows it only while votes remain, and other
                                // types leave its visibility unchanged.
                                voteIcon.setVisibility(View.GONE);
                            } else if ("every_day_can".equals(voteDetail.getType())) {
                                //判断今天是否还可以投票
                                updateVoteIcon(voteDetail.getSurplusFrequency());
                            }
                        } else {
                            // With no prior selection, the button shows only while the vote is
                            // still open.
                            if (isEnd) {
                                voteIcon.setVisibility(View.GONE);
                            } else {
                                voteIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Reads options at click time, so it sees selections made after bind.
                    voteIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //投票
                            boolean isSel = false;
                            for (OptionListBean optionListBean : options) {
                                if (optionListBean.isSelected()) {
                                    isSel = true;
                                    break;
                                }
                            }
                            // Nothing is sent when no option is selected; a toast asks the user to
                            // choose first.
                            if (!isSel) {
                                ToastUtils.showToast("请选择投票后再进行提交哦！");
                            } else {
                                // Ids are joined with a trailing comma. For example, selecting
                                // options 3 and 7 sends "3,7,".
                                StringBuilder builder = new StringBuilder();
                                for (OptionListBean optionListBean : options) {
                                    if (optionListBean.isSelected()) {
                                        builder.append(optionListBean.getId()).append(",");
                                    }
                                }
                                presenter.submitVoteOption("submitOption", "" + voteDetail.getId(), builder.toString());
                            }
                        }
                    });
                    // Fills the participant avatars and the participant count from the bean.
                    circularSuperPositionView.setDatas(voteDetail.getPlayedUserList());
                    readCount.setText(voteDetail.getPlayedUserCount() + "人参与投票");
                    //添加页面
                    voteContainer.addView(voteView);

                }
                if (!initialized) {
                    String content = voteDetail.getContent();
                    // Null content loads as an empty page.
                    if (content == null) {
                        content = "";
                    }
                    // Opening font tags with attributes and closing font tags are all removed
                    // before loading, so the WebView's default font settings apply. The HTML loads
                    // with a null base URL.
                    webView.loadDataWithBaseURL(null, content.replaceAll("<font[^>]+>", "").replaceAll("</font>", ""), "text/html", "utf-8", null);
                    //注册事件
                    giftIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InfoGiftRankListActivity.start(context, voteDetail.getId() + "", 2);
                        }
                    });
                    // Re-reads the bean's count here, overriding any locally added sauce whenever
                    // this block runs.
                    receivedSauce = voteDetail.getReceivedSauceCount();
                    receivedText.setText("已收到" + voteDetail.getReceivedSauceCount() + "色拉");
                    avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Gifts are attached at creation only if the list has already arrived;
                            // otherwise the "imageText" result attaches them.
                            if (rewardDialog == null) {
                                rewardDialog = new RewardDialogFragment();
                                if (giftList != null) {
                                    rewardDialog.setGifts(giftList, context);
                                }
                                rewardDialog.setListener(new RewardDialogFragment.OnRewardListener() {
                                    @Override
                                    public void onGiftSelected(int pos, GiftBean bean) {
                                        // The amount is queued only for logged-in users, while the
                                        // request is sent in either case.
                                        if (UserCache.hasLoggedIn()) pendingGiftSauce.offer(bean.getSauce());
                                        presenter.rewardVote("infoReward", voteDetail.getId() + "", bean.getSauce() + "", DeviceUtils.getDeviceUniqueId(context));
                                    }

                                    @Override
                                    public void onAmountInput(String amount) {
                                        // The typed string is parsed to an int for the counter and
                                        // sent to the server unchanged.
                                        freeSauce = Integer.valueOf(amount);
                                        presenter.rewardVote("freeToGiveInfoReward", voteDetail.getId() + "", amount, DeviceUtils.getDeviceUniqueId(context));
                                    }
                                });
                            }
                            // The cast requires the holder to be created with a BaseActivity as
                            // its context; initWebView and showSubmitDialog make the same cast.
                            rewardDialog.show(((BaseActivity) context).getSupportFragmentManager(), "reward");
                        }
                    });
                }


            }


        }

    }

    /**
     * 文本选项
     */
    private void setupLinearOptions(RecyclerView recyclerView, boolean isHighLight, boolean isEnd, int surplusFreq, List<OptionListBean> list) {
        // Builds a vertical list of text options. The adapter starts empty and is filled with
        // list, and then options is pointed at its item list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        optionAdapter = new VoteDetailTextAdapter(context, new ArrayList<>(), new StateListener() {

            @Override
            public void onStateOn(int pos) {
                // Single-choice votes clear every other option, while multiple-choice votes leave
                // them alone. For example, in single choice with option 1 selected, tapping option
                // 2 leaves only option 2 selected.
                for (int i = 0; i < options.size(); i++) {
                    OptionListBean bean = options.get(i);
                    if (pos == i) {
                        bean.setSelected(true);
                        optionAdapter.getItems().set(i, bean);
                    } else {
                        if (!"multiple_selection".equals(voteDetail.getOptionType())) {
                            bean.setSelected(false);
                            optionAdapter.getItems().set(i, bean);
                        }
                    }
                }
                notifyAdapterChanged(optionAdapter, pos);
            }

            @Override
            public void onStateOff(int pos) {
                // Deselects only the tapped option, in both modes, then reloads the whole list.
                OptionListBean bean = options.get(pos);
                bean.setSelected(false);
                options.set(pos, bean);
                notifyAdapterChanged(optionAdapter, pos);
            }
        }, spanCount(isHighLight, surplusFreq, isEnd), isHighLight);
        optionAdapter.getItems().addAll(list);
        recyclerView.setAdapter(optionAdapter);
        options = optionAdapter.getItems();
    }

    /**
     * 图文选项
     */
    private void setupGridOptions(RecyclerView recyclerView, boolean isHighLight, boolean isEnd, int surplusFreq, List<OptionListBean> list) {
        // Image options use a two-column grid; the selection rules match the text variant.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        optionAdapter = new VoteDetailImageAdapter(context, new ArrayList<>(), new StateListener() {


            @Override
            public void onStateOn(int pos) {
                for (int i = 0; i < options.size(); i++) {
                    OptionListBean bean = options.get(i);
                    if (pos == i) {
                        bean.setSelected(true);
                        optionAdapter.getItems().set(i, bean);
                    } else {
                        if (!"multiple_selection".equals(voteDetail.getOptionType())) {
                            bean.setSelected(false);
                            optionAdapter.getItems().set(i, bean);
                        }
                    }
                }
                notifyAdapterChanged(optionAdapter, pos);
            }

            @Override
            public void onStateOff(int pos) {
                OptionListBean bean = options.get(pos);
                bean.setSelected(false);
                options.set(pos, bean);
                // Unlike the text variant, only the changed row is refreshed.
                notifyAdapterItemChanged(optionAdapter, pos);
            }
        }, spanCount(isHighLight, surplusFreq, isEnd), isHighLight);
        optionAdapter.getItems().addAll(list);
        recyclerView.setAdapter(optionAdapter);
        options = optionAdapter.getItems();
    }

    /**
     * Ended gives 3. Open and already voted gives 2 if votes remain, else 3. Open and not voted
     * gives 1. For example, enable=true, freq=0, isEnd=false gives 3.
     */
    private int spanCount(boolean enable, int freq, boolean isEnd) {
        return isEnd ? 3 : (enable ? (freq > 0 ? 2 : 3) : 1);
    }


    @SuppressLint({"SetJavaScriptEnabled", "JsCallJavaObj"})
    private void initWebView() {
        // A background color of 0 is fully transparent, so the item's own background shows
        // through.
        webView.setBackgroundColor(0);
        WebSettings webSettings = webView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        //手机屏幕自适应和双击页面放大
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置页面缩放显示比例
        webSettings.setTextZoom(100);
        //设置默认的字体显示
        DisplayMetrics metrics = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The default font size is 20 * 2 = 40 and applies to text that no longer carries font
        // tags.
        webSettings.setDefaultFontSize(20 * 2);

        //支持JS调用Java的代码，参数：1. JS的对象
        webView.addJavascriptInterface(new ImageJsBridge(context) {
            // Page script reaches this as window.imagelistner. The injected script passes the
            // tapped image's src, and the full-screen viewer opens it.
            @JavascriptInterface
            public void openImage(String img) {

                ShowBigImageActivity.start3(context, img);
            }

        }, "imagelistner");
        webView.setWebViewClient(new VoteWebViewClient());
    }

    /**
     * 注入js函数监听
     */
    private void injectImageClick() {

        // Sets onclick on each img present at the time of the call; images the page adds later get
        // no handler.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }" +
                "  }" +
                "})()");
    }

    /**
     * Runs the image-click injection after each page load.
     */
    private class VoteWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        @SuppressLint("SetJavaScriptEnabled")
        public void onPageFinished(WebView view, String url) {
            // html加载完成之后，添加监听图片的点击js函数
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Injection waits until loading finishes so that the img elements already exist.
            injectImageClick();
        }

    }


    /**
     * Runs after the server confirms a vote. It snapshots the selection with updated counts, swaps
     * it into the adapter, switches the adapter to its voted state, updates the button and shows
     * the tip dialog.
     */
    void onVoteSubmitted(VoteSubmitBean b) {
        //设置选中的adapt
        snapshotSelection();
        // snapshotSelection must run first: options is this same list, so clearing it first would
        // leave nothing to copy.
        optionAdapter.getItems().clear();
        optionAdapter.getItems().addAll(submittedOptions);
        // For example, 2 votes remaining gives 2, and 0 remaining gives 3.
        optionAdapter.setPlaceholderType(spanCount(true, b.getSurplusFrequency(), false));
        optionAdapter.setEditable(true);
        optionAdapter.notifyDataSetChanged();
        updateVoteIcon(b.getSurplusFrequency());
        //显示提示
        showSubmitDialog(b);
    }

    private void updateVoteIcon(int freq) {
        if (voteIcon != null) {
            // Zero or a negative count hides the button.
            if (freq <= 0) {
                voteIcon.setVisibility(View.GONE);
            } else {
                voteIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showSubmitDialog(VoteSubmitBean b) {
        int surplusFrequency = b.getSurplusFrequency();
        boolean btnEnable = surplusFrequency > 0;

        // For example, 2 remaining shows "还有2次投票机会" with "知道了", and 0 remaining shows an invite
        // message with "去分享".
        final String content = btnEnable ? ("还有" + surplusFrequency + "次投票机会") : "快来邀请小伙伴来参加投票吧！";

        String cancelBtn = "取消";
        // The share link carries the vote id as a query parameter.
        final String url = "http://vote.example/front/h5/share_vote.html?id=" + voteDetail.getId();
        final String cover = voteDetail.getCoverImage();
        TipDialog.showCustom(context, "投票", content, true, R.layout.dialog_tip,
                R.style.ActivityDialogNoAnim, 0, new TipDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(boolean isLeft) {
                        // The share sheet opens only when isLeft is reported and no votes remain.
                        // The fragment is created once and reused.
                        if (isLeft) {
                            if (!btnEnable) {
                                if (shareFragment == null) {
                                    shareFragment = new ShareDialogFragment();
                                }
                                shareFragment.setShareContent(url, voteDetail.getTitle(),
                                        "这个作品超棒！一起来支持下吧！", cover, "vote_detail");
                                shareFragment.show(((BaseActivity) context).getSupportFragmentManager(), "DF");
                            }
                        }

                    }
                }, cancelBtn, btnEnable ? "知道了" : "去分享");
    }

    /**
     * Applies a submitted vote locally. With k options selected, every option's total rises by k.
     * Each selected option also gains k in my-vote count and one in received votes, and is marked
     * voted and deselected. For example, with 2 of 4 selected, totals go from 10 to 12 on all four
     * options.
     */
    void snapshotSelection() {
        if (submittedOptions == null) {
            submittedOptions = new ArrayList<>();
        }
        submittedOptions.clear();
        int selectCount = 0;
        // Counted in a separate first pass so every bean gets the same increment.
        for (OptionListBean bean : options) {
            selectCount = bean.isSelected() ? (selectCount + 1) : selectCount;
        }
        // All beans are copied, selected or not, so the adapter keeps the full option list.
        for (OptionListBean bean : options) {
            bean.setTotalVoteCount(selectCount + bean.getTotalVoteCount());
            if (bean.isSelected()) {
                bean.setMyVoteCount(bean.getMyVoteCount() + selectCount);
                bean.setGetVotesCount(bean.getGetVotesCount() + 1);
                bean.setHasSelect(true);
                bean.setSelected(false);
            }
            submittedOptions.add(bean);
        }
    }

    private void notifyAdapterChanged(final BasePersonAdapter adp, final int pos) {
        // Posting defers the refresh until the current callback returns. It runs on the thread
        // whose Looper the new Handler binds to.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                adp.notifyDataSetChanged();
            }
        });
    }

    private void notifyAdapterItemChanged(final BasePersonAdapter adapter, final int pos) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(pos);
            }
        });
    }

}
