/*
 * Shows a popup for picking and sending gifts in a live room. setGifts maps GiftBean entries to
 * ToolsEntity items, and bindTools lays them out as pages of eight in a four-column grid with one
 * indicator dot per page. A tap on an item reaches onToolSelected, which keeps a single selected
 * flag and remembers the page and position; the send button turns that pair into a list index and
 * calls sendGift. sendGift posts a signed request through giftService and, on success, updates the
 * cached sauce balance, dismisses the popup and reports the gift to the LiveImMessageHandler. A
 * handler drives repeat sending and a 30-step countdown that switches between the combo and send
 * controls.
 */
package com.mb.picvisionlive.live_im.live.frame.customviews;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.api.AppService;
import com.mb.picvisionlive.business.biz.api.LiveService;
import com.mb.picvisionlive.business.biz.bean.GiftBean;
import com.mb.picvisionlive.business.biz.bean.LiveGiveBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.person.activity.MyWalletActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.http.CommonSubscriber;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.utils.RxSchedulers;
import com.mb.picvisionlive.frame.utils.SignUtils;
import com.mb.picvisionlive.live_im.live.business.adapter.GridPagerAdapter;
import com.mb.picvisionlive.live_im.live.business.adapter.ToolsAdapter;
import com.mb.picvisionlive.live_im.live.frame.model.ToolsEntity;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.LiveImMessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 道具列表布局PopUpWindow
 */
