/*
 * Shows the detail page for one support item. On creation it asks the CommunityPresenter for the
 * detail and for the first page of parent comments. The presenter's answers come back through
 * onResult and onResultWithPage under the same tag strings used in the requests. The adapter holds
 * five WrapperBean slots built up front: slots 0 to 3 receive the detail, slot 3 then receives the
 * ranking list, and comment pages are handed over with the index of the last item. Likes, replies
 * and deletions first store their target in a field and change the local beans and adapter only
 * when the matching result arrives. A global layout listener measures the soft keyboard once, then
 * shows or hides a spacer of that height under the comment bar.
 */
package com.mb.picvisionlive.business.common.activity;

import android.app.Activity;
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
import com.mb.picvisionlive.business.biz.bean.CollectionBean;
import com.mb.picvisionlive.business.biz.bean.CommentBean;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.CommentSonBean;
import com.mb.picvisionlive.business.biz.bean.CommentUserBean;
import com.mb.picvisionlive.business.biz.bean.LikeBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.ReplyCommentBean;
import com.mb.picvisionlive.business.biz.bean.SupportDetailBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.adapter.PublishAdapter;
import com.mb.picvisionlive.business.common.adapter.viewholder.holder.CommentHolder;
import com.mb.picvisionlive.business.common.fragment.SupportDetailDialogFragment;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.utils.SoftKeyboardWatcher;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;
import com.mb.picvisionlive.frame.widget.SharePopupWindow;
import com.mb.picvisionlive.frame.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own editor-action listener for the comment field, comment-row listener for
 * PublishAdapter and share-popup listener, so every user action comes back into this class.
 */
