/*
 * Shows the agreement text and an action button for one kind of identity verification: station
 * master when the "type" argument is 0 and anchor when it is 1. authStatus is read from UserCache
 * in initView and again in onResume. It drives updateActionButton, which sets the button's look,
 * text, clickable and selected state and may request a fresher user record or the user's group id.
 * Presenter replies arrive in onResult by tag and feed back into UserCache and the button.
 */
package com.mb.picvisionlive.business.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GroupBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.activity.StationMasterIdentificationActivity;
import com.mb.picvisionlive.business.im_live.activity.im.IMChatActivity;
import com.mb.picvisionlive.business.im_live.activity.im.group.CreateGroupActivity;
import com.mb.picvisionlive.business.im_live.activity.live.AnchorIdentificationActivity;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.fragment.BaseFragment;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.tencent.TIMConversationType;

public class IdentificationFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_identification_right_now)
    TextView tvIdentificationRightNow;

    private UserPresenter authPresenter;
    private int userType;

    private CommunityPresenter groupPresenter;

    /**
     * Must be called before the fragment's view is built, because initView reads "type" from the
     * arguments; it replaces any arguments set earlier.
     */
    public void setUserType(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_identification;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // A bundle without "type" yields 0, which selects station master.
        userType = getArguments().getInt("type");
        authPresenter = new UserPresenter(this);
        groupPresenter = new CommunityPresenter(this);
        // Each kind fetches its own agreement HTML and reads its own status field from the cached
        // user.
        if (0 == userType) {
            authPresenter.getStationAgreement("stationAuth");
            authStatus = UserCache.getUserBean().getStationmasterStatus();
        } else if (1 == userType) {
            authStatus = UserCache.getUserBean().getAnchorStatus();
            authPresenter.getAnchorAgreement("anchorAuth");
        }

        updateActionButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status is re-read from UserCache on each resume, so a change stored there while another
        // screen was open shows up here.
        if (0 == userType) {
            authStatus = UserCache.getUserBean().getStationmasterStatus();
        } else if (1 == userType) {
            authStatus = UserCache.getUserBean().getAnchorStatus();
        }
        updateActionButton();
    }

    /**
     * One of "authing", "unauthorized", "authpass" or "authfail"; any other value leaves the
     * button as it was.
     */
    String authStatus = "unauthorized";

    void updateActionButton() {

        if ("authing".equals(authStatus)) {
            tvIdentificationRightNow.setBackground(getResources().getDrawable(R.drawable.enter_app_gray_shape));
            tvIdentificationRightNow.setText("认证中");
            tvIdentificationRightNow.setClickable(false);

            // The guard stops initView and onResume, which both run on first display, from sending
            // two user-detail requests.
            if (!loadingUser) {
                authPresenter.getUserDetail("getUserDetail");
                loadingUser = true;
            }
        } else if ("unauthorized".equals(authStatus)) {
            tvIdentificationRightNow.setSelected(false);
            tvIdentificationRightNow.setText("立即认证");
        } else if ("authpass".equals(authStatus)) {
            tvIdentificationRightNow.setBackground(getResources().getDrawable(R.drawable.enter_app_shapre_blue));

            if (0 == userType) {
                tvIdentificationRightNow.setClickable(true);
                tvIdentificationRightNow.setSelected(true);
                // A cached group id of 0 means not yet known and triggers a lookup. Below 0 means
                // the lookup found no group. Above 0 is a real group, so the button just reports
                // success and stops being clickable.
                if (UserCache.getUserBean().getGroupId() == 0) {
                    groupPresenter.getGroupId("getUserImGroupIdList");
                } else if (UserCache.getUserBean().getGroupId() < 0) {
                    tvIdentificationRightNow.setText("认证成功，请请创建群");
                } else {
                    tvIdentificationRightNow.setClickable(false);
                    tvIdentificationRightNow.setText("认证成功");
                }
            } else if (1 == userType) {
                tvIdentificationRightNow.setClickable(false);
                tvIdentificationRightNow.setText("已认证");
                tvIdentificationRightNow.setSelected(true);
            }
        } else if ("authfail".equals(authStatus)) {
            tvIdentificationRightNow.setBackground(getResources().getDrawable(R.drawable.enter_app_gray_shape));
            tvIdentificationRightNow.setClickable(true);

            if (0 == userType) {
                tvIdentificationRightNow.setSelected(false);
                tvIdentificationRightNow.setText("认证失败");
            } else if (1 == userType) {
                tvIdentificationRightNow.setSelected(false);
                tvIdentificationRightNow.setText("认证失败");
            }
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }


    @OnClick(R.id.tv_identification_right_now)
    public void onViewClicked() {
        // The selected flag, not authStatus, picks the path here; updateActionButton sets it true
        // only in the approved state.
        if (!tvIdentificationRightNow.isSelected()) {
            if (0 == userType) {//站长认证
                // While one review is pending the other cannot start: a station master request is
                // refused during the anchor review, and the reverse holds below.
                if ("authing".equals(UserCache.getUserBean().getAnchorStatus())) {

                    ToastUtils.showToast("请主播认证完成之后再进行站长认证");
                } else {
                    startActivity(new Intent(getContext(), StationMasterIdentificationActivity.class));
                }
            } else if (1 == userType) {//主播认证
                if ("authing".equals(UserCache.getUserBean().getStationmasterStatus())) {

                    ToastUtils.showToast("请站长认证完成之后再进行主播认证");
                } else {
                    startActivity(new Intent(getContext(), AnchorIdentificationActivity.class));
                }
            }
        } else {//认证成功
            if (0 == userType) {//站长认证
                // Only an approved station master reaches a group action; a selected anchor button
                // does nothing here.
                if ("authpass".equals(authStatus)) {
                    // A group id of 0 or below leads to creating a group, while a positive id
                    // opens that group's chat.
                    if(UserCache.getUserBean().getGroupId() <= 0){
                        CreateGroupActivity.start(getContext());
                    }else{
                        IMChatActivity.start(getContext(), "" + UserCache.getUserBean().getGroupId(), TIMConversationType.Group);
                    }
                }
            }
        }
    }
    @Override
    public void onResult(String tag, Object data) {
        if ("stationAuth".equals(tag)) {
            String content = (String) data;
            if (!TextUtils.isEmpty(content)){
                // The agreement arrives as an HTML string and is loaded directly; empty content
                // leaves the web view untouched.
                webview.loadData(content, "text/html; charset=UTF-8", null);
            }
        } else if ("anchorAuth".equals(tag)) {
            String content = (String) data;
            if (!TextUtils.isEmpty(content)){
                webview.loadData(content, "text/html; charset=UTF-8", null);
            }
        } else if("getUserDetail".equals(tag)){
            UserBean bean = (UserBean) data;
            // The fresh record replaces the cached user, so later reads in onResume see the same
            // status.
            UserCache.setUserBean(bean);
            if(0 == userType){
                authStatus = bean.getStationmasterStatus();
            }else if(1 == userType){
                authStatus = bean.getAnchorStatus();
            }

            updateActionButton();

            // The flag is cleared only after updateActionButton, so if the status is still
            // "authing" that call sends no further request and the refresh does not loop.
            loadingUser = false;
        }else if("getUserImGroupIdList".equals(tag)){
            // A null reply leaves the cached id at 0, so the next updateActionButton asks for it
            // again.
            if(null == data){
                tvIdentificationRightNow.setText("认证成功，创建群聊");
            }else {
                GroupBean bean = (GroupBean) data;
                UserBean userBean = UserCache.getUserBean();
                if( bean.getGroupId() <= 0){
                    tvIdentificationRightNow.setText("认证成功，创建群聊");
                    // Storing -1 records that no group exists, so later calls show the create
                    // prompt without another lookup.
                    userBean.setGroupId(-1);
                }else{
                    tvIdentificationRightNow.setClickable(false);
                    tvIdentificationRightNow.setText("认证成功");
                    userBean.setGroupId(bean.getGroupId());
                }

                UserCache.setUserBean(userBean);
            }

        }
    }

    /**
     * True while a user-detail request is in flight; updateActionButton sets it and the
     * "getUserDetail" reply clears it.
     */
    private boolean loadingUser;
}
