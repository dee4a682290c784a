/*
 * Shows the home page of the user's currently selected followed star: a collapsing header with
 * avatar, name, fans, weekly ranking, intimacy bar and guard timer, five tabbed content pages, a
 * horizontal list of the star's group-chat members, and a floating publish menu. onStart picks the
 * star from UserCache or requests the followed-star list, and showStar fills the header and
 * requests details and members. Every presenter request carries a method string, and onResult
 * dispatches on that string to update views. The guard timer is a self-reposting loop on
 * timerHandler that is started by message 1011 and stopped by message 1012. Attention, guard and
 * billboard clicks call the presenter, and their results open panels on MainActivity's
 * starActionController.
 */
package com.mb.picvisionlive.business.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.StarHomeBean;
import com.mb.picvisionlive.business.common.activity.PublishImagesActivity;
import com.mb.picvisionlive.business.common.activity.PublishInformationActivity;
import com.mb.picvisionlive.business.common.activity.PublishSupportActivity;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.business.main.activity.MainOverlayPanel;
import com.mb.picvisionlive.business.person.activity.AttentionStarActivity;
import com.mb.picvisionlive.business.person.adapter.StarGroupMemberAdapter;
import com.mb.picvisionlive.business.person.fragment.StarRecommendFragment;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.adapter.FragmentListPagerAdapter;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DensityUtils;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;
import com.mb.picvisionlive.frame.widget.TipDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 主页明星视图
 */
