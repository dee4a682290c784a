/*
 * Shows one parent comment with its child replies loaded page by page, and lets the user reply,
 * delete their own replies, and like the parent. The intent supplies the parent bean and a type
 * (1, 2 or 3) that picks which CommunityPresenter endpoint each request goes to. Answers come back
 * through onResult and onResultWithPage, keyed by the string tag given with each request.
 * replyTarget, content, deleteTarget and pageNo carry state from a request to its answer. A
 * global-layout listener on the window sizes the rlContainer panel to the measured keyboard
 * height.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentBean;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.CommentSonBean;
import com.mb.picvisionlive.business.biz.bean.CommentUserBean;
import com.mb.picvisionlive.business.biz.bean.LikeBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.ReplyCommentSonBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.adapter.CommentSonAdapter;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.utils.SoftKeyboardWatcher;
import com.mb.picvisionlive.frame.widget.GifFooter;
import com.mb.picvisionlive.frame.widget.TipDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentMsgListActivity extends BaseHeaderActivity implements TextView.OnEditorActionListener{
    // 1：资讯，2：支持，3：投票
    private int type;

    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.rl_contain)
    RelativeLayout rlContain;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_bottom_contain)
    RelativeLayout rlBottomContain;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    /**
     * The next page to request. It starts at 1 and becomes the server's page number plus one after
     * each non-empty page.
     */
    private int pageNo = 1;
    private CommentSonAdapter adapter;
    private CommunityPresenter presenter;
    /**
     * Taken from the "data" extra. When it is null, initViews skips the header, the first load and
     * the load-more setup.
     */
    private CommentParentBean commentParent;
    /**
     * The hint doubles as state: while it equals this text, a send posts under the parent comment;
     * onReply swaps it for a reply hint.
     */
    private String defaultHint = "评论一下......";
    /**
     * Set by a row's reply action or by a tap on the parent area, and read both when sending and
     * when the send's answer arrives. It is cleared after a successful send or on back.
     */
    private ReplyCommentSonBean replyTarget;
    /**
     * The trimmed text of the last send, kept so onResult can build the local row once the server
     * returns the new id.
     */
    private String content;
    /**
     * Loaded from UserCache on the first send; it stays null while the user is logged out.
     */
    private UserBean user;
    /**
     * The row chosen for deletion, remembered until the delete answer arrives so that row can be
     * found and removed.
     */
    private CommentSonBean deleteTarget;
    /**
     * Ensures the first three sons bundled with the parent are added to the list at most once.
     */
    private boolean sonsPreloaded = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment_msg_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The "type" and "data" keys match the extras written by start().
        commentParent = (CommentParentBean) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type", -1);

        setTitle2("全部回复");

        presenter = new CommunityPresenter(this);

        // With a parent present, the first page request goes out before the header is filled.
        if (commentParent != null) {
            initRightActions();

            ImageLoader.loadAvatar(this, commentParent.getUserInfo().getHeadUrl(), cirAvatar);
            tvNickname.setText(commentParent.getUserInfo().getNickname());
            DateUtils.setRelativeTime(tvTime, commentParent.getCreateTime());
            tvLike.setText("" + commentParent.getLikeCount());
            tvComment.setText(commentParent.getContent());

            initLeftActions();
        }
    }

    private void initLeftActions() {
        // The header is disabled, so onRefresh stays empty; only pulling up the footer asks for
        // the next page through initRightActions.
        springView.setEnableFooter(true);
        springView.setEnableHeader(false);
        springView.setFooter(new GifFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadmore() {
                initRightActions();
            }
        });
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and must exist before any page answer arrives, because
        // onResultWithPage writes straight into its item list.
        adapter = new CommentSonAdapter(this, new ArrayList<CommentSonBean>(), new OnCommentActionListener() {
            @Override
            public void onReply(int position, CommentSonBean bean) {
                // 对回复对象内部回复
                replyTarget = new ReplyCommentSonBean(-1, position, bean);

                // 更改回复框交互
                etComment.setHint("回复：" + bean.getUserInfo().getNickname());
                // Focus on the field also lets the keyboard layout listener below react, since it
                // runs only while etComment has focus.
                etComment.requestFocus();
            }

            @Override
            public void onDelete(int position, final CommentSonBean bean) {
                // 这里需要保证是自己的评论内容
                if (!UserCache.hasLoggedIn()) {
                    ToastUtils.showToast("请先登录然后再删除您的评论");
                    return;
                }

                // Only the author may delete: the cached user's id must match the row author's id
                // before the confirm dialog is shown.
                if (UserCache.getUserBean().getUserId() != bean.getUserInfo().getUserId()) {
                    ToastUtils.showToast("请选择您自己的评论进行删除");
                    return;
                }

                TipDialog.show(CommentMsgListActivity.this, "删除评论", "是否删除此条评论", new TipDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(boolean confirmed) {
                        if (confirmed) {
                            // All three delete endpoints answer under the same
                            // "supportCommentDelete" tag, so a single branch in onResult removes
                            // deleteTarget.
                            deleteTarget = bean;
                            String deleteId = bean.getId() + "";
                            if(type == 1){
                                presenter.deleteInformationComment("supportCommentDelete", deleteId);
                            }else if(type == 2){
                                presenter.deleteSupportComment("supportCommentDelete", deleteId);
                            }else if(type == 3){
                                presenter.deleteVoteComment("supportCommentDelete", deleteId);
                            }

                        }
                    }
                });
            }
        });
        rvComment.setAdapter(adapter);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        etComment.setOnEditorActionListener(this);
    }

    /**
     * Requests page pageNo of the parent's child replies. The id of the owning item (information,
     * support or vote) is chosen by type, and every request uses the tag "CommentSonList".
     */
    private void initRightActions() {
        if(1 == type){
            presenter.getInformationSonComments("CommentSonList",  commentParent.getInformationId() + "", commentParent.getId() + "", pageNo + "");
        }else if(2 == type){
            presenter.getSupportSonComments("CommentSonList",  commentParent.getSupportId() + "", commentParent.getId() + "", pageNo + "");
        }else if(3 == type){
            presenter.getVoteSonComments("CommentSonList",  commentParent.getVoteId() + "", commentParent.getId() + "", pageNo + "");
        }

    }

    @Override
    public void onResultWithPage(String tag, Object arg, Page info) {
        // The footer spinner is stopped first, so it also ends on an empty page.
        springView.onFinishFreshAndLoad();
        if ("CommentSonList".equals(tag)) {
            List<CommentSonBean> list = (List<CommentSonBean>) arg;

            // 在第一页填入预加载的子评论
            appendPreloadedSons();

            // On an empty page the preloaded rows are still shown, and pageNo stays unchanged, so
            // the next pull repeats the same page.
            if (list == null || list.size() == 0) {
                adapter.notifyDataSetChanged();
                return;
            }

            // For example, when the server reports page 1, the next pull asks for page 2.
            pageNo = info.pageNo + 1;
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the first three sons bundled with the parent at the head of the list, before the first
     * loaded page. A parent with fewer than three sons adds nothing; one with five adds only
     * indices 0 to 2.
     */
    void appendPreloadedSons() {
        if (commentParent != null && commentParent.getSonList() != null && commentParent.getSonList().size() >= 3 && !sonsPreloaded) {
            List<CommentSonBean> subList = commentParent.getSonList().subList(0, 3);
            adapter.getItems().addAll(subList);
            sonsPreloaded = true;
        }
    }

    @Override
    public void onFailure(String tag, Throwable e) {
        // Stops the footer spinner after a failed request, so the user can pull again.
        super.onFailure(tag, e);
        springView.onFinishFreshAndLoad();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the keyboard's send action is handled; any other action returns false and keeps its
        // default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            content = etComment.getText().toString().trim();

            if (user == null) {
                user = UserCache.getUserBean();
            }

            // A logged-out user is sent to the login screen and the event is consumed, so nothing
            // is posted.
            if (user == null) {
                startActivity(new Intent(this, LoginActivity1.class));

                return true;
            }

            // Text that is empty after trimming, such as "   ", is refused with a toast.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("内容不能为空");
                return true;
            }

            SoftKeyboardWatcher.showKeyboardSafely(this);

            // With the default hint, the reply goes under the parent id. With a reply hint and a
            // target, it goes under the chosen son's id. A reply hint without a target sends
            // nothing, yet the event still counts as handled.
            if (defaultHint.equals(etComment.getHint().toString())) {
                if(1 == type){
                    presenter.releaseInformationComment("son_commentInfo", commentParent.getInformationId() + "", commentParent.getId() + "", content, DeviceUtils.getDeviceUniqueId(this));
                }else if(2 == type){
                    presenter.releaseSupportComment("son_commentInfo", commentParent.getSupportId() + "", commentParent.getId() + "", content, DeviceUtils.getDeviceUniqueId(this));
                }else if(3 == type){
                    presenter.releaseVoteComment("son_commentInfo", commentParent.getVoteId() + "", commentParent.getId() + "", content, DeviceUtils.getDeviceUniqueId(this));
                }

            } else if (replyTarget != null) {
                // The son's own id becomes the parent id of the new comment, which threads the
                // reply under that row.
                long pid = replyTarget.getCommentSonBean().getId();
                if(1 == type){
                    presenter.releaseInformationComment("son_commentInfo", commentParent.getInformationId() + "", pid + "", content, DeviceUtils.getDeviceUniqueId(this));
                }else if(2 == type){
                    presenter.releaseSupportComment("son_commentInfo", commentParent.getSupportId() + "", pid + "", content, DeviceUtils.getDeviceUniqueId(this));
                }else if(3 == type){
                    presenter.releaseVoteComment("son_commentInfo", commentParent.getVoteId() + "", pid + "", content, DeviceUtils.getDeviceUniqueId(this));
                }

            }

            handled = true;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen when text has been typed or no reply is pending. With an empty
        // field and a reply hint, the first back only cancels the reply and restores the default
        // hint.
        String contentString = etComment.getText().toString().trim();
        if (!TextUtils.isEmpty(contentString) || defaultHint.equals(etComment.getHint().toString())) {
            super.onBackPressed();
        } else {
            replyTarget = null;
            etComment.setHint(defaultHint);
        }
    }

    /**
     * Handles three tags. A posted comment is turned into a local row at the top. A like answer
     * adjusts the shown count. A delete answer removes deleteTarget from the list.
     */
    @Override
    public void onResult(String tag, Object arg) {
        super.onResult(tag, arg);
        if ("son_commentInfo".equals(tag)) {
            CommentBean commentBean = (CommentBean) arg;

            // 评论成功后处理
            etComment.setHint(defaultHint);

            // The new row is built from the cached user, the saved content and the id returned by
            // the server, so no reload is needed.
            if (replyTarget != null) {
                if (user == null) {
                    user = UserCache.getUserBean();
                }

                CommentUserBean commentUserBean = new CommentUserBean(user.getUserId(), user.getNickname(), user.getHeadUrl());
                CommentSonBean commentSonBean = new CommentSonBean(commentBean.getId(), commentUserBean, null, content, System.currentTimeMillis());

                // A reply position other than -1 means the target came from a row, so that row's
                // author is recorded as the person being answered.
                if (replyTarget.getReplyPos() != -1) {
                    // 内部子回复
                    commentSonBean.setReplyUserInfo(adapter.getItems().get(replyTarget.getReplyPos()).getUserInfo());
                    commentSonBean.setUserInfo(commentUserBean);

                    adapter.getItems().add(0, commentSonBean);
                } else {
                    // 对整体主评论的回复
                    if (adapter.getItems().size() == 0) {
                        // Adding to an empty list and inserting at index 0 give the same result,
                        // so the new row always ends up at position 0, which matches
                        // notifyItemInserted(0).
                        adapter.getItems().add(commentSonBean);
                    } else {
                        adapter.getItems().add(0, commentSonBean);
                    }
                }

                adapter.notifyItemInserted(0);
            } else {
                // Without a target, the row is built from the user cached by onEditorAction.
                CommentUserBean commentUserBean = new CommentUserBean(user.getUserId(), user.getNickname(), user.getHeadUrl());
                CommentSonBean commentSonBean = new CommentSonBean(commentBean.getId(), commentUserBean, null, content, System.currentTimeMillis());

                // 外部直接回复
                commentSonBean.setUserInfo(commentUserBean);

                adapter.getItems().add(0, commentSonBean);
                adapter.notifyItemInserted(0);
            }

            // Clearing the target and the text returns the input to its default state for the next
            // comment.
            replyTarget = null;
            etComment.setText("");
        }else if("operationLike".equals(tag)){
            LikeBean likeBean = (LikeBean) arg;
            // The count is read back from the label itself. For example, "12" with answer type 0
            // becomes "13" and is marked selected; any other type gives "11".
            Integer likeCount = Integer.valueOf(tvLike.getText().toString().trim());
            if(likeBean.getType() == 0){
                tvLike.setText((likeCount + 1) + "");
                tvLike.setSelected(true);
            }else{
                tvLike.setSelected(false);
                tvLike.setText((likeCount - 1) + "");
            }
        }else if("supportCommentDelete".equals(tag)){
            if (deleteTarget != null) {
                // The row is looked up by identity or equals at answer time, since rows inserted
                // above it may have moved its position; when it is not found, nothing changes.
                int index = adapter.getItems().indexOf(deleteTarget);
                if (index >= 0) {
                    adapter.getItems().remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }
        }
    }

    /**
     * Implemented in setupWindow and handed to CommentSonAdapter; each callback receives the row
     * position with the tapped son comment.
     */
    public interface OnCommentActionListener {
        void onReply(int sonPosition, CommentSonBean comment);
        void onDelete(int sonPosition, CommentSonBean comment);
    }

    //*************************对软键盘高度监听 START****************************/

    // 获取软键盘的高度, 记录
    private int keyboardHeight = -1;

    /**
     * Runs on every layout of the window while the input has focus. The keyboard height is the
     * root view height minus the bottom of the visible frame.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (etComment.hasFocus()) {
                Rect r = new Rect();
                // 获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // 获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // 此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                // Once a height above 150 px is recorded, the panel is shown only while the
                // keyboard covers at least 150 px. For example, a 1920 px root with bottom at 1100
                // gives 820 and shows it; a bottom at 1900 gives 20 and hides it.
                if (keyboardHeight > 150) {
                    if (screenHeight - r.bottom < 150) {
                        rlContainer.setVisibility(View.GONE);
                    } else {
                        rlContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Until a height above 150 px is seen, each pass records the current
                    // difference, sizes the panel to it and hides the panel. A pass made before
                    // the keyboard opens therefore records a small value that is measured again
                    // later.
                    keyboardHeight = heightDifference;
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
                    linearParams.height = keyboardHeight;
                    rlContainer.setLayoutParams(linearParams);
                    rlContainer.setVisibility(View.GONE);
                }
            }
        }
    };

    //*************************对软键盘高度监听 END****************************/

    @OnClick({R.id.cir_avatar, R.id.rl_contain, R.id.tv_like})
    public void onViewClicked(View view) {
        // rl_contain and tv_like have cases here; the avatar is bound to this method too but has
        // no case.
        switch (view.getId()) {
            case R.id.rl_contain:
                // A placeholder son carrying the parent's id marks the whole parent as the target.
                // The hint stays at its default, so a send goes down the parent branch.
                CommentSonBean commentSonBean = new CommentSonBean(commentParent.getId(), null, null, "", 0);
                replyTarget = new ReplyCommentSonBean(-1, -1, commentSonBean);
                etComment.requestFocus();
                break;
            case R.id.tv_like:
                // Each type likes through its own endpoint: 1 information, 2 support, 3 vote comments.
                if(3 == type) {
                    presenter.toggleVoteCommentLike("operationLike", commentParent.getId() + "", DeviceUtils.getDeviceUniqueId(this));
                }else if(2 == type){
                    presenter.toggleSupportCommentLike("operationLike", commentParent.getId() + "", DeviceUtils.getDeviceUniqueId(this));
                }else{
                    presenter.toggleInformationCommentLike("operationLike", commentParent.getId() + "", DeviceUtils.getDeviceUniqueId(this));
                }

                break;
        }
    }

    /**
     * Packs the type and parent under the keys that initViews reads.
     */
    public static void start(Context context, int type, CommentParentBean commentParentBean) {
        Intent intent = new Intent(context, CommentMsgListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", commentParentBean);
        context.startActivity(intent);
    }
}