public class ToolsPopupWindow extends PopupWindow implements ViewPager.OnPageChangeListener,
        View.OnClickListener, ToolsAdapter.ToolSelectListener {
    /**
     * Static, so the flag is shared by every ToolsPopupWindow; the countdown handler clears it
     * when the countdown falls below zero.
     */
    public static boolean isCountingDown = false;
    private Context context;
    private View rootView;
    private ViewPager viewPager;
    private Button sendButton;// 点击发送
    private TextView comboView;// 点击多次连续发送
    private View cancelView;
    private TextView sauceCountView;// 酱油币数量
    private LinearLayout dotsLayout;// 布局中的点
    private ArrayList<GridView> gridViews;// 将布局添加到这个容器
    /**
     * Sized to the tool count in bindTools, but only the first pageCount entries are filled and
     * shown.
     */
    private ImageView[] dots;// 页面指示点
    private int currentPage = 0;// 当前页
    private String defaultCount = "1";// 单个的时候的默认数量
    /**
     * Reset to 30 on each repeat send and decremented by handler message 2; once it drops below 0
     * the combo view hides.
     */
    private int countdown = 30;// 连续送礼的倒计时
    private List<ToolsEntity> tools;// 道具数据
    private int pageCount;// 页面的个数
    private String selectedValue;
    private String selectedIcon;
    private GridPagerAdapter pagerAdapter;
    private int selectedIndex = -1;// 选中道具的位置，-1表示未选中
    private int selectedPage = 0;// 选中道具所在的页
    /**
     * Reset to 1 by the send button and raised by each combo tap; read when a send succeeds for
     * effect type "1".
     */
    private int comboCount = 1;// 连续送礼的个数
    /**
     * Package-private so ToolsPopupInjector can assign it; refreshSauceCount calls through it from
     * the constructor, so it has to be set by the inject call before that.
     */
    AppService userService;

    /**
     * Package-private for ToolsPopupInjector; sendGift issues the giveGift request through it.
     */
    LiveService giftService;

    /**
     * 构造函数
     *
     * @param context
     * @param height
     */
    public ToolsPopupWindow(Context context, final int height,
                            LiveImMessageHandler sendListener, String anchorUserId) {
        super(context);
        // Must run before refreshSauceCount at the end of the constructor, which calls through
        // userService.
        AppContext.getComponent().inject(this);
        this.context = context;
        this.sendListener = sendListener;
        this.anchorUserId = anchorUserId;

        // 获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.pop_tools_window, null);

        this.setContentView(rootView);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A non-null background lets the outside-touch dismissal take effect; the color is fully
        // transparent, so only the inflated layout shows.
        this.setBackgroundDrawable(dw);

        initViews();

        // Fetches the current balance as soon as the popup exists; it does nothing when no user is
        // logged in.
        refreshSauceCount();
    }


    /**
     * Message 1 is a repeat send and message 2 is one countdown tick; both run on the thread whose
     * looper this handler is bound to.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Repeat send: restarts the countdown at 30 and resends the gift last picked with
                // the send button.
                case 1:
                    countdown = 30;
                    sendGift(selectedId);
                    break;
                // Starting from 30, the 31st tick brings the countdown to -1 and swaps the combo
                // and cancel views back to the send button.
                case 2:
                    countdown--;
                    if (countdown < 0) {
                        isCountingDown = false;
                        comboView.setVisibility(View.GONE);
                        cancelView.setVisibility(View.GONE);
                        sendButton.setVisibility(View.VISIBLE);
                    } else {
                        comboView.setText("" + countdown);
                    }

                    break;
            }
        }
    };

    /**
     * 初始化布局
     */
    private void initViews() {
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.ll_spots);
        cancelView = rootView.findViewById(R.id.v_cancle_fou);
        RelativeLayout chongzhi = (RelativeLayout) rootView
                .findViewById(R.id.rl_chongzhi);
        // 初始化控件
        viewPager = (ViewPager) rootView.findViewById(R.id.myviewpager);
        sendButton = (Button) rootView.findViewById(R.id.bt_send);
        comboView = (TextView) rootView.findViewById(R.id.tv_liansong);
        sauceCountView = (TextView) rootView.findViewById(R.id.tv_my_jiang_count);
        sendButton.setOnClickListener(this);
        comboView.setOnClickListener(this);
        chongzhi.setOnClickListener(this);
    }

    @Override
    public void onToolSelected(int position, boolean isSelected) {
        // position is relative to the current page's grid: the third cell on page 1 is position 2,
        // which is list index 1*8+2 = 10.
        selectedIndex = position;
        // Recording the page now keeps the send button pointing at this item even after the user
        // swipes to another page.
        selectedPage = currentPage;
        // Clearing every flag first keeps at most one item marked as selected across all pages.
        for (int i = 0; i < tools.size(); i++) {
            tools.get(i).setSelect(false);

        }
        // 多页的状态的时候是当前页的position*8+实际前台的position
        if (currentPage == 0) {// 第一页选择道具
            tools.get(position).setSelect(isSelected);

        } else {// 其他页选择道具
            tools.get(position + currentPage * 8).setSelect(isSelected);
        }
        pagerAdapter.notifyDataSetChanged();// 重新绘制
    }

    /**
     * 改变点的位置
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Lights the dot for the page being scrolled from and dims the rest; bindTools has to
        // build dots before any scroll.
        for (int i = 0; i < pageCount; i++) {
            dots[position].setBackgroundResource(R.mipmap.frament_hot_tiao_a);
            if (position != i) {
                dots[i].setBackgroundResource(R.mipmap.frament_hot_tiao_b);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

        // onToolSelected maps a tap against this page index, so it must track the page in view.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Set by the send button and reused by handler message 1, so repeat sends resend the same
     * gift.
     */
    private String selectedId;

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_send:
                // selectedIndex stays -1 until an item is tapped, so the toast asks the user to
                // pick one.
                if (selectedIndex < 0) {
                    ToastUtils.showToast("请选择道具");
                } else {
                    // A new send restarts the combo count at 1 and snapshots id, value and icon
                    // from list index selectedPage*8+selectedIndex.
                    comboCount = 1;
                    selectedId = tools.get(selectedPage * 8 + selectedIndex).itemId;
                    selectedValue = tools.get(selectedPage * 8 + selectedIndex).itemValue;
                    selectedIcon = tools.get(selectedPage * 8 + selectedIndex).itemIcon;

                    if ("1".equals(tools.get(selectedPage * 8 + selectedIndex).itemEffectType)) {
                    }
                    sendGift(selectedId);

                }
                break;
            case R.id.rl_chongzhi:
                // Closes the popup before opening the wallet screen to top up.
                this.dismiss();
                MyWalletActivity.start(context);
                break;
            case R.id.tv_liansong:
                // Clicks count only while the combo view is shown.
                if (comboView.getVisibility() == View.VISIBLE) {
                    // Message 1 is queued on countdownHandler, which restarts the countdown and
                    // calls sendGift with selectedId when it handles it.
                    Message entity = countdownHandler.obtainMessage();
                    entity.what = 1;
                    entity.sendToTarget();
                    // The count is read only when the giveGift reply arrives, so by then it
                    // already includes this tap.
                    comboCount++;
                    Log.i("Home", comboCount + "liansong");
                    // Blocks further combo taps for 2000 ms; the runnable posted on the same
                    // handler turns clicks back on.
                    comboView.setClickable(false);// 不可再次点击
                    comboView.setFocusableInTouchMode(false);
                    countdownHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            comboView.setClickable(true);// 2秒后恢复可以点击
                            comboView.setFocusableInTouchMode(true);
                        }
                    }, 2000);
                }
                break;
            default:
                break;
        }
    }

    public void setGifts(List<GiftBean> gifts) {
        // Only the first call builds the pages; once bindTools has set tools, later calls are
        // ignored.
        if (tools == null) {
            List<ToolsEntity> toolsEntities = toToolsEntities(gifts);
            bindTools(toolsEntities);
        }
    }

    /**
     * Type "1" marks a gift with an empty resource, whose icon falls back to its image; others are
     * type "2" and use the resource as icon. Numeric fields become strings by appending "".
     */
    List<ToolsEntity> toToolsEntities(List<GiftBean> gifts) {
        List<ToolsEntity> tools = new ArrayList<ToolsEntity>();
        for (GiftBean gift : gifts) {
            ToolsEntity tool = new ToolsEntity();
            tool.setSelect(false);
            tool.itemEffectType = TextUtils.isEmpty(gift.getResource()) ? "1" : "2";
            tool.itemExperience = gift.getExperience() + "";
            tool.itemIcon = TextUtils.isEmpty(gift.getResource()) ? gift.getImage() : gift.getResource();
            tool.itemValue = gift.getSauce() + "";
            tool.itemName = gift.getName();
            tool.itemId = gift.getId() + "";
            tools.add(tool);
        }
        return tools;
    }

    /**
     * Each page gets its own ToolsAdapter over the whole list plus its page number i, shown in 4
     * columns. The pager adapter then wraps all grids, and this window listens for page changes to
     * move the dots.
     */
    public void bindTools(List<ToolsEntity> tools) {
        this.tools = tools;
        gridViews = new ArrayList<GridView>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mParams.setMargins(10, 0, 0, 0); // 设置点的左外边距
        // 根据道具的数目，创建点
        dots = new ImageView[this.tools.size()];
        // 计算出页数
        pageCount = (int) Math.ceil(this.tools.size() / 8.f);
        // 为每页创建一个GridView，放入一个数组中
        for (int i = 0; i < pageCount; i++) {
            GridView tab = new GridView(context);
            tab.setAdapter(new ToolsAdapter(context, this.tools, i, this));
            tab.setNumColumns(4);
            gridViews.add(tab);
            ImageView dot = new ImageView(context); // 实例化一个ImageView
            dots[i] = dot;
            // The first dot starts highlighted because the pager opens on page 0.
            if (i == 0) { // 默认显示第一页
                dots[i].setBackgroundResource(R.mipmap.frament_hot_tiao_a);
            } else {
                dots[i].setBackgroundResource(R.mipmap.frament_hot_tiao_b);
            }
            dotsLayout.addView(dot, mParams); // 添加到ViewGroup

        }

        pagerAdapter = new GridPagerAdapter(context, gridViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Signs a map holding only userId, the same value passed to getUserDetail. On success, the
     * balance is stored in the cached UserBean and shown in sauceCountView.
     */
    private void refreshSauceCount() {
        if (!UserCache.hasLoggedIn()) {
            return;
        }
        final String userId = UserCache.getUserBean().getUserId() + "";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);// 用户id
        String sign = SignUtils.signWithAppSecret(params, true);
        userService
                .getUserDetail(userId, sign)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        super.onSuccess(userBean);
                        String sauceStr = userBean.getSauce() + "";
                        UserCache.getUserBean().setSauce(userBean.getSauce());
                        sauceCountView.setText(sauceStr);
                    }
                });

    }

    private String giftName;
    private String effectType;
    /**
     * Fixed per popup; sendGift does nothing when it is empty.
     */
    private final String anchorUserId;

    /**
     * 赠送礼物
     */
    private void sendGift(String giftId) {
        // Returns without a request when there is no login, no anchor or no gift id.
        if (!UserCache.hasLoggedIn() || TextUtils.isEmpty(anchorUserId) ||
                TextUtils.isEmpty(giftId)) {
            return;
        }
        final String userId = UserCache.getUserBean().getUserId() + "";
        String anchorUserId = this.anchorUserId;
        String imei = DeviceUtils.getDeviceUniqueId(context);

        // The signed map holds the same four values passed to giveGift, so a change to one
        // argument needs the matching map entry.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);// 用户id
        params.put("anchorUserId", anchorUserId);
        params.put("giftId", giftId);
        params.put("imei", imei);
        // Looked up before the request so the reply handler reads the gift that was sent, not
        // whatever is selected by then; this needs tools to be bound.
        final ToolsEntity sentTool = findTool(giftId);
        String sign = SignUtils.signWithAppSecret(params, true);

        giftService.giveGift(userId, anchorUserId, giftId, imei, sign)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommonSubscriber<LiveGiveBean>() {
                    @Override
                    public void onSuccess(LiveGiveBean serverBean) {
                        super.onSuccess(serverBean);

                        // The new balance from the server replaces the cached one and the label.
                        UserBean userBean = UserCache.getUserBean();
                        userBean.setSauce(serverBean.getSauceCount());
                        UserCache.setUserBean(userBean);

                        sauceCountView.setText(serverBean.getSauceCount() + "");
                        // Name, type and icon are read from the gift that was sent.
                        giftName = sentTool.itemName;
                        effectType = sentTool.itemEffectType;
                        selectedIcon = sentTool.itemIcon;

                        // Type "1" gifts report comboCount as the quantity, and type "2" gifts
                        // report defaultCount, "1". Both dismiss the popup first and pass
                        // selectedValue as snapshotted by the last send button press.
                        if ("1".equals(sentTool.itemEffectType)) {
                            dismiss();
                            sendListener.sendToolUse(giftName, comboCount
                                            + "", selectedIcon, effectType,
                                    selectedValue);
                        } else {
                            dismiss();
                            sendListener.sendToolUse(giftName, defaultCount, selectedIcon, effectType,
                                    selectedValue);


                        }
                    }
                });
    }

    /**
     * Linear search that returns the first tool whose itemId equals giftId, or null when none
     * matches.
     */
    private ToolsEntity findTool(String giftId) {
        for (ToolsEntity tool : tools) {
            if (giftId.equals(tool.itemId)) {
                return tool;
            }
        }
        return null;
    }

    /**
     * Receives sendToolUse after each successful gift send.
     */
    private LiveImMessageHandler sendListener;
}
