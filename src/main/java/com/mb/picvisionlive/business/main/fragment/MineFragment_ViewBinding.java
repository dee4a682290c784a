/*
 * Connects MineFragment's view fields and click handler to an inflated layout. The constructor
 * looks up each id in source, casts it to the field's type and stores it on the fragment. Each
 * clickable id gets a DebouncingOnClickListener that forwards to onViewClicked. The clickable
 * views are also kept in private fields here, so that unbind can detach their listeners after it
 * nulls every fragment field. The constructor must run before the fragment reads its views. After
 * unbind, MineFragment.bindUserInfo sees a null tvBigNickname and returns without touching views.
 */
package com.mb.picvisionlive.business.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Unbinder for MineFragment; one instance serves exactly one binding, and a second unbind throws.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect that the bindings were
     * already cleared.
     */
    private MineFragment target;

    /**
     * Views that received click listeners, held so unbind can remove the listeners even after the
     * fragment fields are nulled.
     */
    private View loginRegisterView;
    private View attentionView;
    private View fansView;
    private View walletView;
    private View userInfoView;
    private View avatarView;
    private View levelPrivilegeView;
    private View myPublishView;
    private View myCollectionView;
    private View mySupportView;
    private View identificationView;
    private View settingView;
    private View normalLeftImgView;
    private View normalRightImgView;
    private View inviteView;

    /**
     * Each required lookup throws if source lacks the id, and the quoted field/method description
     * is used in that error. Binding therefore fails right away instead of leaving a null field.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.ivMineBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_bg, "field 'ivMineBg'", ImageView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        // Reused for each view that is both a field and a click target, so one lookup serves the
        // cast, the stored reference and the listener.
        View view;
        // For ids that are both a field and a click target, findRequiredView and castView are done
        // as separate steps. The uncast view is kept for unbind, and the cast one goes to the
        // fragment field.
        view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
        target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
        loginRegisterView = view;
        // A debouncing listener suppresses rapid repeat taps, so a quick double tap does not start
        // the target activity twice. Every listener in this constructor forwards the tapped view
        // to the same onViewClicked, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBigNickname = Utils.findRequiredViewAsType(source, R.id.tv_big_nickname, "field 'tvBigNickname'", TextView.class);
        target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        target.llLoginAfter = Utils.findRequiredViewAsType(source, R.id.ll_login_after, "field 'llLoginAfter'", LinearLayout.class);
        // Same pattern as above: find, cast into the field, keep the view for unbind, then attach
        // a forwarding listener.
        view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
        target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
        fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onViewClicked'");
        target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
        target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
        walletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
        target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cir_avatar, "field 'cirAvatar' and method 'onViewClicked'");
        target.cirAvatar = Utils.castView(view, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivV = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'ivV'", ImageView.class);
        target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
        // divider is declared as a plain View, so it is stored without a cast.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        view = Utils.findRequiredView(source, R.id.ll_level_privilege, "field 'llLevelPrivilege' and method 'onViewClicked'");
        target.llLevelPrivilege = Utils.castView(view, R.id.ll_level_privilege, "field 'llLevelPrivilege'", LinearLayout.class);
        levelPrivilegeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_publish, "field 'llMyPublish' and method 'onViewClicked'");
        target.llMyPublish = Utils.castView(view, R.id.ll_my_publish, "field 'llMyPublish'", LinearLayout.class);
        myPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onViewClicked'");
        target.llMyCollection = Utils.castView(view, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
        myCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_support, "field 'llMySupport' and method 'onViewClicked'");
        target.llMySupport = Utils.castView(view, R.id.ll_my_support, "field 'llMySupport'", LinearLayout.class);
        mySupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_identification, "field 'llIdentification' and method 'onViewClicked'");
        target.llIdentification = Utils.castView(view, R.id.ll_identification, "field 'llIdentification'", LinearLayout.class);
        identificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
        target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_normal_left_img, "field 'ivNormalLeftImg' and method 'onViewClicked'");
        target.ivNormalLeftImg = Utils.castView(view, R.id.iv_normal_left_img, "field 'ivNormalLeftImg'", ImageView.class);
        normalLeftImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain fields with no click handler use findRequiredViewAsType, which does the lookup and
        // cast in one call and keeps no extra reference.
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvNormalLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_normal_left_txt, "field 'tvNormalLeftTxt'", TextView.class);
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_normal_right_img, "field 'ivNormalRightImg' and method 'onViewClicked'");
        target.ivNormalRightImg = Utils.castView(view, R.id.iv_normal_right_img, "field 'ivNormalRightImg'", ImageView.class);
        normalRightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNormalRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_normal_right_txt, "field 'tvNormalRightTxt'", TextView.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        target.rlNormalToolbar = Utils.findRequiredViewAsType(source, R.id.rl_normal_toolbar, "field 'rlNormalToolbar'", RelativeLayout.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
        target.tvAttentionAcount = Utils.findRequiredViewAsType(source, R.id.tv_attention_acount, "field 'tvAttentionAcount'", TextView.class);
        target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
        target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
        // ll_invite is only a click target; MineFragment has no field for it, so only the listener
        // is attached and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the binding. It must not be called twice, because the second call throws.
     */
    @Override
    public void unbind() {
        // Copies the target to a local so it can be nulled on this object before the fragment
        // fields are cleared.
        MineFragment target = this.target;
        // A null target means unbind already ran; the throw prevents a second pass from calling
        // setOnClickListener on the nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets MineFragment.bindUserInfo see a null tvBigNickname
        // afterwards and skip all view updates.
        target.ivMineBg = null;
        target.tvUserId = null;
        target.tvLoginRegister = null;
        target.tvBigNickname = null;
        target.ivAttention = null;
        target.tvSignature = null;
        target.llLoginAfter = null;
        target.llFans = null;
        target.llAttention = null;
        target.llWallet = null;
        target.llUserInfo = null;
        target.rlTitle = null;
        target.cirAvatar = null;
        target.ivV = null;
        target.rlAvatar = null;
        target.divider = null;
        target.llLevelPrivilege = null;
        target.llMyPublish = null;
        target.llMyCollection = null;
        target.llMySupport = null;
        target.llIdentification = null;
        target.llSetting = null;
        target.ivNormalLeftImg = null;
        target.tvLevel = null;
        target.tvNormalLeftTxt = null;
        target.rlLeft = null;
        target.tvNormalTitle = null;
        target.ivNormalRightImg = null;
        target.tvNormalRightTxt = null;
        target.rlRight = null;
        target.rlNormalToolbar = null;
        target.rlHeader = null;
        target.tvFansCount = null;
        target.tvAttentionAcount = null;
        target.rlIcon = null;
        target.ivRedDot = null;

        // Removes each listener before dropping its reference, so no forwarded tap can reach
        // onViewClicked once the fragment's fields are null. Every view here was set by the
        // constructor, so none is null on the first unbind.
        loginRegisterView.setOnClickListener(null);
        loginRegisterView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        walletView.setOnClickListener(null);
        walletView = null;
        userInfoView.setOnClickListener(null);
        userInfoView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        levelPrivilegeView.setOnClickListener(null);
        levelPrivilegeView = null;
        myPublishView.setOnClickListener(null);
        myPublishView = null;
        myCollectionView.setOnClickListener(null);
        myCollectionView = null;
        mySupportView.setOnClickListener(null);
        mySupportView = null;
        identificationView.setOnClickListener(null);
        identificationView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        normalLeftImgView.setOnClickListener(null);
        normalLeftImgView = null;
        normalRightImgView.setOnClickListener(null);
        normalRightImgView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
    }
}