public class StarUserHomeFragment extends BaseFragment {
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_star_group)
    RecyclerView rvStarGroup;
    @BindView(R.id.ll_star_group)
    LinearLayout llStarGroup;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.cir_big_avatar)
    CircleImageView cirBigAvatar;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;
    @BindView(R.id.rl_v)
    RelativeLayout rlV;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.iv_big_v)
    ImageView ivBigV;
    @BindView(R.id.tv_big_nickname)
    TextView tvBigNickname;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_week_ranking)
    TextView tvWeekRanking;
    @BindView(R.id.tv_billboard_value)
    TextView tvBillboardValue;
    @BindView(R.id.iv_billboard)
    ImageView ivBillboard;
    @BindView(R.id.rl_billboard)
    RelativeLayout rlBillboard;
    @BindView(R.id.tv_guard_status)
    TextView tvGuardStatus;
    @BindView(R.id.tv_guard_time)
    TextView tvGuardTime;
    @BindView(R.id.ll_degree_of_intimacy)
    LinearLayout llDegreeOfIntimacy;
    @BindView(R.id.tv_guard)
    TextView tvGuard;
    @BindView(R.id.iv_guard)
    ImageView ivGuard;
    @BindView(R.id.ll_guard_time)
    LinearLayout llGuardTime;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_intimacy)
    TextView tvIntimacy;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.arc_menu)
    ArcMenu arcMenu;
    private ArrayList<String> digitLabels;
    private StarGroupMemberAdapter starGroupAdapter;
    private List<Fragment> pages;
    /**
     * Star whose page is shown. It is set by onStart and showStar, and its id is sent with every
     * follow, guard, billboard and detail request.
     */
    private StarBean currentStar;
    /**
     * Star passed to the most recent showStar call, compared by reference in onStart.
     */
    private StarBean lastStar;
    private UserPresenter starPresenter;
    private ApiPresenter imPresenter;

    /**
     * Once showStar has run, onStart stops choosing a star, so returning to the fragment does not
     * reload the page.
     */
    private boolean starLoaded = false;

    /**
     * Running guard duration in seconds. It is seeded from the server's guard time when a guard is
     * active, and each timer tick adds one.
     */
    private long guardSeconds = 0;

    private boolean unfollowing = false;

    /**
     * Latest detail result. loadStarDetails skips a request when this already holds the same star
     * id, and the billboard click does nothing while it is null.
     */
    private StarHomeBean starHome;

    /**
     * Message 1011 schedules one runnable a second later that adds a second, redraws the time and
     * sends 1011 again, which gives a once-per-second loop. Message 1012 removes every pending
     * runnable and message, because the null token matches all of them. Callers that start the
     * loop clear pending work first; otherwise two loops would run and the time would advance
     * twice per second.
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1011:
                    timerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            guardSeconds++;
                            showGuardTime(guardSeconds);
                            timerHandler.sendEmptyMessage(1011);
                        }
                    }, 1000);
                    break;
                case 1012:
                    timerHandler.removeCallbacksAndMessages(null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Icon order fixes the click action by position: 0 publishes information, 1 publishes images
     * and 2 opens the support page. Only the role-1 set has the third entry.
     */
    private static final int[] ADMIN_MENU_ICONS = {R.drawable.publish_info_selector,
            R.drawable.publish_img_selector, R.drawable.publish_support_selector};
    private static final int[] USER_MENU_ICONS = {R.drawable.publish_info_selector,
            R.drawable.publish_img_selector};

    /**
     * Each label array has the same length as its icon array, because buildArcMenu indexes both
     * with the same position.
     */
    private static final String[] ADMIN_MENU_LABELS = {"", "", ""};
    private static final String[] USER_MENU_LABELS = {"", ""};

    /**
     * Id of the user the arc menu was last built for. The value -1 means no menu has been built,
     * so the first qualifying onResume builds one.
     */
    private int lastUserId = -1;

    int menuCount;
    int[] menuIcons;
    String[] menuLabels;
    /**
     * Chooses the guard click action: false sends a clock-in request, true asks for confirmation
     * before clocking out.
     */
    boolean guarding = false;

    /**
     * Splits the seconds into hours, minutes and seconds, each padded to two digits. For 3725 this
     * gives 3725/3600 = 1, 125/60 = 2 and 3725%60 = 5, so "01:02:05". Hours are not wrapped at 24,
     * so 90000 shows "25:00:00".
     */
    void showGuardTime(long seconds) {
        String hour = new DecimalFormat("00").format(seconds / (60 * 60));
        String min = new DecimalFormat("00").format(seconds % (60 * 60) / 60);
        String sec = new DecimalFormat("00").format(seconds % 60);
        tvGuardTime.setText(hour + ":" + min + ":" + sec);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_user_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both presenters report back through onResult, keyed by the method string passed with
        // each request.
        starPresenter = new UserPresenter(this);
        imPresenter = new ApiPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initStatusBar();
        initAppBarListener();
        // Five pages in a fixed order: recommend, information, images, support and vote. The tab
        // titles below are set by index, so they depend on this add order.
        pages = new ArrayList<>();
        StarRecommendFragment recommendFragment = new StarRecommendFragment();
        recommendFragment.configure("recommend", "star");
        pages.add(recommendFragment);
        StarRecommendFragment infoFragment = new StarRecommendFragment();
        infoFragment.configure("information", "star");
        StarRecommendFragment imgFragment = new StarRecommendFragment();
        imgFragment.configure("images", "star");
        StarRecommendFragment supportFragment = new StarRecommendFragment();
        supportFragment.configure("support", "star");
        StarRecommendFragment voteFragment = new StarRecommendFragment();
        voteFragment.configure("vote", "star");
        pages.add(infoFragment);
        pages.add(imgFragment);
        pages.add(supportFragment);
        pages.add(voteFragment);
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so it must run before getTabAt.
        // Before it runs, those indexes would have no tab.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("推荐");
        tabLayout.getTabAt(1).setText("资讯");
        tabLayout.getTabAt(2).setText("图集");
        tabLayout.getTabAt(3).setText("应援");
        tabLayout.getTabAt(4).setText("投票");
        // Colours the ranking text that the layout supplies, before any details arrive.
        highlightRanking();
    }

    /**
     * Colours the first four characters gray and the rest in the primary colour. With "本周排名 No.3",
     * the four characters of "本周排名" are gray and " No.3" is primary. The text needs at least four
     * characters, because setSpan rejects an end beyond the text length.
     */
    private void highlightRanking() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvWeekRanking.getText()
                .toString());
        ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(getResources()
                .getColor(R.color.gray_333333));
        ForegroundColorSpan colorPrimarySpan = new ForegroundColorSpan(getResources()
                .getColor(R.color.colorPrimary));
        spannableStringBuilder.setSpan(grayColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(colorPrimarySpan, 4, spannableStringBuilder
                .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvWeekRanking.setText(spannableStringBuilder);
    }

    /**
     * Does nothing when no user is logged in. Role 1 gets three publish buttons and every other
     * role gets two. Items are appended to the menu, so onResume calls this only when the user id
     * changes.
     */
    private void buildArcMenu() {
        if (UserCache.hasLoggedIn()) {
            arcMenu.showTooltip(false);
            arcMenu.setAnim(300, 300, 3855, 3855, 3864, 3864);

            if (UserCache.getUserBean().getRole() == 1) {
                menuCount = ADMIN_MENU_ICONS.length;
                menuIcons = ADMIN_MENU_ICONS;
                menuLabels = ADMIN_MENU_LABELS;
            } else {
                menuCount = USER_MENU_ICONS.length;
                menuIcons = USER_MENU_ICONS;
                menuLabels = USER_MENU_LABELS;
            }

            // One floating button per publish action.
            for (int i = 0; i < menuCount; i++) {
                FloatingActionButton fab = new FloatingActionButton(getContext());
                fab.setSize(FloatingActionButton.SIZE_MINI);
                fab.setIcon(menuIcons[i]);
                fab.setBackgroundColor(getResources().getColor(R.color.white));
                // Child size is updated to each new button's intrinsic height, so the last
                // button's height is the one that remains.
                arcMenu.setChildSize(fab.getIntrinsicHeight());

                fab.setIconSize(FloatingActionButton.ICON_SIZE_MINI);
                arcMenu.setIconSize(FloatingActionButton.ICON_SIZE_MINI);

                // Copies the loop index into a final local so that each click listener keeps its
                // own position.
                final int position = i;
                arcMenu.addItem(fab, menuLabels[i], new
                        View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position == 0) {
                            PublishInformationActivity.start(getContext(), 1);
                        } else if (position == 1) {
                            PublishImagesActivity.start(getContext(), 1);
                        } else if (position == 2) {
                            Intent intent = new Intent(getContext(), PublishSupportActivity
                                    .class);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Attaches a horizontal list with an empty adapter. The list is filled later when the
     * getImGroupList result arrives.
     */
    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        initStarGroupData();
        rvStarGroup.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager
                        .HORIZONTAL, false));
        starGroupAdapter = new StarGroupMemberAdapter(getContext(),
                new ArrayList<>());
        rvStarGroup.setAdapter(starGroupAdapter);
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);
    }

    /**
     * Runs only for a logged-in user and only until a star has been shown. If the cache has no
     * followed stars, it requests them and the reply is handled under "myFollowStars". Otherwise
     * it uses the cached selected star, or falls back to the first followed star and stores it as
     * the selection.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (UserCache.hasLoggedIn()) {
            if (!starLoaded) {
                List<StarBean> stars = UserCache.getStarList();
                if (stars == null || stars.size() == 0) {
                    starPresenter.getMyFollowedStars("myFollowStars", "1");
                } else {
                    if (UserCache.getStar() == null) {
                        currentStar = stars.get(0);
                        UserCache.setStar(stars.get(0));
                    } else {
                        currentStar = UserCache.getStar();
                    }
                    if (lastStar != currentStar) {
                        showStar(currentStar);
                    }
                }
            }
        }
    }

    /**
     * The publish menu is visible to users whose stationmaster status is "authpass", or whose
     * level is at least UserCache.getMaxCount(). It is hidden for everyone else, including
     * logged-out users. In both visible branches the menu is built only when the logged-in user id
     * differs from lastUserId.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserCache.hasLoggedIn()) {
            if ("authpass".equals(UserCache.getUserBean().getStationmasterStatus())) {
                if (UserCache.getUserBean().getUserId() != lastUserId) {
                    buildArcMenu();
                    lastUserId = UserCache.getUserBean().getUserId();
                }
                arcMenu.setVisibility(View.VISIBLE);
            } else if (UserCache.getUserBean().getLevel() >= UserCache
                    .getMaxCount()) {
                if (UserCache.getUserBean().getUserId() != lastUserId) {
                    buildArcMenu();
                    lastUserId = UserCache.getUserBean().getUserId();
                }
                arcMenu.setVisibility(View.VISIBLE);
            } else {
                arcMenu.setVisibility(View.GONE);
            }
        } else {
            arcMenu.setVisibility(View.GONE);
        }
    }

    /**
     * A null star is ignored. The header is filled immediately from the StarBean, then detail and
     * member requests are sent, and their results overwrite the same views. The background is
     * replaced only when the star has a non-empty background URL, so otherwise the previous image
     * stays.
     */
    public void showStar(StarBean star) {
        if (star != null) {
            currentStar = star;
            if (!TextUtils.isEmpty(star.getBackgroundUrl())) {
                ImageLoader.loadImageNoFade(getContext(), star.getBackgroundUrl(), ivBg);
            }
            ImageLoader.loadAvatar(getContext(), star.getHeadUrl(), cirBigAvatar);
            ImageLoader.loadAvatar(getContext(), star.getHeadUrl(), cirAvatar);
            tvBigNickname.setText(star.getNickname() + "");
            tvNickname.setText(star.getNickname() + "");
            tvFansCount.setText("粉丝:" + star.getFansCount());
            ivAttention.setSelected(star.isIsFollow());
            loadStarDetails(star);

            //获取明星专属的IM群聊List
            imPresenter.getGroupMembers("getImGroupList", currentStar.getId() + "");
            // Marks a star as shown so onStart stops choosing one on later calls, and records it for
            // the reference check there.
            starLoaded = true;
            lastStar = star;

        }
    }

    /**
     * Requests details on the first call and whenever the star id differs from the loaded
     * starHome. A repeat call for the same star sends nothing.
     */
    void loadStarDetails(StarBean star) {
        if (starHome == null || starHome != null && starHome.getId() != star.getId()) {
            starPresenter.getStarDetails("getHomeStarDetails", star.getId() + "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills digitLabels with the strings "0" to "9".
     */
    private void initStarGroupData() {
        //创建模拟数据
        digitLabels = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            digitLabels.add(i + "");
        }
    }

    /**
     * Computes |appBar bottom − dip2px(88)| / dip2px(360). Because of the absolute value, the
     * result is never negative, so the compact row (small avatar and rlV) shows only when the
     * bottom is exactly at the 88 mark. At any other offset rlTitle is shown instead. For example,
     * if dip2px gave 264 and 1080, a bottom of 600 would yield 336/1080 ≈ 0.31, which shows the
     * title row.
     */
    private void initAppBarListener() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float percentTransparent = Math.abs(appBarLayout.getBottom() - DensityUtils.dip2px(getContext(), 88)
                        * 1.0f) / DensityUtils.dip2px(getContext(), 360);
                if (percentTransparent <= 0) {
                    cirAvatar.setVisibility(View.VISIBLE);
                    rlV.setVisibility(View.VISIBLE);
                    rlTitle.setVisibility(View.INVISIBLE);
                } else {
                    // Hides the compact views only while they are on screen, which avoids
                    // redundant visibility changes on every scroll offset.
                    if (cirAvatar.isShown()) {
                        cirAvatar.setVisibility(View.GONE);
                    }
                    if (rlV.isShown()) {
                        rlV.setVisibility(View.GONE);
                    }
                    rlTitle.setVisibility(View.VISIBLE);
                }
            }

        });
    }


    /**
     * Only API 23 and above is handled, because SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from that
     * level. The layout flags let the header draw under a transparent status bar with dark icons.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity() != null) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            StatusBarUtils.setStatusBarColor(getActivity(), R.color.transparent);
        }

    }

    /**
     * All three actions need a current star. Attention and guard also require the host to be
     * MainActivity, whose panel controller their results use.
     */
    @OnClick(value = {R.id.iv_attention, R.id.iv_guard, R.id.iv_billboard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_attention:
                if (getActivity() instanceof MainActivity && currentStar != null) {
                    // While a guard is active, unfollowing is blocked and the user gets a toast
                    // instead.
                    if (ivGuard.isSelected()) {
                        ToastUtils.showToast("正在守护中，无法取消关注");
                        return;
                    }
                    // An already-followed star asks for confirmation before the toggle request is
                    // sent. A star that is not followed is toggled right away, and both outcomes
                    // are reported under "attentionStar".
                    if (!unfollowing && ivAttention.isSelected()) {
                        TipDialog.show(getContext(), "确定取消关注明星？", "您取消关注将清除与明星的亲密度，您确定取消关注吗？", new TipDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(boolean yes) {
                                if (yes) {
                                    unfollowing = false;
                                    starPresenter.operateAppStarFollow("attentionStar", currentStar.getId() + "");
                                }
                            }
                        });
                        return;
                    }
                    starPresenter.operateAppStarFollow("attentionStar", currentStar.getId() + "");
                }
                break;
            // Starts a guard directly but asks for confirmation before ending one. The replies
            // come back as "clockIn" and "clockOut".
            case R.id.iv_guard:
                if (getActivity() instanceof MainActivity && currentStar != null) {
                    if (!guarding) {
                        starPresenter.startStarSign("clockIn", currentStar.getId() + "");
                    } else {
                        TipDialog.show(getContext(), "取消守护", "您确定取消守护明星吗？", new TipDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(boolean yes) {
                                if (yes) {
                                    starPresenter.endStarSign("clockOut", currentStar.getId() + "");
                                }
                            }
                        });
                    }
                }
                break;
            // Requires details to have loaded, but the request itself uses the current star's id.
            case R.id.iv_billboard:
                if (starHome != null) {
                    starPresenter.getStarHitList("billboard", currentStar.getId() + "", getContext());
                }
                break;

            default:
                break;
        }
    }

    /**
     * colorId is a resolved colour value, not a resource id, since callers pass getColor results.
     * msgId drives the timer: 1011 starts ticking and 1012 stops it.
     */
    void setGuardState(boolean isStart, String guardStateText, int colorId, int msgId) {
        ivGuard.setSelected(isStart);
        llGuardTime.setSelected(isStart);
        tvGuardStatus.setText(guardStateText);
        tvGuardStatus.setTextColor(colorId);
        timerHandler.sendEmptyMessage(msgId);
    }

    @Override
    public void onResult(String method, Object result) {
        super.onResult(method, result);
        // With no followed stars, AttentionStarActivity is opened from the host activity with
        // "from" set to 2. Otherwise the list is cached and its first star is shown.
        if ("myFollowStars".equals(method)) {
            List<StarBean> starBeans = (List<StarBean>) result;
            if (starBeans == null || starBeans.size() == 0) {
                Intent intent = new Intent(getContext(), AttentionStarActivity.class);
                intent.putExtra("from", 2);
                getActivity().startActivityForResult(intent, RequestCode.ATTENTION_STAR
                        .requestCode);
            } else {
                UserCache.setStarList(starBeans);
                showStar(starBeans.get(0));
            }
        } else if ("getHomeStarDetails".equals(method)) {
            // Replaces the header, signature, ranking, billboard value and follow state with the
            // detailed values, and hands starHome to every page.
            starHome = (StarHomeBean) result;
            ImageLoader.loadImageNoFade(getContext(), starHome.getBackgroundUrl(), ivBg);
            ImageLoader.loadAvatar(getContext(), starHome.getHeadUrl(), cirBigAvatar);
            ImageLoader.loadAvatar(getContext(), starHome.getHeadUrl(), cirAvatar);
            tvBigNickname.setText(starHome.getNickname());
            tvNickname.setText(starHome.getNickname());
            tvFansCount.setText("粉丝:" + starHome.getFansCount());
            ivAttention.setSelected(starHome.isIsFollow());
            tvSignature.setText(starHome.getIntroduce());
            tvWeekRanking.setText("本周排名 No." + starHome.getHitListRanking());
            // setText drops the earlier spans, so the new ranking text is coloured again here.
            highlightRanking();
            tvBillboardValue.setText("打榜值:" + starHome.getHitListCount() + "点");
            ivBillboard.setSelected(starHome.isIsHitList());

            for (Fragment fragment : pages) {
                if (fragment instanceof StarRecommendFragment) {
                    ((StarRecommendFragment) fragment).setStarHome(starHome, "star");
                }
            }

            // The bar maximum starts at 100 and is raised by 100 while it does not exceed the
            // intimacy, so an exact match never shows as a full bar. Intimacy 40 shows "40/100";
            // intimacy 100 shows "100/200".
            int intimacyMin = 100, valueLeft;
            do {
                valueLeft = intimacyMin - starHome.getIntimacy();
                if (valueLeft <= 0) {
                    intimacyMin += 100;
                }
            } while (valueLeft <= 0);

            progressBar.setMax(intimacyMin);
            progressBar.setProgress(starHome.getIntimacy());
            tvIntimacy.setText(starHome.getIntimacy() + "/" + intimacyMin);

            // A guard counts as active only when it has started and not yet ended.
            boolean isStartSign = starHome.isIsStartSign() && !starHome.isIsEndSign();

            // Pending ticks are cleared before counting restarts from the server's guard time, so
            // exactly one loop runs.
            if (isStartSign) {
                timerHandler.removeCallbacksAndMessages(null);
                guardSeconds = starHome.getGuardTime();
                guarding = true;
                tvGuard.setText("守护中");
                setGuardState(true, "守护中", getResources().getColor(R.color.colorPrimary), 1011);
            } else {
                // For an inactive guard the stored total is shown once, the counter is zeroed and
                // the timer is stopped. The label reads "已守护" when any time has accumulated and
                // "未守护" otherwise.
                showGuardTime(starHome.getGuardTime());
                guardSeconds = 0l;
                guarding = false;

                if (starHome.getGuardTime() > 0) {
                    tvGuard.setText("已守护");
                } else {
                    tvGuard.setText("未守护");
                }
                setGuardState(false, "守护明星", getResources().getColor(R.color.gray_999999), 1012);
            }
        } else if ("clockIn" .equals(method)) {
            // The timer restarts from the current guardSeconds. Clocking out stops the timer
            // without zeroing it, so a later clock-in continues from the stopped value.
            guarding = true;
            timerHandler.removeCallbacksAndMessages(null);
            ((MainActivity) getActivity()).starActionController.showPanel(3, result);
            tvGuard.setText("守护中");
            setGuardState(true, "守护中", getResources().getColor(R.color.colorPrimary), 1011);
        } else if ("clockOut" .equals(method)) {
            guarding = false;
            ((MainActivity) getActivity()).starActionController.showPanelWithStar(2, result, currentStar);
            tvGuard.setText("已守护");
            setGuardState(false, "守护明星", getResources().getColor(R.color.gray_999999), 1012);
        } else if ("billboard" .equals(method)) {
            ivBillboard.setSelected(true);
            ((MainActivity) getActivity()).starActionController.showPanelWithStar(1, result, currentStar);

            if (currentStar != null) {
                starPresenter.getStarDetails("getHomeStarDetails", currentStar.getId() + "");
            }
        } else if ("getImGroupList" .equals(method)) {
            List memberBeanList = (List) result;
            starGroupAdapter.getItems().clear();
            if (memberBeanList != null && memberBeanList.size() > 0) {
                starGroupAdapter.getItems().addAll(memberBeanList);
            }
            starGroupAdapter.notifyDataSetChanged();
        } else if ("attentionStar" .equals(method)) {
            AttentionBean bean = (AttentionBean) result;
            if (bean.getType() == 0) {
                //关注明星
                ivAttention.setSelected(true);
            } else if (bean.getType() == 1) {
                //取消关注明星
                ivAttention.setSelected(false);
                guardSeconds = 0l;
                tvGuardTime.setText("00:00:00");
                tvGuard.setText("未守护");
                ivBillboard.setSelected(false);
            }
            MainOverlayPanel panel = ((MainActivity) getActivity()).starActionController;
            panel.updateStarList(bean.getType(), currentStar);
            if (currentStar != null) {
                starPresenter.getStarDetails("getHomeStarDetails", currentStar.getId() + "");
            }
        }
    }

    /**
     * Removes any pending tick before the fragment goes away, so the runnable no longer fires and
     * touches views afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
    }
}
