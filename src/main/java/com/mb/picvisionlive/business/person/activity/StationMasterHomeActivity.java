/*
 * Shows a user's home page: a collapsing header filled from the user-home request, five content
 * tabs, and buttons for follow, group chat, private message and back. start opens the page only
 * for a logged-in user and passes the user id as an intent extra. initViews reads that id, creates
 * the two presenters, requests the home data and asks Tencent IM for the group list. Results come
 * back through onResult, matched by tag, and through groupListCallback, which fills groupIds.
 * onViewClicked reads userHome and groupIds, so the follow and group chat buttons do nothing until
 * the home data has arrived.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.AttentionBean;
import com.mb.picvisionlive.business.biz.bean.StarHomeBean;
import com.mb.picvisionlive.business.biz.bean.UserHomeBean;
import com.mb.picvisionlive.business.im_live.activity.im.IMChatActivity;
import com.mb.picvisionlive.business.im_live.activity.im.group.GroupInfoActivity;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.business.person.fragment.StarRecommendFragment;
import com.mb.picvisionlive.frame.base.adapter.FragmentListPagerAdapter;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DensityUtils;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StationMasterHomeActivity extends BaseActivity {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_group_chat)
    TextView tvGroupChat;
    @BindView(R.id.tv_personal_letter)
    TextView tvPersonalLetter;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.cir_big_avatar)
    CircleImageView cirBigAvatar;
    @BindView(R.id.tv_big_nickname)
    TextView tvBigNickname;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.rl_v)
    RelativeLayout rlV;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_big_v)
    ImageView ivBigV;

    /**
     * Issues the home-page request; its result returns through onResult under the tag
     * "homePageInfo".
     */
    private UserPresenter homePageRequest;
    /**
     * Null until a non-null home-page result arrives.
     */
    private UserHomeBean userHome;
    /**
     * Sends follow toggles, answered through onResult under the tag "attentionUser".
     */
    private CommunityPresenter attentionRequest;
    /**
     * Tab pages in tab order; onResult casts every entry to StarRecommendFragment, so only that
     * type may be added.
     */
    private List<Fragment> fragments;
    private String userId;
    /**
     * Group ids from the Tencent IM group list, filled asynchronously; empty until the callback
     * succeeds, and left empty if it fails.
     */
    List<String> groupIds = new ArrayList<>();

    /**
     * Without a login the login screen opens instead, and userId is not passed on.
     */
    public static void start(Context mContext, String userId) {
        //未登录则跳转登录页面
        if (!UserCache.hasLoggedIn()) {
            mContext.startActivity(new Intent(mContext, LoginActivity1.class));
        } else {
            Intent intent = new Intent(mContext, StationMasterHomeActivity.class);
            intent.putExtra("userId", userId);
            mContext.startActivity(intent);
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_station_master_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Read before the requests below because they use it; getStringExtra gives null when the
        // extra is missing.
        userId = getIntent().getStringExtra("userId");
        homePageRequest = new UserPresenter(this);
        attentionRequest = new CommunityPresenter(this);
        homePageRequest.getUserHomePage("homePageInfo", userId);

        // The result arrives later in groupListCallback, so groupIds can still be empty when the
        // user first taps group chat.
        TIMGroupManager.getInstance().getGroupList(groupListCallback);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        setupStatusBar();
        setupAppBarListener();

        // Five pages are built; the recommend page is added first and the other four after, so
        // list index equals tab index 0 to 4.
        fragments = new ArrayList<>();
        //推荐
        StarRecommendFragment starRecommendFragment0 = new StarRecommendFragment();
        starRecommendFragment0.configureStarInit("recommend", "station_master", false);
        fragments.add(starRecommendFragment0);
        //资讯
        StarRecommendFragment starRecommendFragment1 = new StarRecommendFragment();
        starRecommendFragment1.configureStarInit("information", "station_master", false);
        //图集
        StarRecommendFragment starRecommendFragment2 = new StarRecommendFragment();
        starRecommendFragment2.configureStarInit("images", "station_master", false);
        //应援
        StarRecommendFragment starRecommendFragment3 = new StarRecommendFragment();
        starRecommendFragment3.configureStarInit("support", "station_master", false);
        //投票
        StarRecommendFragment starRecommendFragment4 = new StarRecommendFragment();
        starRecommendFragment4.configureStarInit("vote", "station_master", false);
        fragments.add(starRecommendFragment1);
        fragments.add(starRecommendFragment2);
        fragments.add(starRecommendFragment3);
        fragments.add(starRecommendFragment4);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the getTabAt calls below need
        // all five fragments; with fewer pages getTabAt returns null and setText throws.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("推荐");
        tabLayout.getTabAt(1).setText("资讯");
        tabLayout.getTabAt(2).setText("图集");
        tabLayout.getTabAt(3).setText("应援");
        tabLayout.getTabAt(4).setText("投票");


        // Disabled so the swipe gesture never triggers a refresh on this page.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);

    }

    /**
     * 监听appbar
     */
    private void setupAppBarListener() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // alpha = |bottom − 88dp| / 160dp: with the bottom edge at 248dp alpha is 1, at
                // 168dp 0.5, at 88dp 0. Because of the absolute value alpha is never negative, so
                // the small avatar and rlV are shown only when the bottom sits exactly at 88dp and
                // are hidden otherwise.
                float alpha = (Math.abs((appBarLayout.getBottom()) - DensityUtils.dp2px(StationMasterHomeActivity.this, 88.0F) * 1f) / DensityUtils.dp2px(StationMasterHomeActivity.this, 160.0F));
                rlTitle.setAlpha(alpha);
                if (alpha <= 0) {
                    cirAvatar.setVisibility(View.VISIBLE);
                    rlV.setVisibility(View.VISIBLE);
                } else {
                    // Only views currently shown are set to GONE, which skips a repeated call on
                    // every scroll step.
                    if (cirAvatar.isShown()) {
                        cirAvatar.setVisibility(View.GONE);
                    }
                    if (rlV.isShown()) {
                        rlV.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    private void setupStatusBar() {
        // The flags and the transparent colour are applied only from Android M, where light status
        // bar icons exist; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Light status bar icons, layout drawn behind the status bar
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResult(String tag, Object data) {
        super.onResult(tag, data);
        // These tags match the ones passed to getUserHomePage and toggleUserFollow. A null result
        // leaves userHome null, which keeps the follow and group chat buttons inactive.
        if ("homePageInfo".equals(tag)) {
            userHome = (UserHomeBean) data;
            if (userHome == null) {
                return;
            }
            ImageLoader.loadImage(this, userHome.getUserInfo().getHeadUrl(), ivBg);
            ImageLoader.loadImage(this, userHome.getUserInfo().getHeadUrl(), cirAvatar);
            ImageLoader.loadImage(this, userHome.getUserInfo().getHeadUrl(), cirBigAvatar);
            // Appending "" turns a null nickname or signature into the text "null" instead of
            // passing null to setText.
            tvNickname.setText(userHome.getUserInfo().getNickname() + "");
            tvBigNickname.setText(userHome.getUserInfo().getNickname() + "");
            tvSignature.setText(userHome.getUserInfo().getPersonalitySign() + "");
            tvFansCount.setText("粉丝:" + userHome.getUserInfo().getFans());
            tvIdCard.setText("ID:" + userHome.getUserInfo().getUserId());
            // isFollow picks both colour and label: true gives "已关注" in has_attention, false gives
            // "关注" in colorPrimary.
            tvAttention.setTextColor(userHome.isFollow() ? getResources().getColor(R.color.has_attention) : getResources().getColor(R.color.colorPrimary));
            tvAttention.setText(userHome.isFollow() ? "已关注" : "关注");
            // fragments may still be null here if setupWindow has not run. Each page gets its own
            // new StarHomeBean that carries only the user's id.
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    StarHomeBean t = new StarHomeBean();
                    t.setId(userHome.getUserInfo().getUserId());
                    ((StarRecommendFragment) fragment).setStarHome(t, "station_master");
                }
            }
        } else if ("attentionUser".equals(tag)) {
            AttentionBean attentionBean = (AttentionBean) data;
            // A type of 0 is shown as followed and any other value as not followed, with the same
            // colours as the home-page branch.
            tvAttention.setText(attentionBean.getType() == 0 ? "已关注" : "关注");
            tvAttention.setTextColor(attentionBean.getType() == 0 ? getResources().getColor(R.color.has_attention) : getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * onError changes nothing, so after a failure groupIds stays empty and group chat always falls
     * through to the group info page.
     */
    TIMValueCallBack<List<TIMGroupBaseInfo>> groupListCallback = new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
            if (timGroupBaseInfos == null || timGroupBaseInfos.size() == 0) {
                return;
            }

            for (TIMGroupBaseInfo info : timGroupBaseInfos) {
                groupIds.add(info.getGroupId());
            }
        }
    };

    /**
     * iv_back always finishes. Follow and group chat are ignored while userHome is null; private
     * letter does not depend on it.
     */
    @OnClick({R.id.iv_back, R.id.tv_attention, R.id.tv_group_chat, R.id.tv_personal_letter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_attention:
                if (userHome == null) {
                    break;
                }
                attentionRequest.toggleUserFollow("attentionUser", userHome.getUserInfo().getUserId() + "");
                break;
            case R.id.tv_group_chat:
                if (userHome == null) {
                    break;
                }
                // A group id of 0 or less is treated as having no group, and a toast is shown. For
                // example, id 1024 becomes "1024": if that string is in groupIds the group chat
                // opens directly, otherwise the group info page opens.
                if (userHome.getGroupId() <= 0) {
                    ToastUtils.showToast("暂未建群");
                    return;
                }
                String str = String.valueOf(userHome.getGroupId());
                if (groupIds.contains(str)) {
                    IMChatActivity.start(this, userHome.getGroupId() + "", TIMConversationType.Group);
                } else {
                    GroupInfoActivity.start(this, str);
                }
                break;
            case R.id.tv_personal_letter:
                // Uses userId from the intent rather than userHome, so this works before the home
                // data arrives. The friend request is sent first; the C2C chat opens only on
                // success, otherwise a toast is shown.
                ArrayList<TIMAddFriendRequest> request = new ArrayList<>();
                TIMAddFriendRequest addReqeust = new TIMAddFriendRequest();
                addReqeust.setIdentifier(userId);
                request.add(addReqeust);

                TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<List<TIMFriendResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtils.showToast("无法联系该用户");
                    }

                    @Override
                    public void onSuccess(List<TIMFriendResult> timFriendResults) {
                        IMChatActivity.start(context, userId, TIMConversationType.C2C);
                    }
                });
                break;
            default:
                break;
        }
    }
}