public class SupportDetailActivity extends BaseActivity implements TextView.OnEditorActionListener, CommentHolder
        .CommentActionListener, SharePopupWindow.ShareActionListener {
    private static final String TAG = SupportDetailActivity.class.getSimpleName();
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
    @BindView(R.id.tv_i_want_support)
    TextView tvIWantSupport;
    @BindView(R.id.rl_bottom_contain)
    RelativeLayout rlBottomContain;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.rl_bottom_contain2)
    RelativeLayout rlBottomContain2;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    /**
     * Issues every network request; each call carries a tag string that comes back as the type
     * argument of onResult, onResultWithPage or onFailure.
     */
    private CommunityPresenter requestManager;
    private String supportId;
    private SupportDetailBean supportDetail;
    /**
     * The hint doubles as state: while the field shows this hint, a sent comment is a new parent
     * comment; any other hint means a reply to replyTarget.
     */
    private String defaultHint = "评论一下......";
    private ArrayList<WrapperBean> wrapperList;
    /**
     * Set by onSubCommentClick and read when the reply result arrives; a replyPos of -1 means the
     * parent comment itself was chosen.
     */
    private ReplyCommentBean replyTarget;
    private UserBean currentUser;
    /**
     * Text captured when a comment is sent and reused to build the local comment bean once the
     * result arrives.
     */
    private String commentText;
    /**
     * Next comment page to request; starts at 1 and becomes the returned page number plus one
     * after each page arrives.
     */
    private int pageNo = 1;
    /**
     * Comment chosen for deletion, recorded on confirmation so the delete result knows which row
     * and which child to remove.
     */
    private ReplyCommentBean deleteTarget;
    private SharePopupWindow sharePopup;
    private SupportDetailDialogFragment supportFragment;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position and bean of the comment whose like was toggled, kept until the
     * supOperationLike result comes back.
     */
    private int likePosition;
    /**
     * -1 until the keyboard is first measured; a value above 150 marks it as measured and switches
     * the listener to show/hide mode.
     */
    private int keyboardHeight = -1;
    private PublishAdapter adapter;
    private CommentParentBean likeTarget;
    /**
     * Runs on every layout pass of the decor view but acts only while the comment input bar is
     * shown.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {//软键盘监听
        @Override
        public void onGlobalLayout() {//软键盘监听
            //这里处理键盘的弹出或者是隐藏后，我们应用界面的显示效果
            if (rlBottomContain2.isShown()) {
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // After measurement, a gap of at least 150 px below the visible frame counts as
                // the keyboard being up, and only then is the spacer shown.
                if (keyboardHeight > 150) {//软键盘弹出过
                    int heightDiffs = screenHeight - r.bottom;
                    if (heightDiffs < 150) {//软件盘隐藏了
                        rlContainer.setVisibility(View.GONE);
                    } else {//软件盘显示了
                        rlContainer.setVisibility(View.VISIBLE);
                    }
                } else {//软键盘没有弹出过
                    // First pass: the keyboard height is the screen height minus the visible
                    // frame, the status bar and half of any height above 1920, plus the navigation
                    // bar. A result of 150 or less keeps the listener in this measuring branch on
                    // later passes.
                    int visibleHeight = r.bottom - r.top;
                    int statusBarHeight = 0;
                    try {
                        // The status bar height comes from reading the internal status_bar_height
                        // dimension id through reflection; any exception leaves it at 0.
                        Class<?> decorViewClass = Class.forName("com.android.internal.R$dimen");
                        Object decorViewObject = decorViewClass.newInstance();
                        int statusBarHeight1 = Integer.parseInt(decorViewClass.getField("status_bar_height").get
                                (decorViewObject).toString());
                        statusBarHeight = getResources().getDimensionPixelSize(statusBarHeight1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        statusBarHeight = 0;
                    }
                    //屏幕高度超过1920时，减去超出部分的一半
                    int extraHeight = screenHeight - 1920 > 0 ? (screenHeight - 1920) / 2 : 0;
                    int navBar = DeviceUtils.getNavigationBarHeight(SupportDetailActivity.this);
                    keyboardHeight = screenHeight - extraHeight - visibleHeight - statusBarHeight - 0 + navBar;
                    // The cast needs rlContainer's parent to be a LinearLayout. The spacer is
                    // sized here but hidden until a later pass finds the keyboard showing.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
                    lp.height = keyboardHeight;
                    rlContainer.setLayoutParams(lp);
                    rlContainer.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * The detail id travels in the supportId extra that initViews reads back.
     */
    public static void start(Context context, String detailId) {
        Intent starter = new Intent(context, SupportDetailActivity.class);
        starter.putExtra("supportId", detailId);
        context.startActivity(starter);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // On API 23 and above the layout extends under a transparent status bar, which is why the
        // title bar starts transparent and fades in on scroll.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_support_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        supportId = getIntent().getStringExtra("supportId");
        requestManager = new CommunityPresenter(this);
        // Two requests start at once: the detail, whose arrival triggers the ranking request, and
        // comment page pageNo, which is 1 here.
        requestManager.getSupportDetails("supportDetail", supportId, DeviceUtils.getDeviceUniqueId(this));
        requestManager.getSupportParentComments("supCommentParentList", supportId, pageNo + "");
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // The title background starts invisible; the scroll listener below raises its alpha as the
        // header row at position 0 scrolls away.
        rlTitle.getBackground().setAlpha(0);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View itemView = layoutManager.findViewByPosition(0);
                if (itemView != null) {
                    // Alpha follows how much of the header row has gone above the top. A 600 px
                    // row whose bottom sits at 300 px gives 1 - 300/600 = 0.5, a background alpha
                    // of 127.
                    float height = itemView.getHeight();
                    float top = itemView.getBottom();
                    rlTitle.getBackground().setAlpha((int) ((1 - (top / height)) * 255));
                    tvNormalTitle.setAlpha((1 - top / height));
                } else {
                    //此时的itemView为null
                    if (rlTitle.getBackground().getAlpha() != 255) {
                        // Once position 0 has no view the header is off screen, so the bar becomes
                        // fully opaque; the checks skip setAlpha when the value is already right.
                        rlTitle.getBackground().setAlpha(255);
                    }
                    //此时的itemView为null
                    if (tvNormalTitle.getAlpha() != 1) {
                        tvNormalTitle.setAlpha(1);
                    }
                }
            }
        });
        //初始化springView
        initSpringView();
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        // Kept in a field because the scroll listener looks up position 0 through it.
        layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        // The wrapper list must exist before the adapter is built, because the adapter is given
        // this same list.
        initWrapperList();
        adapter = new PublishAdapter(this, wrapperList, this);
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Attached to the decor view so it sees the window resizes caused by the soft keyboard.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        etComment.setOnEditorActionListener(this);
    }

    /**
     * Builds the five fixed slots with view types 0 to 4. Slots 0 to 3 start with an empty string
     * and slot 4 with an empty CommentParentBean; bindSupportDetail and the result handlers later
     * fill them by index.
     */
    private void initWrapperList() {
        wrapperList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            WrapperBean model = null;
            if (i != 4) {
                model = new WrapperBean(i, "");
            } else {
                model = new WrapperBean(i, new CommentParentBean());
            }
            wrapperList.add(model);
        }
    }

    @OnClick({R.id.iv_normal_left_img, R.id.iv_normal_right_img, R.id.tv1, R.id.tv2, R.id.tv_i_want_support})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img://标题返回按钮
                this.finish();
                break;
            case R.id.iv_normal_right_img://标题右侧分享按钮
                // Sharing needs the detail bean, so the button does nothing until the detail has
                // loaded.
                if (supportDetail != null) {
                    showSharePopup(ivNormalRightImg, supportDetail.getId() + "",
                            supportDetail.getTitle(), supportDetail.getContent(), supportDetail.getCoverImage());
                }
                break;
            case R.id.tv1: {//喜欢
                if (supportDetail != null) {
                    // The toggle is sent with the device id; tv1 changes only when the supportLike
                    // result arrives.
                    requestManager.toggleSupportLike("supportLike", supportDetail.getId() + "", DeviceUtils
                            .getDeviceUniqueId(this));
                }
            }
            break;
            case R.id.tv2: { //评论
                // Swaps the static bottom bar for the input bar. The hint is not reset here, so a
                // reply chosen earlier stays pending.
                rlBottomContain2.setVisibility(View.VISIBLE);
                rlBottomContain.setVisibility(View.GONE);
                etComment.requestFocus();
                SoftKeyboardWatcher.showKeyboard(this);
            }
            break;
            case R.id.tv_i_want_support: { //我要支持
                // The fragment is created on the first click and reused; the current detail is
                // passed on every click.
                if (supportFragment == null) {
                    supportFragment = new SupportDetailDialogFragment();
                }
                supportFragment.setSupportDetail(supportDetail);
                supportFragment.show(getSupportFragmentManager(), "DF");
            }
            break;
            default:
                break;
        }
    }

    /**
     * A new popup is built on every call. The withdrawal entry is shown only to a logged-in author
     * of this support, and the collection toggle mirrors the detail's isCollection flag.
     */
    private void showSharePopup(View view, String objectId, String title, String content, String imageUrl) {
        sharePopup = new SharePopupWindow(this, this, view, objectId, title, content, imageUrl, "sup");
        if (supportDetail != null && UserCache.hasLoggedIn()) {
            sharePopup.setWithdrawalVisible(supportDetail.getAuthor().getUserId() == UserCache.getUserBean()
                    .getUserId());
        }
        if (supportDetail != null) {
            sharePopup.setShoucangSelected(supportDetail.isCollection());
        }
        sharePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only the footer is enabled, so the view offers load-more but no pull-to-refresh, and
     * onRefresh stays empty.
     */
    private void initSpringView() {
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        //是否有加载更多
        springView.setEnableFooter(true);
        //是否有下拉刷新
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {//加载更多
                // Loads page pageNo, which onResultWithPage advanced after the previous page.
                requestManager.getSupportParentComments("supCommentParentList", supportId, pageNo + "");
            }
        });
    }

    @Override
    public void onSubCommentClick(int position, int replyPos, CommentParentBean parent) {
        rlBottomContain2.setVisibility(View.VISIBLE);
        rlBottomContain.setVisibility(View.GONE);
        replyTarget = new ReplyCommentBean(position, replyPos, parent);
        String nickname;
        if (replyPos != -1) {//-1:评论父级布局
            nickname = parent.getSonList().get(replyPos).getUserInfo().getNickname();
        } else {
            nickname = parent.getUserInfo().getNickname();
        }
        etComment.setHint("回复：" + nickname);
        etComment.requestFocus();
        SoftKeyboardWatcher.showKeyboard(this);
    }

    @Override
    public void onLikeClick(int position, CommentParentBean parent) {
        // Saved so that onResult can update the right row when the supOperationLike result comes
        // back.
        this.likePosition = position;
        this.likeTarget = parent;
        requestManager.toggleSupportCommentLike("supOperationLike", parent.getId() + "", DeviceUtils.getDeviceUniqueId
                (this));
    }

    @Override
    public void onSubCommentLongClick(int position, int replyPos, CommentParentBean parent) {
        // Deletion needs login, then a match between the user's id and the author id of the chosen
        // parent (replyPos < 0) or child comment, then a confirmation.
        if (!UserCache.hasLoggedIn()) {
            ToastUtils.showToast("请先登录然后再删除您的评论");
        } else {
            // The logged-in user's id is compared with the author of the selected comment.
            if (UserCache.getUserBean().getUserId() != (replyPos < 0 ? parent.getUserInfo()
                    : parent.getSonList().get(replyPos).getUserInfo()).getUserId()) {
                ToastUtils.showToast("请选择您自己的评论进行删除");
                return;
            }
            TipDialog.show(this, "删除评论", "是否删除此条评论", new TipDialog.ConfirmListener() {
                @Override
                public void onConfirm(boolean arg) {
                    if (arg) {
                        // The target is stored only after confirmation; the request sends either
                        // the parent's id or the chosen child's id.
                        deleteTarget = new ReplyCommentBean(position, replyPos, parent);
                        String url = "";
                        if (replyPos < 0) {
                            url = parent.getId() + "";
                        } else {
                            List<CommentSonBean> sonList = parent.getSonList();
                            url = sonList.get(replyPos).getId() + "";
                        }
                        requestManager.deleteSupportComment("supportCommentDelete", url);
                    }
                }
            });
        }
    }

    @Override
    public void onResult(String type, Object data) {
        super.onResult(type, data);
        if ("supportDetail".equals(type)) { //详情
            // The detail is bound to slots 0 to 3 before the ranking list is requested, so the
            // ranking result later overwrites slot 3 and is not itself overwritten by the detail.
            supportDetail = (SupportDetailBean) data;
            bindSupportDetail(supportDetail);
            requestManager.getSupportRankingList("supportRankList", supportId, "1");
            return;
        }
        if ("supOperationLike".equals(type)) { //支持评价点赞
            // A like type of 0 means the comment is now liked, anything else means unliked. The
            // count changes by one locally and the row is rebound through addComment.
            if (likeTarget != null && likePosition >= 0) {
                LikeBean likeRes = (LikeBean) data;
                if (likeRes.getType() == 0) {//点赞
                    likeTarget.setLikeCount(likeTarget.getLikeCount() + 1);
                    likeTarget.setLike(true);
                } else {
                    likeTarget.setLikeCount(likeTarget.getLikeCount() - 1);
                    likeTarget.setLike(false);
                }
                adapter.addComment(likePosition, likeTarget);
            }
            return;
        }
        if ("son_commentInfo".equals(type)) { //子评论
            // The new child comment is built locally from commentText and the current user instead
            // of reloading the list, and is put first in the parent's child list.
            CommentBean commentBean = (CommentBean) data;
            etComment.setHint(defaultHint);
            if (replyTarget != null) {
                if (currentUser == null) {
                    currentUser = UserCache.getUserBean();
                }
                CommentUserBean userInfo = new CommentUserBean(currentUser.getUserId(), currentUser.getNickname(),
                        currentUser.getHeadUrl());
                CommentSonBean son = new CommentSonBean(commentBean.getId(), userInfo, null, commentText, System
                        .currentTimeMillis());
                List<CommentSonBean> sonList;
                if (replyTarget.getReplyPos() != -1) { //回复子评论
                    sonList = replyTarget.getCommentParentBean().getSonList();
                    // Replying to a child also records that child's author as the user being
                    // replied to.
                    son.setReplyUserInfo(sonList.get(replyTarget.getReplyPos()).getUserInfo());
                    son.setUserInfo(userInfo);
                    sonList.add(0, son);
                } else {//回复父评论
                    sonList = replyTarget.getCommentParentBean().getSonList();
                    // A parent without children may have a null list, so a new one is created and
                    // attached by setSonList below.
                    if (sonList == null) {
                        sonList = new ArrayList<>();
                    }
                    if (sonList.size() == 0) {
                        sonList.add(son);
                    } else {
                        sonList.add(0, son);
                    }
                }
                replyTarget.getCommentParentBean().setSonList(sonList);
                adapter.addComment(replyTarget.getPosition(), replyTarget.getCommentParentBean());
            }
            etComment.setText("");
            return;
        }
        if ("parent_commentInfo".equals(type)) { //父评论
            CommentBean commentBean = (CommentBean) data;
            // A new parent comment is built from the returned id and commentText and passed to the
            // adapter with index 0.
            CommentUserBean userInfo = new CommentUserBean(currentUser.getUserId(), currentUser.getNickname(),
                    currentUser.getHeadUrl());
            CommentParentBean commentParent = new CommentParentBean(commentBean.getId(), userInfo, commentText);
            adapter.updateComment(0, commentParent);
            etComment.setText("");
            return;
        }
        if ("supportLike".equals(type)) {//详情点赞
            if (supportDetail != null) {
                LikeBean likeRes = (LikeBean) data;
                // Type 0 means liked: tv1 shows the incremented count and the detail bean is
                // updated to match; otherwise the bean's count drops by one.
                if (likeRes.getType() == 0) {//点赞
                    tv1.setText((supportDetail.getLikeCount() + 1) + "");
                    supportDetail.setLikeCount(supportDetail.getLikeCount() + 1);
                    supportDetail.setIsLike(true);
                } else {
                    if (supportDetail.isIsLike()) {
                        tv1.setText((supportDetail.getLikeCount() - 1) + "");
                    }
                    supportDetail.setLikeCount(supportDetail.getLikeCount() - 1);
                    supportDetail.setIsLike(false);
                }
                // The selected state and colour of tv1 follow the bean's like flag once it has
                // been updated.
                tv1.setSelected(supportDetail.isIsLike());
                tv1.setTextColor(supportDetail.isIsLike() ? getResources().getColor(R.color.colorPrimary) :
                        getResources().getColor(R.color.gray_999999));
            }
            return;
        }
        if ("supportCommentDelete".equals(type)) {//评论删除
            if (deleteTarget != null) {
                // Deleting a parent turns its row into a placeholder; deleting a child removes it
                // by its stored index and rebinds the row.
                if (deleteTarget.getReplyPos() < 0) {//父
                    adapter.setPlaceholderType(deleteTarget.getPosition());
                } else {//子
                    List<CommentSonBean> sonList = deleteTarget.getCommentParentBean().getSonList();
                    sonList.remove(deleteTarget.getReplyPos());
                    deleteTarget.getCommentParentBean().setSonList(sonList);
                    adapter.addComment(deleteTarget.getPosition(), deleteTarget.getCommentParentBean());
                }
            }
            return;
        }
        if ("supportCollection".equals(type)) {//是否收藏
            CollectionBean collectionBean = (CollectionBean) data;
            // A collection type of 0 means the support is now collected; the flag feeds the
            // popup's collection toggle the next time it opens.
            supportDetail.setCollection(collectionBean.getType() == 0);
        }
    }

    @Override
    public void onResultWithPage(String type, Object data, Page page) {
        super.onResultWithPage(type, data, page);
        if ("supCommentParentList".equals(type)) { //评论分页列表
            // On the last page the footer is disabled. For page 2 of 2 the footer turns off and
            // pageNo becomes 3.
            if (page.pageNo == page.totalPage) {//没有更多数据
                springView.setEnableFooter(false);
            }
            this.pageNo = page.pageNo + 1;
            List<CommentParentBean> commentList = (List<CommentParentBean>) data;
            // New comments are passed with the index of the current last item, which is slot 4
            // while only the five fixed slots exist.
            int fromPos = adapter.getItems().size() - 1;
            adapter.setComments(fromPos, commentList);
            springView.onFinishFreshAndLoad();
        } else if ("supportRankList".equals(type)) {//支持榜单
            if (data != null) {
                // The ranking list is written into slot 3 in place, and only that row is redrawn.
                WrapperBean model = (WrapperBean) adapter.getItems().get(3);
                model.data = data;
                adapter.getItems().set(3, model);
                adapter.notifyItemChanged(3);
            }
        }
    }

    @Override
    public void onFailure(String s, Throwable throwable) {
        super.onFailure(s, throwable);
        ToastUtils.showToast(throwable.getMessage());
        if ("supCommentParentList".equals(s)) {
            springView.onFinishFreshAndLoad();
        }
    }

    /**
     * Rebuilds the adapter's items from the existing wrappers: every slot except 4 gets the detail
     * bean and slot 4 gets an empty comment list, then the whole list is redrawn.
     */
    private void bindSupportDetail(SupportDetailBean data) {
        WrapperBean model = null;
        tvNormalTitle.setText(data.getTitle());
        tv1.setText(supportDetail.getLikeCount() + "");
        tv2.setText(supportDetail.getCommentCount() + "");
        List<WrapperBean> tempList = new ArrayList<>();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            model = (WrapperBean) adapter.getItems().get(i);
            if (i != 4) {//非评论列表
                model.data = data;
                tempList.add(model);
            } else {
                model.data = new ArrayList<CommentParentBean>();
                tempList.add(model);
            }
        }
        adapter.getItems().clear();
        adapter.getItems().addAll(tempList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        //评论按钮点击后子评论item
        if (!etComment.getHint().toString().equals(defaultHint)) {
            replyTarget = null;
            etComment.setHint(defaultHint);
        } else {
            //底部评价布局的显示与隐藏
            if (rlBottomContain2.isShown()) {
                rlBottomContain2.setVisibility(View.GONE);
                rlBottomContain.setVisibility(View.VISIBLE);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == 4) {//软键盘发送按钮
            commentText = etComment.getText().toString().trim();
            // With no cached user the login screen opens instead of posting.
            if (currentUser == null) {
                currentUser = UserCache.getUserBean();
            }
            if (currentUser == null) {
                startActivity(new Intent(this, LoginActivity1.class));
                return true;
            } else {
                if (TextUtils.isEmpty(commentText)) {
                    ToastUtils.showToast("内容不能为空");
                    return true;
                }
                SoftKeyboardWatcher.showKeyboardSafely(this);
                long commentId = 0;
                // The hint picks the request: the default hint posts a parent comment with parent
                // id 0; otherwise the id of the chosen child or parent comment is sent under the
                // son_commentInfo tag.
                if (defaultHint.equals(etComment.getHint().toString())) {//如果"评论一下.....",说明不是回复别人的,是自己发送的评论
                    requestManager.releaseSupportComment("parent_commentInfo", supportId, "0", commentText,
                            DeviceUtils.getDeviceUniqueId(this));
                } else if (replyTarget != null) {//否则就是回复别人的
                    if (replyTarget.getReplyPos() != -1) {//回复子评论
                        commentId = replyTarget.getCommentParentBean().getSonList().get(replyTarget.getReplyPos()).getId();
                    } else {//回复父评论
                        commentId = replyTarget.getCommentParentBean().getId();
                    }
                    requestManager.releaseSupportComment("son_commentInfo", supportId, commentId + "", commentText,
                            DeviceUtils.getDeviceUniqueId(this));
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onShoucang() { //收藏某条支持
        requestManager.toggleSupportCollection("supportCollection", supportDetail.getId() + "");
    }

    @Override
    public void onJubao() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode.BIND_PHONE.requestCode && resultCode == Activity.RESULT_OK) {//绑定手机
        }
    }
}
