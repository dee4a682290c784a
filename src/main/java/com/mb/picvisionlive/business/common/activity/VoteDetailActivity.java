/*
 * Shows one vote's detail page: a RecyclerView whose first three rows are wrapper items, plus a
 * bottom comment box and a like counter. initViews sends three presenter requests, each tagged
 * with a name string, and onResult and onResultWithPage route every reply by that name into fields
 * and the adapter. The comment-row listener methods record which comment an action targets (row
 * position plus reply index), so the later result can update that same object. The comment box's
 * hint also serves as state: the default hint means a top-level comment, and any other hint means
 * a reply to replyComment. A global layout listener measures the soft keyboard once and sizes
 * rlContainer to match it.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentBean;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.CommentSonBean;
import com.mb.picvisionlive.business.biz.bean.CommentUserBean;
import com.mb.picvisionlive.business.biz.bean.JubaoBean;
import com.mb.picvisionlive.business.biz.bean.LikeBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.ReplyCommentBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.biz.bean.VoteDetailBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.adapter.VoteAdapter;
import com.mb.picvisionlive.business.common.adapter.viewholder.holder.CommentHolder;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.utils.SoftKeyboardWatcher;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;
import com.mb.picvisionlive.frame.widget.JubaoDialog;
import com.mb.picvisionlive.frame.widget.SharePopupWindow;
import com.mb.picvisionlive.frame.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's result sink and as the listener for the editor's send action,
 * comment-row actions and share-popup actions.
 */
