/*
 * Shows another user's profile page: a collapsing header with avatar, nickname, signature, fan
 * count and ID, over four tabs with a home tab and that user's news, image sets and votes.
 * initViews reads the userId extra, creates both presenters and requests the profile. setupWindow
 * builds the pager only once that presenter exists. onResult fills the header from the
 * "homePageInfo" answer and passes the data on to each tab fragment. The follow label and the
 * private-message button call the community presenter and the IM friendship manager, and their
 * answers come back through onResult or a callback.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.business.person.fragment.StarRecommendFragment;
import com.mb.picvisionlive.business.person.fragment.UserHomeFragment;
import com.mb.picvisionlive.frame.base.adapter.FragmentListPagerAdapter;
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
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desction：普通用户主页
 */
@SuppressWarnings("unchecked")
public class NormalUserHomeActivity extends BaseActivity {

  @BindView(R.id.iv_finish) ImageView ivFinish;
  @BindView(R.id.cir_avatar) CircleImageView cirAvatar;
  @BindView(R.id.tv_nickname) TextView tvNickname;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.rl_title) RelativeLayout rlTitle;
  @BindView(R.id.toolbar_layout) CollapsingToolbarLayout toolbarLayout;
  @BindView(R.id.app_bar) AppBarLayout appBar;
  @BindView(R.id.cir_big_avatar) CircleImageView cirBigAvatar;
  @BindView(R.id.tv_big_nickname) TextView tvBigNickname;
  @BindView(R.id.tab_layout) TabLayout tabLayout;
  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.tv_attention) TextView tvAttention;
  @BindView(R.id.tv_personal_letter) TextView tvPersonalLetter;
  @BindView(R.id.iv_bg) ImageView ivBg;
  @BindView(R.id.iv_attention) ImageView ivAttention;
  @BindView(R.id.tv_tv_signature) TextView tvTvSignature;
  @BindView(R.id.tv_fans_count) TextView tvFansCount;
  @BindView(R.id.tv_id_card) TextView tvIdCard;
  /**
   * Four fragments in tab order, built in setupWindow; onResult walks this list to give each one
   * the loaded user.
   */
  private List<Fragment> fragments;
  private UserHomeBean userHomeBean;
  private CommunityPresenter attentionPresenter;
  private UserPresenter presenter;
  /**
   * Id from the launching intent; the private-message flow uses it as the friend identifier and as
   * the chat peer.
   */
  private String userId;

  @Override protected int getContentLayoutId() {
    return R.layout.activity_test;
  }

  /**
   * A logged-out caller goes to LoginActivity1, and the userId is not carried over, so the profile
   * does not open after login.
   */
  public static void start(Context context,String userId){
    if (!UserCache.hasLoggedIn()){
      Intent intent = new Intent(context, LoginActivity1.class);
      context.startActivity(intent);
    }else {
      Intent intent = new Intent(context, NormalUserHomeActivity.class);
      intent.putExtra("userId",userId);
      context.startActivity(intent);
    }
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);

    // The null check makes setup run only once, even if initViews is called again while presenter
    // is already set.
    if (presenter == null){
      userId = getIntent().getStringExtra("userId");

      presenter = new UserPresenter(this);
      attentionPresenter = new CommunityPresenter(this);

      // The answer comes back through onResult with action "homePageInfo".
      presenter.getUserHomePage("homePageInfo",userId);
    }
  }

  @Override protected void setupWindow(Bundle savedInstanceState) {
    super.setupWindow(savedInstanceState);
    // presenter is set only in initViews, so the tabs and listeners are built only if that ran
    // first; otherwise only the base setup happens.
    if (presenter == null) return;
    setupStatusBar();
    setupAppBarListener();
    fragments = new ArrayList<>();
    // Always true right after the assignment, so the four fragments are always added.
    if (fragments != null) {
      UserHomeFragment homeFragment = new UserHomeFragment();
      fragments.add(homeFragment);

      StarRecommendFragment informationFragment = new StarRecommendFragment();
      // Each recommend fragment gets a content kind ("information", "images", "vote") and the
      // "normal_user" source, and its target user comes later in onResult.
      informationFragment.configureStarInit("information", "normal_user",false);

      StarRecommendFragment starPicturesFragment = new StarRecommendFragment();
      starPicturesFragment.configureStarInit("images", "normal_user",false);

      StarRecommendFragment voteFragment = new StarRecommendFragment();
      voteFragment.configureStarInit("vote", "normal_user",false);

      fragments.add(informationFragment);
      fragments.add(starPicturesFragment);
      fragments.add(voteFragment);
    }

    FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(adapter);
    tabLayout.setupWithViewPager(viewPager);

    // Tab indexes 0–3 follow the order of fragments, so adding or reordering fragments means
    // changing these titles too; getTabAt(3) needs all four tabs.
    tabLayout.getTabAt(0).setText("主页");
    tabLayout.getTabAt(1).setText("TA发布的资讯");
    tabLayout.getTabAt(2).setText("TA发布的图集");
    tabLayout.getTabAt(3).setText("TA发布的投票");
  }

  private void setupAppBarListener() {
    appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // The title bar fades with how far the app bar bottom is from 88dp, scaled by 212dp. At
        // 1px per dp, bottom 300 gives |300−88|/212 = 1.0 (opaque) and bottom 194 gives 0.5. At
        // bottom 88 the alpha is 0 and the small avatar shows.
        float alpha = Math.abs(appBarLayout.getBottom() - DensityUtils.dp2px(NormalUserHomeActivity.this,88) * 1.0f)
            / DensityUtils.dp2px(NormalUserHomeActivity.this,212);

        rlTitle.setAlpha(alpha);

        // Only exactly 0 shows the small toolbar avatar; any other offset hides it, and the
        // isShown check skips setting GONE when it is already hidden.
        if (alpha <= 0) {
          cirAvatar.setVisibility(View.VISIBLE);
        } else {
          if (cirAvatar.isShown()) {
            cirAvatar.setVisibility(View.GONE);
          }
        }
      }
    });
  }

  private void setupStatusBar() {
    // Only on API 23 and up: the layout goes under a transparent status bar with dark status
    // icons, which needs LIGHT_STATUS_BAR from that level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      StatusBarUtils.setStatusBarColor(this, R.color.transparent);
    }
  }

  @Override public void onResult(String action, Object obj) {
    super.onResult(action, obj);

    if ("homePageInfo".equals(action)){
      // The cast relies on the presenter sending a UserHomeBean for this action; getUserInfo is
      // assumed non-null from here on.
      userHomeBean = (UserHomeBean) obj;
      if (userHomeBean != null) {
        // The same head image fills the blurred background, the small toolbar avatar and the large
        // header avatar.
        ImageLoader.loadImage(this, userHomeBean.getUserInfo().getHeadUrl(), ivBg);
        ImageLoader.loadImage(this, userHomeBean.getUserInfo().getHeadUrl(), cirAvatar);
        ImageLoader.loadImage(this, userHomeBean.getUserInfo().getHeadUrl(), cirBigAvatar);

        // The "" + prefix turns a null nickname or signature into the text "null" instead of
        // passing null to setText.
        tvNickname.setText("" + userHomeBean.getUserInfo().getNickname());
        tvBigNickname.setText("" + userHomeBean.getUserInfo().getNickname());
        tvTvSignature.setText("" + userHomeBean.getUserInfo().getPersonalitySign());
        tvFansCount.setText("粉丝:" + userHomeBean.getUserInfo().getFans());
        tvIdCard.setText("ID:" + userHomeBean.getUserInfo().getUserId());

        // Followed users get the has_attention color and the "已关注" label, others the primary color
        // and "关注".
        tvAttention.setTextColor(userHomeBean.isFollow() ? getResources().getColor(R.color.has_attention) :
            getResources().getColor(R.color.colorPrimary));
        tvAttention.setText(userHomeBean.isFollow()?"已关注":"关注");

        // fragments is null when setupWindow returned early, and then only the header is filled.
        if (fragments!=null){
          for (Fragment fragment : fragments) {
            if (fragment instanceof StarRecommendFragment){
              StarHomeBean starHomeBean = new StarHomeBean();
              // Recommend tabs get only the user's id in a StarHomeBean with the "normal_user"
              // source, while the home tab gets the whole UserHomeBean.
              starHomeBean.setId(userHomeBean.getUserInfo().getUserId());
              ((StarRecommendFragment) fragment).setStarHome(starHomeBean,"normal_user");
            }else if (fragment instanceof UserHomeFragment){
              ((UserHomeFragment) fragment).showUserHome(userHomeBean);
            }
          }
        }
      }
    }else if ("attentionUser".equals(action)){
      // This is the answer to toggleUserFollow; type 0 is shown as followed and any other value as
      // not followed.
      AttentionBean attentionBean = (AttentionBean) obj;
      tvAttention.setText(attentionBean.getType() == 0 ? "已关注" : "关注");
      tvAttention.setTextColor(attentionBean.getType() == 0 ? getResources().getColor(R.color.has_attention) :
          getResources().getColor(R.color.colorPrimary));
    }
  }

  @OnClick({R.id.iv_back, R.id.tv_attention, R.id.tv_personal_letter})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_attention:
        // Does nothing until the profile has loaded, since the id to follow comes from
        // userHomeBean.
        if (userHomeBean == null || userHomeBean.getUserInfo() == null) break;
        attentionPresenter.toggleUserFollow("attentionUser", ""+userHomeBean.getUserInfo().getUserId());
        break;
      case R.id.tv_personal_letter:
        // Sends a one-item friend request for userId through the IM friendship manager; the C2C
        // chat opens only from onSuccess, and onError does nothing.
        ArrayList<TIMAddFriendRequest> reqs = new ArrayList<>();
        TIMAddFriendRequest req = new TIMAddFriendRequest();
        req.setIdentifier(userId);
        reqs.add(req);
        TIMFriendshipManager.getInstance().addFriend(reqs, new TIMValueCallBack<List<TIMFriendResult>>() {
          @Override public void onError(int code, String desc) {
          }

          @Override public void onSuccess(List<TIMFriendResult> result) {
            onAdded(result);
          }

          public void onAdded(List<TIMFriendResult> result) {
            // Uses the activity's context field and userId rather than anything in result.
            IMChatActivity.start(NormalUserHomeActivity.this.context, NormalUserHomeActivity.this.userId, TIMConversationType.C2C);
          }
        });
        break;
    }
  }
}
