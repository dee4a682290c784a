/*
 * Drives the four panels of the invite screen (rules, invite-code entry, invited-friends list and
 * billboard), all of which live in MyInviteActivity's layout. The constructor looks up every view
 * in that activity, sets up a three-column friend grid with a footer-only SpringView, and routes
 * the close and confirm buttons to onClick. The activity shows or hides panels through the
 * set...Visible methods, passes rule HTML to loadRuleHtml and pages of friends to
 * showInviteFriends. It hears about user actions only through the two listener interfaces: a
 * submitted code goes to InviteCodeListener and the grid footer's load gesture goes to
 * LoadMoreListener.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.FillInviteCodeBean;
import com.mb.picvisionlive.business.biz.bean.InviteFriend;
import com.mb.picvisionlive.business.person.adapter.InviteFriendAdapter;
import com.mb.picvisionlive.frame.widget.GifFooter;

import java.util.ArrayList;
import java.util.List;

public class InviteView implements View.OnClickListener {
    /**
     * Same object as context, cast once so findViewById can be called on it; the constructor
     * throws ClassCastException if the context is anything other than a MyInviteActivity.
     */
    private final MyInviteActivity activity;
    private final Context context;
    //邀请规则
    private RelativeLayout ruleLayout;
    private WebView ruleWebView;
    private ImageView ruleCloseView;
    //填写邀请码
    private ImageView writeCodeConfirmView;
    private RelativeLayout writeCodeLayout;
    private EditText inviteCodeEdit;
    private ImageView writeCodeCloseView;
    //邀请好友列表
    private RecyclerView inviteList;
    private RelativeLayout listLayout;
    private ImageView listCloseView;
    //邀请排行榜
    private LinearLayout billboardLayout;
    private ImageView billboardKnowView;
 //刷新
    private SpringView springView;
    private InviteFriendAdapter inviteAdapter;
    private InviteCodeListener inviteCodeListener;
    private LoadMoreListener loadMoreListener;

    /**
     * Must run after the activity has inflated its layout, because initViews reads every view by
     * id and bindClicks throws NullPointerException if any of the five buttons came back null. The
     * order also matters, since bindClicks uses fields that initViews fills.
     */
    InviteView(Context context) {
        this.context = context;
        activity = (MyInviteActivity) this.context;
        initViews();
        bindClicks();
    }

    private void initViews() {
        initRuleViews();

        initWriteCodeViews();

        initListViews();

        initBillboardViews();
    }

    private void initBillboardViews() {
        billboardLayout = activity.findViewById(R.id.ll_wrapper_billboard_twice);
        billboardKnowView = activity.findViewById(R.id.iv_i_know);
    }

    private void initListViews() {
        listLayout = activity.findViewById(R.id.rl_root_invite_list);
        springView = activity.findViewById(R.id.spring_view);
        inviteList = activity.findViewById(R.id.rv_invite_list);
        listCloseView = activity.findViewById(R.id.iv_invite_list_cancel);
        // The adapter starts empty, and showInviteFriends later clears and fills whatever list
        // getItems returns, so that list must stay the one the adapter renders.
        inviteAdapter = new InviteFriendAdapter(context, new ArrayList<>());
        // Three columns, so a page of 9 friends fills 3 rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        inviteList.setLayoutManager(layoutManager);

        inviteList.setAdapter(inviteAdapter);

        initSpringView();
    }

    private void initSpringView() {
        // The header is disabled and onRefresh does nothing; only the footer's load-more gesture
        // does work, and it is forwarded to loadMoreListener.
        springView.setEnableHeader(false);
        springView.setEnableFooter(true);
        springView.setFooter(new GifFooter(context));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // A load-more that fires before setLoadMoreListener has been called is dropped.
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }


    /**
     * 填写邀请码
     */
    private void initWriteCodeViews() {
        writeCodeLayout = activity.findViewById(R.id.rl_root_write_invite_code);
        inviteCodeEdit = activity.findViewById(R.id.et_write_invite_code);
        writeCodeConfirmView = activity.findViewById(R.id.iv_write_invite_code_confirm);
        writeCodeCloseView = activity.findViewById(R.id.iv_write_invite_code_cancel);
    }

    /**
     * 规则的初始化
     */
    private void initRuleViews() {
        ruleLayout = activity.findViewById(R.id.rl_root_invite_rule);
        ruleWebView = activity.findViewById(R.id.webview);
        ruleCloseView = activity.findViewById(R.id.iv_cancel);
    }


    /**
     * 规则，填写邀请码，排行榜，好友列表点击
     */
    private void bindClicks() {
        ruleCloseView.setOnClickListener(this);
        writeCodeCloseView.setOnClickListener(this);
        listCloseView.setOnClickListener(this);
        writeCodeConfirmView.setOnClickListener(this);
        billboardKnowView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                setRuleVisible(false);
                break;
            case R.id.iv_write_invite_code_confirm:
                // The code is trimmed but not checked for emptiness, so an empty string still
                // reaches the listener; the panel stays open, and hiding it is left to whoever
                // handles the submit.
                String code = inviteCodeEdit.getText().toString().trim();

                if (inviteCodeListener != null) {
                    inviteCodeListener.onSubmit(code);
                }
                break;
            case R.id.iv_write_invite_code_cancel:
                setWriteCodeVisible(false);
                break;
            case R.id.iv_invite_list_cancel:
                setListVisible(false);
                break;
            case R.id.iv_i_know:
                setBillboardVisible(false);
                break;
            default:
                break;
        }
    }

    /**
     * isShown is true only when this view and all its ancestors are visible and attached. So while
     * an ancestor is hidden, a hide request leaves the layout's own visibility as it was, and a
     * show request sets VISIBLE even if it already was. The other three setters follow the same
     * pattern.
     */
    public void setRuleVisible(boolean b) {
        if (b) {
            if (!ruleLayout.isShown()) {
                ruleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (ruleLayout.isShown()) {
                ruleLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setWriteCodeVisible(boolean b) {
        if (b) {
            if (!writeCodeLayout.isShown()) {
                writeCodeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (writeCodeLayout.isShown()) {
                writeCodeLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setListVisible(boolean b) {
        if (b) {
            if (!listLayout.isShown()) {
                listLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (listLayout.isShown()) {
                listLayout.setVisibility(View.GONE);
            }
        }
    }

    public void onFillInviteCodeResult(FillInviteCodeBean object) {


    }

    public void setBillboardVisible(boolean b) {
        if (b) {
            if (!billboardLayout.isShown()) {
                billboardLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (billboardLayout.isShown()) {
                billboardLayout.setVisibility(View.GONE);
            }
        }
    }

    public void loadRuleHtml(String result) {
        // The whole markup is passed as a data payload; the charset in the MIME type makes the
        // WebView read it as UTF-8, and the null encoding means it is not treated as base64.
        ruleWebView.loadData(result, "text/html; charset=UTF-8", null);
    }

    /**
     * Pages count from 1: page 1 replaces the grid's items and any later page appends, so a page
     * of 9 followed by another page of 9 gives 18 items. A null or empty page is taken as the end
     * of the data and switches the footer off. No method of this class turns the footer back on,
     * and onFinishFreshAndLoad is not called on that path.
     */
    public void showInviteFriends(List<InviteFriend> listBeans,int page) {
        if (listBeans == null || listBeans.size()==0){
            springView.setEnableFooter(false);
        }else {
            // Ends the footer's loading state before the new items are drawn.
            springView.onFinishFreshAndLoad();
            if (inviteAdapter != null && listBeans !=null){
                if (page == 1){
                    inviteAdapter.getItems().clear();
                }
                inviteAdapter.getItems().addAll(listBeans);
                // Redraws the whole grid, whether items were replaced or appended.
                inviteAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setInviteCodeListener(InviteCodeListener inviteCodeListener) {
        this.inviteCodeListener = inviteCodeListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Receives the trimmed text of the code field each time the confirm button is tapped.
     */
    interface InviteCodeListener {
        void onSubmit(String code);
    }

    /**
     * Called each time the SpringView footer triggers a load.
     */
    interface LoadMoreListener{
        void onLoadMore();
    }
}