public class VoteDetailActivity extends BaseActivity implements TextView.OnEditorActionListener, CommentHolder.CommentActionListener, SharePopupWindow.ShareActionListener {
    private static final String TAG = VoteDetailActivity.class.getSimpleName();

    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.rl_bottom_contain)
    RelativeLayout rlBottomContain;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    private String voteId;

    /**
     * Comment chosen in the delete dialog, set only after confirmation; the supportCommentDelete
     * result reads it to decide which row to change.
     */
    private ReplyCommentBean pendingDelete;
    private JubaoDialog jubaoDialog;
    private SharePopupWindow sharePopup;

    private CommunityPresenter presenter;
    private UserBean currentUser;
    private VoteDetailBean voteDetail;
    private LinearLayoutManager layoutManager;
    private VoteAdapter adapter;
    private ArrayList<WrapperBean> wrapperList;
    /**
     * Set together with likedPosition by onLikeClick and read when the operationLike result
     * arrives; likedPosition starts at 0.
     */
    private CommentParentBean likedComment;
    private int likedPosition;
    /**
     * Reply target set by onSubCommentClick; null means there is no reply target, and
     * onBackPressed clears it.
     */
    private ReplyCommentBean replyComment;
    /**
     * Trimmed text captured on send and reused when the server result arrives to build the local
     * comment object, because the box is cleared only after that result.
     */
    private String commentText;
    private List<JubaoBean> jubaoReasons;

    /**
     * Page to request next; it starts at 1 and becomes pageNo + 1 after each page result, so a
     * failed load retries the same page.
     */
    private int nextPage = 1;
    /**
     * Compared with equals against the current hint to tell top-level mode from reply mode, so the
     * hint text and this string must match exactly.
     */
    private String defaultHint = "评论一下......";
    /**
     * Stays -1 until the layout listener first measures the keyboard; once it is above 150, the
     * listener only toggles rlContainer's visibility.
     */
    private int keyboardHeight = -1;//键盘高度

    /**
     * The "id" extra is read back in initViews as voteId.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //api 23及以上才修改状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_vote_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        voteId = getIntent().getStringExtra("id");
        presenter = new CommunityPresenter(this);
        // The three tags used here are the names that onResult and onResultWithPage check, and the
        // device id is sent with the detail and like requests.
        presenter.getVoteDetails("voteDetail", voteId, DeviceUtils.getDeviceUniqueId(this));
        presenter.getVoteParentComments("infoCommentParentList", voteId, nextPage + "");
        presenter.getReportReasonList("jubaoReasonList", "information");
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // Keeps the title bar background fully opaque, so the scroll listener below fades only the
        // title text.
        if (rlTitle.getBackground().getAlpha() != 255) {
            rlTitle.getBackground().setAlpha(255);
        }
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While row 0 is laid out, the title alpha is 1 minus bottom/height. For example,
                // a 600px header whose bottom is at 150 gives 1 - 0.25 = 0.75. Once row 0 is
                // scrolled out of the layout, the alpha is set to 1.
                View view = VoteDetailActivity.this.layoutManager.findViewByPosition(0);

                if (view != null) {
                    float height = view.getHeight();
                    float bottom = view.getBottom();
                    float bottomPercent = bottom / height;
                    VoteDetailActivity.this.tvNormalTitle.setAlpha(1.0f - bottomPercent);
                } else {
                    if (VoteDetailActivity.this.tvNormalTitle.getAlpha() != 1.0f) {
                        VoteDetailActivity.this.tvNormalTitle.setAlpha(1.0f);
                    }
                }
            }
        });
        initSpringView();
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        // The list must exist before the adapter is built, because the adapter receives this list.
        initWrapperList();
        adapter = new VoteAdapter(this, wrapperList, this);
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        etComment.setOnEditorActionListener(this);
    }

    /**
     * Creates three WrapperBean items with indexes 0, 1 and 2; the detail result fills them, and
     * comment pages go in from the last index.
     */
    private void initWrapperList() {
        wrapperList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            wrapperList.add(new WrapperBean(i));
        }
    }

    @OnClick({R.id.iv_normal_left_img, R.id.iv_normal_right_img, R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                finish();
                break;
            case R.id.iv_normal_right_img:
                // Sharing and liking need the loaded detail, so clicks before the voteDetail
                // result does nothing.
                if (voteDetail != null) {
                    showShareDialog(ivNormalRightImg, voteDetail.getId() + "", voteDetail.getTitle(), "这个作品超棒！一起来支持下吧！", voteDetail.getCoverImage());
                }
                break;
            case R.id.tv1:
                if (voteDetail != null) {
                    presenter.likeVote("informationLike", voteDetail.getId() + "", DeviceUtils.getDeviceUniqueId(this));
                }
                break;
        }
    }

    private void showShareDialog(View view, String id, String title, String content, String imgPath) {
        // A new popup is built on each click with the "vote" type; this activity receives its
        // share-action callbacks.
        sharePopup = new SharePopupWindow(this, this, view, id, title, content, imgPath, "vote");
        sharePopup.setJubaoShoucangVisible(true);
        sharePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void initSpringView() {
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        springView.setEnableFooter(true);
        // Pull-to-refresh is off, which is why onRefresh is empty; only the footer loads more.
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // Requests nextPage; onResultWithPage turns the footer off after the last page.
                presenter.getVoteParentComments("infoCommentParentList", voteId, nextPage + "");
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action is consumed; other actions return false and are left to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            commentText = etComment.getText().toString().trim();
            // The user is loaded from the cache the first time; if it is still null, the login
            // screen opens and the typed text stays in the box.
            if (currentUser == null) {
                currentUser = UserCache.getUserBean();
            }
            if (currentUser == null) {
                startActivity(new Intent(this, LoginActivity1.class));
            } else if (TextUtils.isEmpty(commentText)) {
                ToastUtils.showToast("内容不能为空");
            } else {
                SoftKeyboardWatcher.showKeyboardSafely(this);
                if (defaultHint.equals(etComment.getHint().toString())) {//一级评论
                    // "0" is sent as the parent id for a top-level comment.
                    presenter.releaseVoteComment("parent_commentInfo", voteId, "0", commentText, DeviceUtils.getDeviceUniqueId(this));
                } else {//二级评论
                    if (replyComment != null) {
                        long replyId;
                        // A replyPos of -1 means the reply goes to the parent comment itself;
                        // otherwise the id of that child is used. For example, replyPos 2 replies
                        // to the third child in the list.
                        if (replyComment.getReplyPos() != -1) {
                            CommentSonBean son = replyComment.getCommentParentBean().getSonList().get(replyComment.getReplyPos());
                            replyId = son.getId();
                        } else {
                            replyId = replyComment.getCommentParentBean().getId();
                        }
                        presenter.releaseVoteComment("son_commentInfo", voteId, replyId + "", commentText, DeviceUtils.getDeviceUniqueId(this));
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press with an empty box in reply mode only leaves reply mode; the next
        // back press closes the screen.
        if (TextUtils.isEmpty(etComment.getText().toString().trim()) && !defaultHint.equals(etComment.getHint().toString())) {
            //清空回复信息，更改hint文字内容
            replyComment = null;
            etComment.setHint(defaultHint);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResult(String apiName, Object data) {
        if ("voteDetail".equals(apiName)) {
            voteDetail = ((VoteDetailBean) data);
            tvNormalTitle.setText(voteDetail.getTitle());
            tv1.setText(voteDetail.getLikeCount() + "");
            tv2.setText(voteDetail.getCommentCount() + "");
            tv1.setSelected(voteDetail.isLike());
            tv1.setTextColor(voteDetail.isLike() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.gray_999999));

            //详情
            ArrayList<WrapperBean> items = new ArrayList<>();
            // Rebuilds the rows into a new list before clear and addAll. Rows other than index 2
            // receive the detail object, and row 2's data is reset to an empty list.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                WrapperBean wrapper = (WrapperBean) adapter.getItems().get(i);
                if (i != 2) {
                    wrapper.data = data;
                    items.add(wrapper);
                } else {
                    wrapper.data = new ArrayList<>();
                    items.add(wrapper);
                }
            }
            adapter.getItems().clear();
            adapter.getItems().addAll(items);
            adapter.notifyDataSetChanged();
        } else if ("son_commentInfo".equals(apiName)) {//添加二级评论
            CommentBean comment = (CommentBean) data;
            // Resetting the hint returns the box to top-level mode for the next send.
            etComment.setHint(defaultHint);
            if (replyComment != null) {
                if (currentUser == null) {
                    currentUser = UserCache.getUserBean();
                }
                CommentUserBean userInfo = new CommentUserBean(currentUser.getUserId(), currentUser.getNickname(), currentUser.getHeadUrl());
                CommentSonBean son = new CommentSonBean(comment.getId(), userInfo, null, commentText, System.currentTimeMillis());

                List<CommentSonBean> sonList;
                // When replying to a child, the new child records the replied-to user and goes to
                // the front. When replying to the parent, the list is created if it is null, and
                // the new child also goes first.
                if (replyComment.getReplyPos() != -1) {
                    sonList = replyComment.getCommentParentBean().getSonList();
                    son.setReplyUserInfo(sonList.get(replyComment.getReplyPos()).getUserInfo());
                    son.setUserInfo(userInfo);
                    sonList.add(0, son);
                } else {
                    sonList = replyComment.getCommentParentBean().getSonList();
                    if (sonList == null) sonList = new ArrayList<>();
                    if (sonList.size() == 0) {
                        sonList.add(son);
                    } else {
                        sonList.add(0, son);
                    }
                }

                replyComment.getCommentParentBean().setSonList(sonList);
                // The updated parent goes back to the adapter at the row position recorded when
                // the reply started.
                adapter.addComment(replyComment.getPosition(), replyComment.getCommentParentBean());
            }
            etComment.setText("");
        } else if ("parent_commentInfo".equals(apiName)) {//添加一级评论
            CommentBean comment = (CommentBean) data;
            CommentUserBean userInfo = new CommentUserBean(currentUser.getUserId(), currentUser.getNickname(), currentUser.getHeadUrl());
            CommentParentBean parent = new CommentParentBean(comment.getId(), userInfo, commentText);
            // The new top-level comment is built locally from the returned id, the current user
            // and the saved text, then given to the adapter with index 0.
            adapter.updateComment(0, parent);
            etComment.setText("");
        } else if ("operationLike".equals(apiName)) {//点赞
            if (likedComment != null && likedPosition >= 0) {
                // The like call is a toggle, and the result type tells the direction: 0 means
                // liked (for example, a count of 5 becomes 6 and the flag is set); any other value
                // means unliked.
                if (((LikeBean) data).getType() == 0) {
                    likedComment.setLikeCount(likedComment.getLikeCount() + 1);
                    likedComment.setLike(true);
                } else {
                    likedComment.setLikeCount(likedComment.getLikeCount() - 1);
                    likedComment.setLike(false);
                }
                adapter.addComment(likedPosition, likedComment);
            }
        } else if ("informationLike".equals(apiName)) {//总点赞
            if (voteDetail != null) {
                if (((LikeBean) data).getType() == 0) {
                    // Same toggle rule for the vote itself: type 0 adds one to the count shown in
                    // tv1 and marks it liked.
                    tv1.setText((voteDetail.getLikeCount() + 1) + "");
                    voteDetail.setLikeCount(voteDetail.getLikeCount() + 1);
                    voteDetail.setLike(true);
                } else {
                    if (voteDetail.isLike())
                        tv1.setText((voteDetail.getLikeCount() - 1) + "");
                    voteDetail.setLikeCount(voteDetail.getLikeCount() - 1);
                    voteDetail.setLike(false);
                }
                // The selected state and the primary or grey color follow the new like flag.
                tv1.setSelected(voteDetail.isLike());
                tv1.setTextColor(voteDetail.isLike() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.gray_999999));
            }
        } else if ("jubaoReasonList".equals(apiName)) {
            // Cached so onJubao can open. Until this result arrives, the report dialog
            // does nothing.
            jubaoReasons = (List<JubaoBean>) data;
        } else if ("jubao".equals(apiName)) {
            // A submitted report closes the report dialog, which stays cached for reuse.
            if (jubaoDialog != null) jubaoDialog.dismiss();
        } else if ("supportCommentDelete".equals(apiName)) {
            if (pendingDelete != null) {
                // A negative replyPos means the parent was deleted, so its row becomes a
                // placeholder; otherwise the child is removed by index and the parent row is
                // refreshed.
                if (pendingDelete.getReplyPos() < 0) {
                    adapter.setPlaceholderType(pendingDelete.getPosition());
                } else {
                    List<CommentSonBean> sonList = pendingDelete.getCommentParentBean().getSonList();
                    sonList.remove(pendingDelete.getReplyPos());
                    pendingDelete.getCommentParentBean().setSonList(sonList);
                    adapter.addComment(pendingDelete.getPosition(), pendingDelete.getCommentParentBean());
                }
            }
        } else if ("informationCollection".equals(apiName)) {
        }
    }

    @Override
    public void onResultWithPage(String apiName, Object data, Page page) {
        if ("infoCommentParentList".equals(apiName)) {
            // The footer turns off when pageNo equals totalPage. For example, page 3 of 3 sets
            // nextPage to 4, but no further load can be triggered.
            if (page.pageNo == page.totalPage) {
                springView.setEnableFooter(false);
            }

            nextPage = page.pageNo + 1;
            List<CommentParentBean> comments = (List<CommentParentBean>) data;

            // Each page is handed to the adapter at the current last index of its item list.
            int position = adapter.getItems().size() - 1;
            adapter.setComments(position, comments);
            springView.onFinishFreshAndLoad();//停止刷新
        }
    }

    @Override
    public void onFailure(String apiName, Throwable throwable) {
        super.onFailure(apiName, throwable);
        if ("infoCommentParentList".equals(apiName)) {
            // Stops the loading footer so the user can try again; nextPage is unchanged, so the
            // retry asks for the same page.
            springView.onFinishFreshAndLoad();//停止刷新
        }
    }

    @Override
    public void onSubCommentClick(int position, int replyPos, CommentParentBean commentParent) {
        // The hint "回复：nickname" set below switches the next send into reply mode for this target.
        this.replyComment = new ReplyCommentBean(position, replyPos, commentParent);

        String nickname;
        if (replyPos != -1) {
            CommentSonBean son = commentParent.getSonList().get(replyPos);
            nickname = son.getUserInfo().getNickname();
        } else {
            nickname = commentParent.getUserInfo().getNickname();
        }

        etComment.setHint("回复：" + nickname);
        etComment.requestFocus();
        SoftKeyboardWatcher.showKeyboard(VoteDetailActivity.this);
    }

    @Override
    public void onLikeClick(int position, CommentParentBean comment) {
        // The target is stored so the operationLike result can update the same object and row.
        this.likedPosition = position;
        this.likedComment = comment;

        //进行点赞操作
        presenter.toggleVoteCommentLike("operationLike", comment.getId() + "", DeviceUtils.getDeviceUniqueId(this));
    }

    @Override
    public void onSubCommentLongClick(int position, int replyPos, CommentParentBean comment) {
        if (!UserCache.hasLoggedIn()) {
            ToastUtils.showToast("请先登录然后再删除您的评论");
        } else if (UserCache.getUserBean().getUserId() != (replyPos < 0 ? comment.getUserInfo().getUserId() : comment.getSonList().get(replyPos).getUserInfo().getUserId())) {
            ToastUtils.showToast("请选择您自己的评论进行删除");
        } else {
            TipDialog.show(this, "删除评论", "是否删除此条评论", new TipDialog.ConfirmListener() {
                @Override
                public void onConfirm(boolean val) {
                    if (val) {
                        VoteDetailActivity.this.pendingDelete = new ReplyCommentBean(position, replyPos, comment);

                        String id;
                        if (replyPos < 0) {
                            id = comment.getId() + "";
                        } else {
                            id = comment.getSonList().get(replyPos).getId() + "";
                        }
                        // The id sent is the parent's id when replyPos is negative, otherwise the
                        // child's id.
                        presenter.deleteVoteComment("supportCommentDelete", id);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onShoucang() {

    }

    @Override
    public void onJubao() {
        // Does nothing until the reason list has loaded; the dialog is created once and shown
        // again on later calls.
        if (jubaoReasons != null) {
            if (jubaoDialog == null) {
                jubaoDialog = JubaoDialog.showJubao(this, new JubaoDialog.JubaoSelectListener() {
                    @Override
                    public void onJubaoSelected(int position, JubaoBean bean) {
                        // The vote id is reported under the "information" type with the chosen
                        // reason's id and text.
                        presenter.submitReport("jubao", "information", voteId + "", bean.getId() + "", bean.getReason());
                    }
                }, jubaoReasons);
            }
            jubaoDialog.show();
        }
    }

    /*--------------------------------------软键盘动态侦测逻辑----------------------------------------*/
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        //当键盘弹出隐藏的时候会 调用此方法。
        @Override
        public void onGlobalLayout() {
            // Layout changes are ignored unless the comment box has focus.
            if (!etComment.hasFocus())
                return;

            final Rect r = new Rect();
            // The visible frame shrinks when the keyboard covers the window, so its bottom and
            // height reflect the keyboard.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getWindow().getDecorView().getRootView().getHeight();

            if (keyboardHeight > 150) {
                // After the first measurement, a gap of under 150 between the root height and the
                // visible bottom is treated as the keyboard being hidden.
                if (screenHeight - r.bottom < 150) {
                    rlContainer.setVisibility(View.GONE);
                } else {
                    rlContainer.setVisibility(View.VISIBLE);
                }
                return;
            }

            //通过反射读取系统状态栏高度
            int statusBarHeight = 0;
            try {
                // Reads the system status bar height through reflection; if anything fails,
                // statusBarHeight stays 0.
                Class<?> localClass = Class.forName("com.android.internal.R$dimen");
                Object localObject = localClass.newInstance();
                int statusBarResId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
                statusBarHeight = getResources().getDimensionPixelSize(statusBarResId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int heightBase = 0;
            // A root view taller than 1920 pixels has half the excess subtracted. For example,
            // 2160 gives (2160 - 1920) / 2 = 120; 1920 or less gives 0.
            if (screenHeight - 1920 > 0) {
                heightBase = (screenHeight - 1920) / 2;
            }
            int navigationBarHeight = DeviceUtils.getNavigationBarHeight(VoteDetailActivity.this);

            // For example, a 1920 root with a 1000 visible height, a 60 status bar and no
            // navigation bar gives 1920 - 0 - 1000 - 60 + 0 = 860.
            int keyboardHeight = screenHeight - heightBase - r.height() - statusBarHeight + navigationBarHeight;

            VoteDetailActivity.this.keyboardHeight = keyboardHeight;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
            // The cast assumes rlContainer's parent is a LinearLayout.
            params.height = VoteDetailActivity.this.keyboardHeight;
            rlContainer.setLayoutParams(params);

            // Hidden right after measuring. A result of 150 or less does not pass the check above,
            // so the next layout pass measures again.
            rlContainer.setVisibility(View.GONE);
        }
    };
}
