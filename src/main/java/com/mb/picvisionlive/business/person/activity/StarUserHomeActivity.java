/*
 * Shows a star's home page: a collapsing header with profile, follow, guard and billboard
 * controls, a horizontal list of group members, and five tabs of StarRecommendFragment pages.
 * initViews sends two requests, star details through UserPresenter and group members through
 * ApiPresenter. onResult fills the views as each reply arrives, keyed by the method string given
 * with the request. Taps send further requests, and their replies update the follow, guard and
 * billboard state and open dialogs through StarHomeSignDialogHelper. While guarding, a Handler
 * loop adds one to guardSeconds each second; it is cleared on stop and in onDestroy.
 */
package com.mb.picvisionlive.business.person.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.StarHomeBean;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.business.person.adapter.StarGroupMemberAdapter;
import com.mb.picvisionlive.business.person.fragment.StarRecommendFragment;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.adapter.FragmentListPagerAdapter;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DensityUtils;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;
import com.mb.picvisionlive.frame.widget.TipDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StarUserHomeActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.cir_big_avatar)
    CircleImageView cirBigAvatar;
    @BindView(R.id.tv_big_nickname)
    TextView tvBigNickname;
    @BindView(R.id.rl_v)
    RelativeLayout rlV;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_guard_time)
    LinearLayout llGuardTime;
    @BindView(R.id.ll_degree_of_intimacy)
    LinearLayout llDegreeOfIntimacy;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.rl_billboard)
    RelativeLayout rlBillboard;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.arcMenu)
    ArcMenu arcMenu;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_v)
    ImageView ivBigV;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_week_ranking)
    TextView tvWeekRanking;
    @BindView(R.id.iv_billboard)
    ImageView ivBillboard;
    @BindView(R.id.tv_billboard_value)
    TextView tvBillboardValue;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.tv_guard_time)
    TextView tvGuardTime;
    @BindView(R.id.rv_star_group)
    RecyclerView rvStarGroup;
    @BindView(R.id.ll_star_group)
    LinearLayout llStarGroup;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_intimacy)
    TextView tvIntimacy;
    @BindView(R.id.iv_icon)
    ImageView iv;
    @BindView(R.id.tv_guard)
    TextView tvGuard;
    @BindView(R.id.iv_guard)
    ImageView ivGuard;
    @BindView(R.id.tv_guard_status)
    TextView tvGuardStatus;

    /**
     * Taken from the extra that start() puts on the intent and sent with both first requests.
     */
    private String starId;
    /**
     * Null until getHomeStarDetails returns, so the attention, guard and billboard taps do nothing
     * before then.
     */
    private StarHomeBean starHome;
    private UserPresenter starPresenter;
    private ApiPresenter imPresenter;
    private StarGroupMemberAdapter starGroupAdapter;

    private StarHomeSignDialogHelper guardHelper;

    private List<Fragment> fragments;
    /**
     * Seconds shown in tvGuardTime while the loop runs; set from the details' guard time when a
     * guard session is active.
     */
    private long guardSeconds = 0;
    // 1011：每秒累加守护时长；1012：停止计时
    @SuppressLint("HandlerLeak")
    private Handler guardTimerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each 1011 posts a runnable that waits a second, adds one and sends 1011 again, so a
            // single message keeps the loop going. A second 1011 without clearing would start a
            // second loop; for that reason the clockIn and details paths remove callbacks before
            // sending it.
            switch (msg.what) {
                case 1011:
                    guardTimerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            guardSeconds += 1;
                            updateGuardTime(guardSeconds);
                            guardTimerHandler.sendEmptyMessage(1011);
                        }
                    }, 1000);
                    break;
                case 1012:
                    // Removes the pending runnable and any queued 1011, which ends the loop;
                    // guardSeconds keeps its value.
                    guardTimerHandler.removeCallbacksAndMessages(null);
                    break;
            }
        }
    };

    /**
     * A user who is not logged in goes to the login screen instead, and starId is not passed on.
     */
    public static void start(Context context, String starId) {
        if (!UserCache.hasLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity1.class));
        } else {
            Intent intent = new Intent(context, StarUserHomeActivity.class);
            intent.putExtra("starId", starId);
            context.startActivity(intent);
        }
    }

    /**
     * Formats as hh:mm:ss with two-digit padding: 3725 seconds gives 01:02:05. Hours are not
     * wrapped at 24, so 90000 seconds gives 25:00:00.
     */
    void updateGuardTime(long seconds) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String hours = decimalFormat.format(seconds / 3600);
        String minute = decimalFormat.format(seconds % 3600 / 60);
        String second = decimalFormat.format(seconds % 60);
        tvGuardTime.setText(hours + ":" + minute + ":" + second);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_star_user_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        starId = getIntent().getStringExtra("starId");
        starPresenter = new UserPresenter(this);
        imPresenter = new ApiPresenter(this);
        // The two requests are independent; their replies can come back in either order and are
        // handled separately in onResult.
        starPresenter.getStarDetails("getHomeStarDetails", starId);
        imPresenter.getGroupMembers("getImGroupList", starId);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);

        setupStatusBar();
        setupAppBarListener();
        // Pages are added as recommend, information, images, support, vote; the tab titles below
        // are set by index and must follow this order.
        fragments = new ArrayList<>();
        StarRecommendFragment recommendFragment = new StarRecommendFragment();
        recommendFragment.configureStarInit("recommend", "star", false);
        fragments.add(recommendFragment);
        StarRecommendFragment infoFragment = new StarRecommendFragment();
        infoFragment.configureStarInit("information", "star", false);
        StarRecommendFragment imageFragment = new StarRecommendFragment();
        imageFragment.configureStarInit("images", "star", false);
        StarRecommendFragment dynamicFragment = new StarRecommendFragment();
        dynamicFragment.configureStarInit("support", "star", false);
        StarRecommendFragment voteFragment = new StarRecommendFragment();
        voteFragment.configureStarInit("vote", "star", false);
        fragments.add(infoFragment);
        fragments.add(imageFragment);
        fragments.add(dynamicFragment);
        fragments.add(voteFragment);
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt relies on setupWithViewPager having made one tab per fragment, five here.
        tabLayout.getTabAt(0).setText("推荐");
        tabLayout.getTabAt(1).setText("资讯");
        tabLayout.getTabAt(2).setText("图集");
        tabLayout.getTabAt(3).setText("应援");
        tabLayout.getTabAt(4).setText("投票");
        ivBack.setVisibility(View.VISIBLE);
        hideArcMenu();
        // Colors the layout's starting ranking text; onResult calls it again after replacing that
        // text.
        updateWeekRanking();
        guardHelper = new StarHomeSignDialogHelper(this);
    }

    /**
     * Colors the first four characters gray_333333 and the rest colorPrimary. The text must be at
     * least four characters long, or setSpan throws. With the label set in onResult, the
     * four-character Chinese prefix is gray and " No." plus the number takes the primary color.
     */
    private void updateWeekRanking() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvWeekRanking.getText().toString());
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.gray_333333));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        spannableStringBuilder.setSpan(span1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(span2, 4, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvWeekRanking.setText(spannableStringBuilder);
    }

    private void hideArcMenu() {
        arcMenu.setVisibility(View.GONE);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        // Horizontal list; the adapter starts empty and is filled when getImGroupList returns.
        rvStarGroup.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        starGroupAdapter = new StarGroupMemberAdapter(this, new ArrayList<>());
        rvStarGroup.setAdapter(starGroupAdapter);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }

    private void setupAppBarListener() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // f is the distance between the app bar's bottom and 88dp, divided by 360dp.
                // Because it is an absolute value, f <= 0 only when the bottom sits exactly at
                // 88dp. At that point the small avatar and the V row show and rlTitle hides; at
                // any other offset it is the other way round.
                float f = Math.abs(appBarLayout.getBottom() - DensityUtils.dpToPx(StarUserHomeActivity.this, 88.0f) * 1.0f) / DensityUtils.dpToPx(StarUserHomeActivity.this, 360.0f);
                if (f <= 0f) {
                    cirAvatar.setVisibility(View.VISIBLE);
                    rlV.setVisibility(View.VISIBLE);
                    rlTitle.setVisibility(View.INVISIBLE);
                } else {
                    // Hides these only when they are currently shown, so scrolling does not call
                    // setVisibility on every offset change.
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

    private void setupStatusBar() {
        /**
         * 6.0以上修改statusBar颜色
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_attention, R.id.iv_guard, R.id.iv_billboard})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_attention:
                // Taps are ignored until the details have arrived.
                if (starHome != null) {
                    // Unfollowing a followed star asks for confirmation first. unfollowing is set
                    // only after confirmation and is cleared when the follow result arrives, so
                    // taps before then send attentionStar directly.
                    if (!unfollowing && ivAttention.isSelected()) {
                        TipDialog.show(this, "确定取消关注明星？",
                                "您取消关注将清除与明星的亲密度，您确定取消关注吗？",
                                new TipDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(boolean confirm) {
                                        if (confirm) {
                                            unfollowing = true;
                                            // The same attentionStar request both follows and
                                            // unfollows; the reply's type tells onResult which one
                                            // happened.
                                            starPresenter.operateStarFollow("attentionStar", "" + starHome.getId());
                                        }
                                    }
                                });
                    } else {
                        starPresenter.operateStarFollow("attentionStar", "" + starHome.getId());
                    }
                }
                break;
            case R.id.iv_guard:
                if (starHome != null) {
                    // guarding decides the request: clockIn when false, clockOut when true. It
                    // only changes when a reply arrives, so a second tap before then sends the
                    // same request again.
                    if (!guarding) {
                        starPresenter.startStarSign("clockIn", "" + starHome.getId());
                    } else {
                        starPresenter.endStarSign("clockOut", "" + starHome.getId());
                    }
                }
                break;
            case R.id.iv_billboard:
                if (starHome != null) {
                    // Also passes this activity; onResult handles the result under "billboard".
                    starPresenter.getStarHitList("billboard", "" + starHome.getId(), this);
                }
        }
    }

    /**
     * Set by the latest details reply, and by clockIn and clockOut replies.
     */
    boolean guarding = false;

    /**
     * Updates the icon, the time row and the status label, and sends what to the timer handler, so
     * the UI change and the timer start or stop happen together.
     */
    void updateGuardState(boolean guarding, String text, int color, int what) {
        ivGuard.setSelected(guarding);
        this.llGuardTime.setSelected(guarding);
        this.tvGuardStatus.setText(text);
        this.tvGuardStatus.setTextColor(color);
        guardTimerHandler.sendEmptyMessage(what);
    }

    boolean unfollowing = false;

    @Override
    public void onResult(final String method, Object result) {
        super.onResult(method, result);
        if ("getHomeStarDetails".equals(method)) {
            // Cast without a null check, so this path expects a StarHomeBean result.
            starHome = (StarHomeBean) result;
            ImageLoader.loadImage(this, starHome.getBackgroundUrl(), ivBg);
            ImageLoader.loadAvatar(this, starHome.getHeadUrl(), cirBigAvatar);
            ImageLoader.loadAvatar(this, starHome.getHeadUrl(), cirAvatar);
            tvBigNickname.setText(starHome.getNickname());
            tvNickname.setText(starHome.getNickname());
            tvFansCount.setText("粉丝:" + starHome.getFansCount());
            ivAttention.setSelected(starHome.isIsFollow());
            tvSignature.setText(starHome.getIntroduce());
            tvWeekRanking.setText("本周排名 No." + starHome.getHitListRanking());
            updateWeekRanking();
            tvBillboardValue.setText("打榜值:" + starHome.getHitListCount() + "点");
            ivBillboard.setSelected(starHome.isIsHitList());
            // Hands the details to each of the five pages.
            for (Fragment fragment : fragments) {
                if (fragment instanceof StarRecommendFragment) {
                    ((StarRecommendFragment) fragment).setStarHome(starHome, "star");
                }
            }
            // max grows by 100 while it does not exceed the intimacy. Intimacy 100 gives max 200 and
            // shows 100/200; intimacy 40 shows 40/100.
            int max = 100;
            while (max <= starHome.getIntimacy()) {
                max += 100;
            }
            progressBar.setMax(max);
            progressBar.setProgress(starHome.getIntimacy());
            tvIntimacy.setText(starHome.getIntimacy() + "/" + max);
            boolean isGuarding = starHome.isIsStartSign();
            // Guarding only when a sign start is set and no sign end is; any other combination is
            // treated as not guarding.
            isGuarding = !starHome.isIsEndSign() && isGuarding;
            if (isGuarding) {
                // Clears any running loop first, so a repeated details reply does not stack
                // timers.
                guardTimerHandler.removeCallbacksAndMessages(null);
                // The count resumes from the details' guard time; 120 shows 00:02:01 after the
                // first tick.
                guardSeconds = starHome.getGuardTime();
                guarding = true;
                tvGuard.setText("守护中");
                updateGuardState(true, "守护中", getResources().getColor(R.color.colorPrimary), 1011);
            } else {
                // When not guarding, the total guard time is shown once without ticking and
                // guardSeconds is reset. tvGuard gets one of two labels depending on whether that
                // total is above zero.
                updateGuardTime(starHome.getGuardTime());
                guardSeconds = 0;
                guarding = false;
                if (starHome.getGuardTime() > 0) {
                    tvGuard.setText("已守护");
                } else {
                    tvGuard.setText("未守护");
                }
                updateGuardState(false, "守护明星", getResources().getColor(R.color.gray_999999), 1012);
            }
        } else if ("clockIn".equals(method)) {
            guarding = true;
            // guardSeconds is not reset here, so counting continues from its current value. That
            // is 0 after a details reply with no active guard, or the last count after a clockOut.
            guardTimerHandler.removeCallbacksAndMessages(null);
            guardHelper.showState(3, result);
            updateGuardState(true, "守护中", getResources().getColor(R.color.colorPrimary), 1011);
        } else if ("clockOut".equals(method)) {
            guarding = false;
            // starHome is non-null here because the tap that sent clockOut requires it.
            guardHelper.showStateWithStar(2, result, starHome);
            updateGuardState(false, "守护明星", getResources().getColor(R.color.gray_999999), 1012);
        } else if ("billboard".equals(method)) {
            // The icon is marked selected on any billboard reply, whatever the result holds.
            ivBillboard.setSelected(true);
            guardHelper.showState(1, result);
        } else if ("getImGroupList".equals(method)) {
            // Old items are always cleared first; a null or empty list leaves the adapter empty.
            List groupBeans = (List) result;
            starGroupAdapter.getItems().clear();
            if (groupBeans != null && groupBeans.size() > 0) {
                starGroupAdapter.getItems().addAll(groupBeans);
            }
            starGroupAdapter.notifyDataSetChanged();
        } else if ("attentionStar".equals(method)) {
            AttentionBean attentionBean = (AttentionBean) result;
            // Reset on every follow reply, so the next tap on a followed star shows the
            // confirmation again.
            unfollowing = false;
            // Type 0 marks the icon followed and type 1 not followed. Any other type leaves the
            // icon as it is but is still passed to the helper.
            if (attentionBean.getType() == 0) {
                ivAttention.setSelected(true);
            } else if (attentionBean.getType() == 1) {
                ivAttention.setSelected(false);
            }
            guardHelper.updateFollow(attentionBean.getType(), starHome);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the one-second loop so no tick runs against the destroyed activity's views.
        if (guardTimerHandler != null) {
            guardTimerHandler.removeCallbacksAndMessages(null);
            guardTimerHandler = null;
        }
    }
}
