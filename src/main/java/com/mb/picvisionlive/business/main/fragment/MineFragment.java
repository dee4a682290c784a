/*
 * Shows the user's profile header and a set of entry rows, and routes taps on them to other
 * screens. Every profile view is filled in bindUserInfo, either from a UserBean or in a logged-out
 * layout when the bean is null. That method is reached from initListener, from onResume (only when
 * logged in), from onActivityResult, and from outside callers through refreshUserInfo. UserCache
 * is the shared state read throughout: login status, the cached bean, the level and the red-dot
 * flag. Every tap goes through onViewClicked, which sends a logged-out user to login before any
 * destination is chosen.
 */
package com.mb.picvisionlive.business.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.activity.IdentificationActivity;
import com.mb.picvisionlive.business.common.activity.SearchActivity;
import com.mb.picvisionlive.business.im_live.activity.im.MessageListActivity;
import com.mb.picvisionlive.business.person.activity.LevelPrivilegeActivity;
import com.mb.picvisionlive.business.person.activity.MyAttentionActivity;
import com.mb.picvisionlive.business.person.activity.MyCollectionActivity;
import com.mb.picvisionlive.business.person.activity.MyFansActivity;
import com.mb.picvisionlive.business.person.activity.MyInviteActivity;
import com.mb.picvisionlive.business.person.activity.MyPublishActivity;
import com.mb.picvisionlive.business.person.activity.MySupportActivity;
import com.mb.picvisionlive.business.person.activity.MyWalletActivity;
import com.mb.picvisionlive.business.person.activity.PersonalInfoActivity;
import com.mb.picvisionlive.business.person.activity.SettingActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.BannerRouter;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的页面
 * <p>
 * {@link com.mb.picvisionlive.business.im_live.activity.im.MessageListActivity}
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.ll_level_privilege)
    LinearLayout llLevelPrivilege;
    @BindView(R.id.ll_my_publish)
    LinearLayout llMyPublish;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.ll_my_support)
    LinearLayout llMySupport;
    @BindView(R.id.ll_identification)
    LinearLayout llIdentification;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;
    @BindView(R.id.iv_v)
    ImageView ivV;
    @BindView(R.id.tv_big_nickname)
    TextView tvBigNickname;
    @BindView(R.id.ll_login_after)
    LinearLayout llLoginAfter;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_attention_acount)
    TextView tvAttentionAcount;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.tv_normal_right_txt)
    TextView tvNormalRightTxt;
    @BindView(R.id.tv_normal_left_txt)
    TextView tvNormalLeftTxt;
    @BindView(R.id.rl_normal_toolbar)
    RelativeLayout rlNormalToolbar;
    @BindView(R.id.iv_mine_bg)
    ImageView ivMineBg;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;

    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;

    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;

    /**
     * Layout resource supplied to BaseFragment; every id bound in MineFragment_ViewBinding must
     * exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Clears the toolbar title and does a first bind from the cache. If the cache holds no bean,
     * the null branch of bindUserInfo shows the login prompt and zero counts.
     */
    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);

        tvNormalTitle.setText("");

        bindUserInfo(UserCache.getUserBean());
    }

    /**
     * Reads the level from UserCache, not from the bean given to bindUserInfo, so a
     * refreshUserInfo call with a different bean still shows the cached level.
     */
    private void updateLevel() {
        if (!UserCache.hasLoggedIn()) {
            tvLevel.setVisibility(View.INVISIBLE);
        } else {
            int level = UserCache.getUserBean().getLevel();
            // The empty-string prefix turns the int into text, for example level 5 shows "5".
            // Passing the int directly to setText would be treated as a string resource id.
            tvLevel.setText("" + level);
        }
    }

    /**
     * ll_user_info and tv_login_register are wired here but have no case in the switch. When
     * logged in, tapping them does nothing; when logged out, they open login like every other id.
     */
    @OnClick({R.id.ll_wallet, R.id.ll_level_privilege, R.id.ll_my_publish, R.id.ll_my_collection, R.id.ll_my_support, R.id.ll_identification
            , R.id.ll_setting, R.id.ll_fans, R.id.ll_attention, R.id.cir_avatar, R.id.iv_normal_left_img, R.id.iv_normal_right_img, R.id.ll_invite
            , R.id.tv_login_register, R.id.ll_user_info})
    public void onViewClicked(View view) {
        // The login check comes before the switch, so no destination screen can be opened without
        // a logged-in user.
        if (!UserCache.hasLoggedIn()) {
            BannerRouter.startLoginActivity(getActivity());
        } else {
            // There is no default case: an id without a case is silently ignored.
            switch (view.getId()) {
                case R.id.ll_wallet:
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                    break;
                case R.id.ll_level_privilege:
                    startActivity(new Intent(getActivity(), LevelPrivilegeActivity.class));
                    break;
                case R.id.ll_my_publish:
                    startActivity(new Intent(getActivity(), MyPublishActivity.class));
                    break;
                case R.id.ll_my_collection:
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                    break;
                case R.id.ll_my_support:
                    startActivity(new Intent(getActivity(), MySupportActivity.class));
                    break;
                case R.id.ll_identification:
                    startActivity(new Intent(getActivity(), IdentificationActivity.class));
                    break;
                case R.id.ll_setting:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case R.id.ll_fans:
                    startActivity(new Intent(getActivity(), MyFansActivity.class));
                    break;
                case R.id.ll_attention:
                    startActivity(new Intent(getActivity(), MyAttentionActivity.class));
                    break;
                case R.id.cir_avatar:
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                    break;
                case R.id.iv_normal_left_img:  //搜索
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    break;
                case R.id.iv_normal_right_img:  //消息
                    startActivity(new Intent(getActivity(), MessageListActivity.class));
                    break;
                case R.id.ll_invite:
                    startActivity(new Intent(getActivity(), MyInviteActivity.class));
                    break;
            }
        }
    }

    /**
     * Public hook that lets other components push a freshly fetched bean into this page; it
     * applies the same guards as every internal bind.
     */
    public void refreshUserInfo(UserBean userBean) {
        bindUserInfo(userBean);
    }

    /**
     * Fills the header from userBean, or switches to the logged-out layout when it is null.
     */
    private void bindUserInfo(UserBean userBean) {
        // Returns early if the fragment is detached, so a late refresh from outside touches no
        // views.
        if (isDetached()) {
            return;
        }
        // tvBigNickname is null before binding and after MineFragment_ViewBinding.unbind, so it
        // serves as the check that the view fields are usable.
        if (tvBigNickname == null) {
            return;
        }
        if (userBean != null) {
            // The same head URL feeds both the round avatar and the page background image.
            ImageLoader.loadAvatar(getActivity(), userBean.getHeadUrl(), cirAvatar);
            tvBigNickname.setText(userBean.getNickname());

            ImageLoader.loadBackground(getActivity(), userBean.getHeadUrl(), ivMineBg);

            // Only the exact status "authpass" shows the ivV badge; any other value, including
            // null, hides it.
            if ("authpass".equals(userBean.getStationmasterStatus())) {
                ivV.setVisibility(View.VISIBLE);
            } else {
                ivV.setVisibility(View.GONE);
            }

            tvUserId.setText("ID: " + userBean.getUserId());

            tvSignature.setText(userBean.getPersonalitySign());

            // The level text comes from UserCache here; the visibility line below then makes it
            // shown.
            updateLevel();

            // Swaps the login prompt for the logged-in block; the null branch below reverses this
            // pair.
            tvLoginRegister.setVisibility(View.GONE);
            llLoginAfter.setVisibility(View.VISIBLE);

            //登录时显示
            tvUserId.setVisibility(View.VISIBLE);
            tvLevel.setVisibility(View.VISIBLE);

            // Concatenation turns the counts into text, for example 12 fans shows "12".
            tvFansCount.setText(userBean.getFans() + "");
            tvAttentionAcount.setText(userBean.getFollow() + "");

        } else {
            // Logged-out layout: the badge, level, ID and logged-in block are hidden and both
            // counts are reset to "0". Nickname, signature and images keep whatever was last set.
            ivV.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
            tvUserId.setVisibility(View.GONE);
            llLoginAfter.setVisibility(View.GONE);
            tvLoginRegister.setVisibility(View.VISIBLE);
            tvFansCount.setText("0");
            tvAttentionAcount.setText("0");
        }
    }

    /**
     * Rebinds from the cache on every return to this page, but only when logged in. The red dot is
     * updated either way, from UserCache.isRefreshNeeded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserCache.hasLoggedIn()) {
            bindUserInfo(UserCache.getUserBean());
        }
        if (UserCache.isRefreshNeeded()) {
            ivRedDot.setVisibility(View.VISIBLE);
        } else {
            ivRedDot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10102 with RESULT_OK triggers a rebind from the cache; any other
        // result leaves the views unchanged.
        if (requestCode == 10102 && resultCode == Activity.RESULT_OK) {
            bindUserInfo(UserCache.getUserBean());
        }
    }
}
