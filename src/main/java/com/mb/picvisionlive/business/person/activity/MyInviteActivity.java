/*
 * Runs the invite screen. It loads the user's invite details and shows the invite code and
 * progress counts. It also lets the user share an invite, copy the code, view the rules, browse
 * invited friends and enter someone else's code. Requests go through a CommunityPresenter under
 * action strings, and answers return to onResult or onResultWithPage. Those callbacks fill the
 * views and pass data to an InviteView helper, which the activity uses to show and hide the rule,
 * list, code-entry and billboard panels. initViews creates the helper and presenter, and
 * onAfterCreate attaches the helper's submit and load-more listeners, which call back into the
 * presenter.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.FillInviteCodeBean;
import com.mb.picvisionlive.business.biz.bean.InviteDetailBean;
import com.mb.picvisionlive.business.biz.bean.InviteFriend;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.person.fragment.ShareDialogFragment;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;

import java.util.List;

public class MyInviteActivity extends BaseActivity {
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_my_invite_code)
    TextView tvMyInviteCode;
    @BindView(R.id.tv_invite_friends)
    TextView tvInviteFriends;
    @BindView(R.id.tv_invite_record)
    TextView tvInviteRecord;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ll_invite_rule)
    LinearLayout llInviteRule;
    @BindView(R.id.iv_invite_right_now)
    ImageView ivInviteRightNow;
    @BindView(R.id.tv_normal_right_txt)
    TextView tvNormalRightTxt;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.rl_root_invite_rule)
    RelativeLayout rlRootInviteRule;
    @BindView(R.id.tv_invite_count)
    TextView tvInviteCount;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.tv_sauce_per_count)
    TextView tvSaucePerCount;
    @BindView(R.id.tv_sauce)
    TextView tvSauce;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ll_invite_list)
    LinearLayout llInviteList;
    @BindView(R.id.rv_invite_list)
    RecyclerView rvInviteList;
    @BindView(R.id.iv_invite_list_cancel)
    ImageView ivInviteListCancel;
    @BindView(R.id.tv_total_get_friends)
    TextView tvTotalGetFriends;
    @BindView(R.id.rl_root_invite_list)
    RelativeLayout rlRootInviteList;
    @BindView(R.id.rl_root_write_invite_code)
    RelativeLayout rlRootWriteInviteCode;
    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.rl_normal_toolbar)
    RelativeLayout rlNormalToolbar;
    @BindView(R.id.et_write_invite_code)
    EditText etWriteInviteCode;
    @BindView(R.id.iv_write_invite_code_cancel)
    ImageView ivWriteInviteCodeCancel;
    @BindView(R.id.ll_write_invite_code)
    LinearLayout llWriteInviteCode;
    @BindView(R.id.iv_write_invite_code_confirm)
    ImageView ivWriteInviteCodeConfirm;
    @BindView(R.id.iv_copy_invite)
    ImageView ivCopyInvite;
    @BindView(R.id.iv_rule)
    ImageView ivRule;

    private CommunityPresenter apiPresenter;
    private ShareDialogFragment shareDialog;
    /**
     * Null until the "inviteDetail" answer arrives; the share button does nothing before then.
     */
    private InviteDetailBean inviteDetail;
    private FillInviteCodeBean fillInviteCodeResult;
    private ClipboardManager clipboardManager;
    /**
     * Last page of invited friends received. While it is null, tapping the record button fetches
     * page 1 instead of just showing the list.
     */
    private List<InviteFriend> inviteFriends;
    private InviteView inviteViewHelper;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_invite;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The helper must exist before onAfterCreate attaches its listeners and before any result
        // callback uses it.
        inviteViewHelper = new InviteView(this);
        apiPresenter = new CommunityPresenter(this);
        // Invite details are requested only here, once per creation of the activity.
        apiPresenter.getInviteDetails("inviteDetail");
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // 设置全透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        tvNormalTitle.setText("邀请有礼");
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);

        inviteViewHelper.setInviteCodeListener(new InviteView.InviteCodeListener() {
            @Override
            public void onSubmit(String input) {
                // The entered code is sent together with this device's unique id.
                apiPresenter.fillInviteCode("fillInviteCode", input, DeviceUtils.getDeviceUniqueId(MyInviteActivity.this));
            }
        });

        inviteViewHelper.setLoadMoreListener(new InviteView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests whatever page onResultWithPage last set in nextPage.
                apiPresenter.getInviteRecords("inviteRecordList", nextPage);
            }
        });
    }

    /**
     * Next invite record page to request; it is reset to 1 whenever the records are fetched from
     * the start.
     */
    private int nextPage = 1;

    /**
     * Dispatches clicks by view id; an id with no case below is ignored.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rule:
                inviteViewHelper.setRuleVisible(true);
                break;
            case R.id.iv_invite_right_now:
                if (inviteDetail != null) {
                    // The dialog is created once and then reused, with its content reset from the
                    // latest invite details on every tap.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialogFragment();
                    }
                    shareDialog.setShareContent(inviteDetail.getShareUrl(),
                            inviteDetail.getShareTitle(),
                            inviteDetail.getShareContent(),
                            inviteDetail.getShareImage(),
                            "invite");
                    shareDialog.show(getSupportFragmentManager(), "DF");
                }
                break;
            case R.id.iv_normal_left_img:
                finish();
                break;
            case R.id.tv_invite_record:
                // The first tap loads page 1, and the list is shown when that result arrives;
                // later taps only reopen the list already loaded.
                if (inviteFriends == null) {
                    nextPage = 1;
                    apiPresenter.getInviteRecords("inviteRecordList", nextPage);
                } else {
                    inviteViewHelper.setListVisible(true);
                }
                break;
            case R.id.tv_normal_right_txt:
                inviteViewHelper.setWriteCodeVisible(true);
                break;
            case R.id.iv_copy_invite:
                // The clipboard service is looked up on the first copy and kept for later copies.
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                }
                //创建ClipData对象
                ClipData clipData = ClipData.newPlainText("invite_code", tvMyInviteCode.getText().toString().trim());
                //添加ClipData对象到剪切板中
                clipboardManager.setPrimaryClip(clipData);
                // The copied text is the displayed code, trimmed of surrounding spaces.
                ToastUtils.showToast("复制成功");
                break;
        }
    }


    @Override
    public void onResult(String action, Object result) {
        super.onResult(action, result);
        if ("inviteDetail".equals(action)) {
            inviteDetail = (InviteDetailBean) result;
            // The rule text goes to the helper, while the code and the three progress counts are
            // written straight into text views as strings.
            inviteViewHelper.loadRuleHtml(inviteDetail.getRule());
            tvMyInviteCode.setText(inviteDetail.getMyInviteCode());
            tvInviteCount.setText(inviteDetail.getInviteProgress().getInviteUserCount() + "");
            tvTotalTime.setText(inviteDetail.getInviteProgress().getGetHitListCount() + "");
            tvSaucePerCount.setText(inviteDetail.getInviteProgress().getGetSauceCount() + "");
            //加载背景图
            if (!TextUtils.isEmpty(inviteDetail.getBackgroundImage())) {
                ImageLoader.loadBackground(this, inviteDetail.getBackgroundImage(), rlBg);
            }
            // The right toolbar text opens the code-entry panel. It is hidden when
            // hasFillInviteCode is empty and shown otherwise.
            if (TextUtils.isEmpty(inviteDetail.getHasFillInviteCode())) {
                tvNormalRightTxt.setVisibility(View.GONE);
            } else {
                tvNormalRightTxt.setVisibility(View.VISIBLE);
            }
        } else if ("fillInviteCode".equals(action)) {
            fillInviteCodeResult = (FillInviteCodeBean) result;
            if (fillInviteCodeResult != null) {
                UserBean userBean = UserCache.getUserBean();
                // Adds the reward to the cached user's balance; for example, a balance of 10 with
                // a reward of 5 becomes 15, and the toast reports the 5.
                userBean.setSauce(userBean.getSauce() + fillInviteCodeResult.getGetSauceCount());
                ToastUtils.showToast("您已获得" + fillInviteCodeResult.getGetSauceCount() + "酱");
            }
            // These steps run whether or not the result is null. The entry panel closes, the
            // helper receives the result, the billboard shows and the entry button is hidden.
            inviteViewHelper.setWriteCodeVisible(false);
            inviteViewHelper.onFillInviteCodeResult(fillInviteCodeResult);
            inviteViewHelper.setBillboardVisible(true);
            tvNormalRightTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResultWithPage(String action, Object result, Page page) {
        super.onResultWithPage(action, result, page);
        if ("inviteRecordList".equals(action)) {
            // nextPage moves only when the page reports a positive size; for example, pageNo 1
            // with pageSize 10 sets nextPage to 2, while pageSize 0 leaves it unchanged.
            if (page.pageSize > 0) {
                nextPage = page.pageNo + 1;
            }
            // The stored list is replaced by this page alone, and the helper also receives the
            // page number with it.
            inviteFriends = (List<InviteFriend>) result;
            inviteViewHelper.showInviteFriends(inviteFriends, page.pageNo);
            inviteViewHelper.setListVisible(true);
        }
    }
}
