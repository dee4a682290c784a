/*
 * Shows a bottom-anchored dialog where the user picks a gift to reward with, or types a custom
 * amount, and then plays a send animation. setGifts wraps each GiftBean as a GiftItem keyed by its
 * list index, and bindContext lays them out once both the gifts and the pager exist, whichever
 * arrives second: populatePager splits them into pages of eight, each a four-column grid, with a
 * dot indicator when there is more than one page. Picking an item on any page records selectedGift
 * and clears the marks on the other pages; the reward and confirm buttons pass the choice or the
 * typed text to the OnRewardListener set by the caller. The caller then calls showRewardAnimation,
 * which deducts the balance in UserCache, plays the animation and dismisses the dialog when it
 * ends.
 */
package com.mb.picvisionlive.frame.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GiftBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.adapter.ViewPagerAdapter;
import com.mb.picvisionlive.business.person.activity.MyWalletActivity;
import com.mb.picvisionlive.business.person.adapter.BottomRewardAdapter;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.image.GlideApp;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DensityUtils;
import com.mb.picvisionlive.frame.utils.SoftKeyboardWatcher;

import java.util.ArrayList;
import java.util.List;

public class RewardDialogFragment extends DialogFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    TextView surplusSauceText;
    TextView rechargeText;
    TextView freeToGiveText;
    RelativeLayout rewardLayout;
    TextView rewardText;
    EditText inputReward;
    TextView cancelText;
    TextView confirmText;
    RelativeLayout container;
    private Animation rewardAnim;
    RelativeLayout bottomContainer;
    private ImageView animImage;
    private Context context;
    LinearLayout rewardPanel;
    LinearLayout animationPanel;
    private OnRewardListener listener;
    private View rootView;
    private Window window;
    private ViewPager pager;
    private LinearLayout rewardContainer;
    private LinearLayout dotsContainer;
    /**
     * Copy of the picked item, whose position is its index across all pages, set by the page
     * listeners; it stays null until the first pick, and the reward button refuses to proceed
     * while it is null.
     */
    private GiftItem selectedGift;
    /**
     * All gifts in the order given to setGifts; the page lists are subList views of this list, so
     * they share the same GiftItem objects.
     */
    private List<GiftItem> gifts;
    List<List<GiftItem>> pages;
    List<ImageView> dots;
    boolean initialized;
    List<BottomRewardAdapter> adapters;
    List<View> pageViews;
    int selectedIndex = -1;//选中项
    /**
     * Items per ViewPager page; with the four-column grid this gives two rows, and page i starts
     * at gift index i * pageSize.
     */
    int pageSize = 8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the layout is inflated, so the dialog has no title bar above the panel.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.fragment_bottom_reward, null);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        // Done in onStart, when the dialog window is available: it is pinned to the bottom edge
        // and stretched to the full screen width, behind a transparent background.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);// 添加动画
        WindowManager.LayoutParams attributes = this.window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        this.window.setAttributes(attributes);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because the balance is read from the cached user, which is only asked for after
        // a login check; the label is refreshed each time the dialog resumes.
        if (surplusSauceText != null && UserCache.hasLoggedIn()) {
            int sauce = UserCache.getUserBean().getSauce();
            surplusSauceText.setText("剩余 " + sauce + " 酱");
        }
    }

    /**
     * 初始化控件的与点击事件
     */
    private void initViews(View rootView) {
        surplusSauceText = (TextView) rootView.findViewById(R.id.tv_surplus_sauce);
        rechargeText = (TextView) rootView.findViewById(R.id.tv_recharge);
        freeToGiveText = (TextView) rootView.findViewById(R.id.tv_free_to_give);
        rewardPanel = (LinearLayout) rootView.findViewById(R.id.ll_reward);
        animationPanel = (LinearLayout) rootView.findViewById(R.id.ll_animation);
        rewardLayout = (RelativeLayout) rootView.findViewById(R.id.rl_reward);
        rewardText = (TextView) rootView.findViewById(R.id.tv_reward);
        inputReward = (EditText) rootView.findViewById(R.id.et_input_reward);
        cancelText = (TextView) rootView.findViewById(R.id.tv1);
        confirmText = (TextView) rootView.findViewById(R.id.tv2);
        bottomContainer = (RelativeLayout) rootView.findViewById(R.id.rl_bottom_contain);
        container = (RelativeLayout) rootView.findViewById(R.id.rl_container);
        animImage = (ImageView) rootView.findViewById(R.id.iv_animation);
        pager = (ViewPager) rootView.findViewById(R.id.vp_reward);
        dotsContainer = (LinearLayout) rootView.findViewById(R.id.ll_dots);
        rewardContainer = (LinearLayout) rootView.findViewById(R.id.ll_reward_container);
        //设置监听
        inputReward.setOnEditorActionListener(this);
        rechargeText.setOnClickListener(this);
        freeToGiveText.setOnClickListener(this);
        rewardText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        // The listener hides the reward row while the animation plays and dismisses the whole
        // dialog when it ends, so one reward closes the dialog.
        rewardAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.reward_anim);
        rewardAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rewardLayout.setVisibility(View.INVISIBLE);
                animationPanel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationPanel.setVisibility(View.GONE);
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Runs once the pager has been found, so gifts handed to setGifts before the view existed
        // are paged now, using the dialog's own context if none was given.
        bindContext(null);
    }


    /**
     * A null or empty list returns early and keeps any earlier gifts. Otherwise each gift is
     * wrapped unselected, with its index in the list as its position, and the pager is rebuilt if
     * it already exists.
     */
    public void setGifts(List<GiftBean> gifts, Context context) {
        if (gifts == null || gifts.size() == 0) {
            return;
        }
        List<GiftItem> items = new ArrayList<>();
        GiftBean gift;
        for (int i = 0; i < gifts.size(); i++) {
            gift = gifts.get(i);
            items.add(new GiftItem(gift, false, i));
        }
        this.gifts = items;
        bindContext(context);
    }

    void bindContext(Context context) {
        // The first non-null context wins; later ones are ignored. Without one, the dialog's own is
        // taken, so gifts that arrive after the dialog opened still fill its pager.
        if (this.context == null) {
            this.context = context != null ? context : getContext();
        }
        if (pager != null && gifts != null) {
            populatePager();
        }
    }

    public void setListener(OnRewardListener listener) {
        this.listener = listener;
    }

    /**
     * 显示打赏完成后的动画
     *
     * @param quantity 数量，用来扣费
     */
    public void showRewardAnimation(int quantity) {
        // The balance is cut first; selectedGift must already be set because its image is read
        // next.
        deductSauce(quantity);//扣费
        ImageLoader.loadImage(this.getContext(), selectedGift.getGift().getImage(), animImage);
        // The animation starts only in onResourceReady, once Glide has the drawable, so the panel
        // stays hidden until the picture can be shown.
        GlideApp.with(this.getContext()).load(selectedGift.getGift().getImage()).fitCenter()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                animImage.setImageDrawable(drawable);
                animationPanel.setVisibility(View.VISIBLE);
                animImage.startAnimation(rewardAnim);
            }
        });
    }

    void deductSauce(int quantity) {
        UserBean userBean = UserCache.getUserBean();
        // No lower bound is applied: a balance of 100 with quantity 30 becomes 70, and a quantity
        // above the balance leaves it negative. The result is written back to the cache.
        userBean.setSauce(userBean.getSauce() - quantity);//扣费
        UserCache.setUserBean(userBean);
    }

    public void spendSauce(int quantity) {//扣费
        deductSauce(quantity);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while the animation image is on screen, so no button fires during the
        // send animation.
        if (animImage.isShown()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_recharge:
                MyWalletActivity.start(this.getContext());
                break;
            case R.id.tv_free_to_give://自定义金额
                // Custom amount: the gift grid and reward row are hidden in favour of the input
                // row, and the keyboard is raised.
                inputReward.requestFocus();
                switchInputMode(true);
                SoftKeyboardWatcher.showKeyboard(this.getContext());
                break;
            case R.id.tv1:
                // Cancel returns to the grid and closes the keyboard without clearing the typed
                // text.
                switchInputMode(false);
                inputReward.clearFocus();
                ((InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputReward.getWindowToken(), 0);
                break;
            case R.id.tv2:
                if (listener != null) {
                    // The trimmed text is passed on as-is, with no number check; an empty or blank
                    // entry stays in input mode with a toast. Nothing happens without a listener.
                    String amount = inputReward.getText().toString().trim();
                    if (TextUtils.isEmpty(amount)) {
                        ToastUtils.showToast("输入金额不能为空");
                        return;
                    }
                    switchInputMode(false);
                    inputReward.clearFocus();
                    ((InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputReward.getWindowToken(), 0);
                    listener.onAmountInput(amount);
                }
                break;
            case R.id.tv_reward:
                // Reports the stored index across all pages, not the position within the page,
                // together with the gift.
                if (listener != null) {
                    if (selectedGift == null) {
                        ToastUtils.showToast("请选择打赏金额");
                        return;
                    }
                    listener.onGiftSelected(selectedGift.getPosition(), selectedGift.getGift());
                }
                break;
            default:
                break;
        }
    }

    private void switchInputMode(boolean isChecked) {
        if (isChecked) {
            rewardPanel.setVisibility(View.GONE);
            rewardContainer.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            rewardPanel.setVisibility(View.VISIBLE);
            rewardContainer.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true for the send action consumes it, so the keyboard's send key does nothing
        // further; other actions fall through to default handling.
        return actionId == EditorInfo.IME_ACTION_SEND;//发送
    }

    /**
     * Appends to pages rather than replacing it, so callers must clear it first. Each recursive
     * call peels off pageSize items: 19 gifts give pages of 8, 8 and 3, and an empty list adds
     * nothing.
     */
    public void buildPages(List<GiftItem> gifts) {
        if (pages == null) {
            pages = new ArrayList<>();
        }
        if (gifts == null || gifts.size() <= 0) {
            return;
        }
        if (gifts.size() > pageSize) {
            // subList returns views backed by the given list, so selection changes made through a
            // page reach the same GiftItem objects held in gifts.
            List<GiftItem> page = gifts.subList(0, pageSize);
            pages.add(page);
            List<GiftItem> next = gifts.subList(pageSize, gifts.size());
            buildPages(next);
        } else {
            pages.add(gifts);
        }

    }

    private void populatePager() {
        // All three lists are recreated, so a second call, for example after another setGifts,
        // starts with fresh pages and adapters.
        adapters = new ArrayList<>();
        pages = new ArrayList<>();
        pageViews = new ArrayList<>();
        buildPages(gifts);
        for (int i = 0; i < pages.size(); i++) {
            View pagerView = LayoutInflater.from(context).inflate(R.layout.bottom_reward, null);
            RecyclerView recyclerView = (RecyclerView) pagerView.findViewById(R.id.rv_content);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            List<GiftItem> pagerGifts = pages.get(i);
            BottomRewardAdapter rewardAdapter = new BottomRewardAdapter(context, pagerGifts);
            adapters.add(rewardAdapter);
            // Captured per page so the listener can turn a page-local position into a global one.
            final int pageIndex = i;
            rewardAdapter.setListener(new OnRewardListener() {
                @Override
                public void onGiftSelected(int position, GiftBean gift) {
                    // For example, the fourth item (position 3) on the second page (index 1) gives
                    // 1 * 8 + 3 = 11.
                    selectedIndex = pageIndex * pageSize + position;
                    for (int i = 0; i < pagerGifts.size(); i++) {
                        GiftItem item = pagerGifts.get(i);
                        if (position == i) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                    // Only the other pages' adapters are scanned, and only rows that were selected
                    // are refreshed; the current page is redrawn in full below.
                    for (int i = 0; i < adapters.size(); i++) {
                        if (i == pageIndex) {
                            continue;
                        }
                        BottomRewardAdapter adapter = adapters.get(i);
                        for (int j = 0; j < adapter.getItems().size(); j++) {
                            GiftItem item = (GiftItem) adapter.getItems().get(j);
                            if (item.isSelected()) {
                                item.setSelected(false);
                                adapter.getItems().set(j, item);
                                adapter.notifyItemChanged(j);
                            }
                        }
                    }
                    rewardAdapter.notifyDataSetChanged();
                    // Stored as a fresh object rather than the grid's own item, so later changes
                    // to the grid marks do not alter it.
                    selectedGift = new GiftItem(gift, true, selectedIndex);
                }

                @Override
                public void onAmountInput(String amount) {

                }
            });
            recyclerView.setAdapter(rewardAdapter);
            pageViews.add(pagerView);
        }
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageViews);
        pager.setAdapter(pagerAdapter);
        pager.setVisibility(View.VISIBLE);
        // A single page needs no indicator, so dots appear only from two pages up.
        if (pages != null && pages.size() > 1) {
            dotsContainer.setVisibility(View.VISIBLE);
            buildDots();
            setupPageIndicator();
        } else {
            dotsContainer.setVisibility(View.GONE);
        }
        initialized = true;
    }

    private void buildDots() {
        // Old dots are dropped both from the list and from the container, so rebuilding does not
        // stack a second row.
        if (dots != null) {
            dots.clear();
        }
        dots = new ArrayList<>();
        dotsContainer.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // The first dot starts highlighted to match the pager's opening page; each dot is 10dp
            // square with 5dp on either side.
            dot.setImageDrawable(i == 0 ? getResources().getDrawable(R.drawable.select_dot) : getResources().getDrawable(R.drawable.unselect_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 10.0F), DensityUtils.dp2px(getContext(), 10.0F));
            params.setMargins(DensityUtils.dp2px(getContext(), 5.0F), 0, DensityUtils.dp2px(getContext(), 5.0F), 0);
            dotsContainer.addView(dot, params);
            dots.add(dot);
        }
    }

    private void setupPageIndicator() {
        // Earlier listeners are removed first, so repeated populating leaves only the one that
        // matches the current dots.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < pages.size(); i++) {
                    // The modulo keeps the highlight on a valid dot. Positions below the page
                    // count map to themselves, so position 2 of 3 pages lights dot 2.
                    if (i == position % pages.size()) {
                        dots.get(i).setImageDrawable(getResources().getDrawable(R.drawable.select_dot));
                    } else {
                        dots.get(i).setImageDrawable(getResources().getDrawable(R.drawable.unselect_dot));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Implemented both by the caller, for a chosen gift or a typed amount, and by each page in
     * populatePager, which handles only onGiftSelected with a page-local position.
     */
    public interface OnRewardListener {
        void onGiftSelected(int position, GiftBean gift);

        void onAmountInput(String amount);
    }

    /**
     * Inner class pairing a gift with its selection mark and its index across the whole gift list.
     */
    public class GiftItem {
        private GiftBean gift;
        private boolean selected;
        private int position;

        public GiftItem(GiftBean gift, boolean selected, int position) {
            this.gift = gift;
            this.selected = selected;
            this.position = position;
        }

        public GiftBean getGift() {
            return gift;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getPosition() {
            return position;
        }
    }
}
