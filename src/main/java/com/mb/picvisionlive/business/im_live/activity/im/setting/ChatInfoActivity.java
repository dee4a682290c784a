/*
 * Settings screen for a one-to-one chat with the user whose id arrives in the "userId" extra. It
 * fetches that user's IM profile for the header and pre-sets the pin and block switches from
 * UserCache. Pinning writes straight to the cache, while blocking first calls the IM block list
 * and saves the cache only on success. Tapping the header loads the user's home-page data once,
 * then opens a home page chosen by role. Confirming the delete dialog only sets a flag, which goes
 * back to the caller as "isClearMessage" when the screen is left by the back arrow or the back
 * key.
 */
package com.mb.picvisionlive.business.im_live.activity.im.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ImTopBean;
import com.mb.picvisionlive.business.biz.bean.UserHomeBean;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.widget.TipDialog;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 聊天信息
 * </pre>
 */

public class ChatInfoActivity extends BaseHeaderActivity {
    /**
     * Assigned by ChatInfoActivity_ViewBinding and set back to null by its unbind().
     */
    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;
    @BindView(R.id.cir_tag)
    ImageView cirTag;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.switch_top)
    SwitchCompat switchTop;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.switch_shield)
    SwitchCompat switchShield;
    @BindView(R.id.tv_delete_chat_message)
    TextView tvDeleteChatMessage;

    /**
     * Id of the chat partner; every cache lookup and IM call on this screen compares against or
     * sends this value.
     */
    private String userId;
    /**
     * One-element list holding userId, built once in initViews and reused for the profile request
     * and for both block-list calls, which all take a list.
     */
    private List<String> userIds;
    /**
     * Created on the first delete tap and shown again on later taps instead of building a new
     * dialog.
     */
    private TipDialog deleteDialog;
    /**
     * Becomes true once the user confirms deletion and is never set back to false here, so a later
     * cancel does not undo an earlier confirm.
     */
    private boolean clearMessage;
    private UserPresenter presenter;
    /**
     * Null until the home-page load succeeds; once set, header taps open the home page without
     * asking again.
     */
    private UserHomeBean userHome;

    /**
     * The context is cast to FragmentActivity, so any other kind of Context throws
     * ClassCastException. The caller gets the result under RequestCode.CLEAR_MESSAGE.
     */
    public static void start(Context mContext, String userId) {
        Intent intent = new Intent(mContext, ChatInfoActivity.class);
        intent.putExtra("userId", userId);
        ((FragmentActivity) mContext).startActivityForResult(intent, RequestCode.CLEAR_MESSAGE.requestCode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chat_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The extra must be present: with a null userId, the equals calls in setupWindow and in
        // the switch listeners throw NullPointerException whenever the cached list they walk is
        // not empty.
        userId = getIntent().getStringExtra("userId");
        userIds = new ArrayList<>();
        userIds.add(userId);
        // The request is asynchronous; profileCallback, a field set when the activity is
        // constructed, fills the avatar, nickname and signature when it returns.
        TIMFriendshipManager.getInstance().getUsersProfile(userIds, profileCallback);
        presenter = new UserPresenter(this);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // Reads userId, so initViews must have run first. If the switch listeners from
        // onAfterCreate were already attached, these setChecked calls would fire them, rewriting
        // the caches and resending the block request.
        List<ImTopBean> imTopList = UserCache.getImTopList();
        for (ImTopBean imTopBean : imTopList) {
            if (userId.equals(imTopBean.getIdentify()))
                switchTop.setChecked(true);
        }

        List<String> blockedUserIds = UserCache.getBlockedUserIds();
        for (String blockUserId : blockedUserIds) {
            if (userId.equals(blockUserId))
                switchShield.setChecked(true);
        }
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("聊天信息");
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        switchTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                List<ImTopBean> imTopList = UserCache.getImTopList();
                if (b) {
                    // The cap rejects only when six or more entries exist: with 5 pinned chats the
                    // check passes and the list grows to 6; with 6 it refuses. The
                    // setChecked(false) below re-enters this listener with b false, which removes
                    // any entry for userId and saves the list.
                    if (imTopList.size() > 5) {
                        ToastUtils.showToast("不可添加更多置顶数据");
                        compoundButton.setChecked(false);
                        return;
                    }
                    boolean isTop = false;
                    for (ImTopBean imTopBean : imTopList) {
                        if (userId.equals(imTopBean.getIdentify()))
                            isTop = true;
                    }
                    if (!isTop)
                        imTopList.add(new ImTopBean(true, userId));
                } else {
                    for (int i = 0; i < imTopList.size(); i++) {
                        ImTopBean imTopBean = imTopList.get(i);
                        if (userId.equals(imTopBean.getIdentify())) {
                            imTopList.remove(i);
                        }
                    }
                }
                // Runs for both branches, so each switch change is written back to UserCache right
                // away, with no server call.
                UserCache.setImTopList(imTopList);
            }
        });

        switchShield.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // Kept so the error handlers can detach this listener, flip the switch back and
                // reattach it; without the detach, setChecked(!b) would re-enter this method and
                // send the opposite block-list request.
                final CompoundButton.OnCheckedChangeListener listener = this;
                // A copy, so UserCache keeps its old block list until the server answers; only
                // onSuccess stores the edited copy.
                final List<String> blockedUserIds = new ArrayList<>(UserCache.getBlockedUserIds());
                if (b) {
                    boolean isBlock = false;
                    for (String blockUserId : blockedUserIds) {
                        if (userId.equals(blockUserId))
                            isBlock = true;
                    }
                    if (!isBlock)
                        blockedUserIds.add(userId);
                } else {
                    for (int i = 0; i < blockedUserIds.size(); i++) {
                        // This local shadows the field, which is why the comparison names
                        // ChatInfoActivity.this.userId.
                        String userId = blockedUserIds.get(i);
                        if (ChatInfoActivity.this.userId.equals(userId)) {
                            blockedUserIds.remove(i);
                        }
                    }
                }
                // The cache is saved only when the IM call succeeds; on error the switch is set back.
                if (b) {
                    TIMFriendshipManager.getInstance().addBlackList(userIds, new TIMValueCallBack<List<TIMFriendResult>>() {
                        @Override
                        public void onError(int i, String s) {
                            ToastUtils.showToast(s);
                            switchShield.setOnCheckedChangeListener(null);
                            switchShield.setChecked(!b);
                            switchShield.setOnCheckedChangeListener(listener);
                        }

                        @Override
                        public void onSuccess(List<TIMFriendResult> timFriendResults) {
                            UserCache.setBlockedUserIds(blockedUserIds);
                            handleFriendResults(timFriendResults);
                        }

                        public void handleFriendResults(List<TIMFriendResult> timFriendResults) {

                        }
                    });
                } else {
                    TIMFriendshipManager.getInstance().delBlackList(userIds, new TIMValueCallBack<List<TIMFriendResult>>() {
                        @Override
                        public void onError(int i, String s) {
                            ToastUtils.showToast(s);
                            switchShield.setOnCheckedChangeListener(null);
                            switchShield.setChecked(!b);
                            switchShield.setOnCheckedChangeListener(listener);
                        }

                        @Override
                        public void onSuccess(List<TIMFriendResult> timFriendResults) {
                            UserCache.setBlockedUserIds(blockedUserIds);
                            handleFriendResults(timFriendResults);
                        }

                        public void handleFriendResults(List<TIMFriendResult> timFriendResults) {

                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.ll_title, R.id.tv_delete_chat_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title:
                // The first tap only starts the request, and onResult opens the home page when the
                // data arrives. Later taps use the cached userHome directly.
                if (null == userHome)
                    presenter.getUserHomePage("homePageInfo", userId);
                else
                    initRightActions();
                break;
            case R.id.tv_delete_chat_message:
                // TipDialog.show both builds and displays the dialog, so only later taps need
                // deleteDialog.show(). Confirming just sets clearMessage; no messages are deleted
                // in this class.
                if (deleteDialog == null) {
                    deleteDialog = TipDialog.show(this, "确认删除聊天记录吗?", null, new TipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(boolean isOK) {
                            if (isOK)
                                clearMessage = true;
                        }
                    });
                } else {
                    deleteDialog.show();
                }
                break;
        }
    }

    /**
     * 拉取会员概要信息
     */
    TIMValueCallBack<List<TIMUserProfile>> profileCallback = new TIMValueCallBack<List<TIMUserProfile>>() {
        @Override
        public void onError(int code, String des) {
            ToastUtils.showToast(des);
        }

        @Override
        public void onSuccess(List<TIMUserProfile> profileList) {
            handleProfiles(profileList);
        }

        public void handleProfiles(List<TIMUserProfile> profileList) {
            // Only the first profile is read because one id was requested; a null or empty list
            // returns early and leaves the header views as the layout set them.
            if (null == profileList || profileList.size() == 0) return;
            TIMUserProfile user = profileList.get(0);
            if (null != user) {
                ImageLoader.loadAvatar(ChatInfoActivity.this, user.getFaceUrl(), cirAvatar);
                tvNickname.setText(user.getNickName());
                tvSignature.setText(user.getSelfSignature());
            }
        }
    };

    @Override
    protected void onLeftIconClick(View v) {
        // The result is set before the super call so it is in place when the activity finishes.
        initLeftActions();
        super.onLeftIconClick(v);
    }

    @Override
    public void onBackPressed() {
        initLeftActions();
        super.onBackPressed();
    }

    /**
     * Always reports RESULT_OK, even when nothing was deleted; callers tell the cases apart by the
     * "isClearMessage" extra, which is false unless deletion was confirmed.
     */
    private void initLeftActions() {
        Intent intent = new Intent();
        intent.putExtra("isClearMessage", clearMessage);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onResult(String key, Object data) {
        super.onResult(key, data);
        // Matches the key passed to getUserHomePage in onViewClicked; a null payload leaves
        // userHome null, so the next header tap asks again.
        if ("homePageInfo".equals(key)) {
            userHome = (UserHomeBean) data;
            if (null != userHome) initRightActions();
        }
    }

    /**
     * Role 1 opens StationMasterHomeActivity, and roles 0 and 3 open NormalUserHomeActivity; any
     * other role, for example 2, or missing user info opens nothing.
     */
    private void initRightActions() {
        if (null != userHome.getUserInfo()) {
            if (userHome.getUserInfo().getRole() == 1) {
                StationMasterHomeActivity.start(this, userId);
            } else if (userHome.getUserInfo().getRole() == 0 || userHome.getUserInfo().getRole() == 3) {
                NormalUserHomeActivity.start(this, userId);
            }
        }
    }
}
