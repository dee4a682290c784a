/*
 * Shows one information item with its comment thread. initViews sends three presenter requests,
 * for the detail, the first page of top-level comments and the report reasons. Each request
 * carries a type string, and onResult and onResultWithPage switch on that string to fill the title
 * bar, the adapter's three wrapper slots or the comment list. User actions store their target in a
 * field before sending a request: replyComment on reply, likedComment with likePosition on like,
 * and deleteComment on delete. The matching result handler then patches the list in place without
 * reloading it. A global layout listener follows the soft keyboard to size and show or hide the
 * bottom container.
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
import com.mb.picvisionlive.business.biz.bean.CollectionBean;
import com.mb.picvisionlive.business.biz.bean.CommentBean;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.CommentSonBean;
import com.mb.picvisionlive.business.biz.bean.CommentUserBean;
import com.mb.picvisionlive.business.biz.bean.InfoDetailBean;
import com.mb.picvisionlive.business.biz.bean.JubaoBean;
import com.mb.picvisionlive.business.biz.bean.LikeBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.ReplyCommentBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.adapter.InformationDetailAdapter;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class InformationDetailActivity extends BaseActivity implements TextView.OnEditorActionListener,
        CommentHolder.CommentActionListener, SharePopupWindow.ShareActionListener {
    private static final String TAG = InformationDetailActivity.class.getSimpleName();

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.rl_bottom_contain)
    RelativeLayout rlBottomContain;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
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
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;

    private CommunityPresenter presenter;
    private ArrayList<WrapperBean> wrapperList;
    private LinearLayoutManager layoutManager;
    private InformationDetailAdapter adapter;
    /**
     * Next page of top-level comments to request. It starts at 1 and is set to pageNo + 1 each
     * time a page arrives, so load-more always asks for the following page.
     */
    private int commentPage = 1;
    private String infoId;
    /**
     * The editor's hint also acts as the mode flag. While it shows this text, sending posts a
     * top-level comment. Any other hint means the text is a reply to replyComment.
     */
    private String defaultHint = "评论一下......";
    /**
     * Set by onSubCommentClick and read both when sending and in the son_commentInfo result. Back
     * press clears it when the editor is empty.
     */
    private ReplyCommentBean replyComment;
    /**
     * Remembered by onLikeClick together with likePosition, so the operationLike result knows
     * which comment's count and row to update.
     */
    private CommentParentBean likedComment;
    private int likePosition;
    /**
     * Holds the last sent text, which the result handlers reuse to build the local comment object.
     * Opening the share popup also overwrites it with the share text.
     */
    private String commentText;
    private InfoDetailBean infoDetail;//详情

    private List<JubaoBean> jubaoReasons;//举报原因
    private JubaoDialog jubaoDialog;//举报弹框
    private UserBean currentUser;
    /**
     * Stays -1 until the first layout pass with editor focus measures the area below the visible
     * frame. Once it is above 150, it is no longer recomputed.
     */
    private int contentHeight = -1;
    /**
     * Set only after the user confirms deletion. It tells the supportCommentDelete result whether
     * a parent or a reply was removed, and where.
     */
    private ReplyCommentBean deleteComment;


    /**
     * Passes the item id as the "id" extra; initViews reads it back into infoId.
     */
    public static void start(Context context, String id){
        Intent intent = new Intent(context, InformationDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // On API 23 and above, content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_information_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        infoId = getIntent().getStringExtra("id");
        presenter = new CommunityPresenter(this);
        // The type strings here must match the branches in onResult and onResultWithPage, because
        // results are routed only by that tag.
        presenter.getInformationDetails("detailInfo", infoId, DeviceUtils.getDeviceId(this));//详情
        presenter.getInformationParentComments("infoCommentParentList", infoId, ""+commentPage);//一级评论

        presenter.getReportReasonList("jubaoReasonList", "information");//举报原因
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);

        // Makes the title bar background fully opaque before the scroll listener starts fading in
        // the title text.
        if (rlTitle.getBackground().getAlpha() != 255){
            rlTitle.getBackground().setAlpha(255);
        }
        //上滑时根据第一个item的位置渐显标题，不够严谨，只能判断第一个item的划出或者再出
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adapter position 0 is the first wrapper slot. With a height of 600 and a bottom
                // of 150, the title alpha is 1 - 150/600 = 0.75. Once the item has left the screen
                // it has no view, and the alpha is pinned at 1.
                View firstVisibleItem = layoutManager.findViewByPosition(0);
                if (firstVisibleItem != null) {
                    float height =  firstVisibleItem.getHeight();
                    float alpha = firstVisibleItem.getBottom();
                    tvNormalTitle.setAlpha(1-(alpha/height));
                }else if(tvNormalTitle.getAlpha() != 1){
                    tvNormalTitle.setAlpha(1);
                }
            }
        });

        initSpringView();

    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);

        // The scroll listener reads layoutManager, and the adapter wraps wrapperList, so both must
        // exist before the list scrolls or any result arrives.
        layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);

        initWrapperList();

        adapter = new InformationDetailAdapter(this, wrapperList, this);
        rvContent.setAdapter(adapter);

    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        etComment.setOnEditorActionListener(this);

    }

    /**
     * Creates three wrapper slots, indexed 0 to 2. The detailInfo result fills slots 0 and 1 with
     * the detail and gives slot 2 an empty comment list. Pages of comments are then attached at
     * the last index.
     */
    private void initWrapperList() {
        wrapperList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            wrapperList.add(new WrapperBean(i));
        }
    }

    @OnClick({R.id.iv_normal_left_img, R.id.iv_normal_right_img, R.id.tv1, R.id.tv2
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                finish();
                break;
            case R.id.iv_normal_right_img://分享
                // Share and like do nothing until the detail has loaded, since both need its id.
                if (infoDetail != null) {
                    commentText = "精彩内容等你点开！";
                    showSharePopup(ivNormalRightImg, infoDetail.getId() + "",
                            infoDetail.getTitle(), commentText, infoDetail.getCoverImage());
                }
                break;
            case R.id.tv1:
                if (infoDetail != null) {
                    presenter.toggleInformationLike("informationLike", infoDetail.getId()+"",  DeviceUtils.getDeviceId(this));//点赞
                }
                break;
            default:
                break;
        }
    }


    //分享
    private SharePopupWindow sharePopup;

    private void showSharePopup(View anchor, String id, String title, String content, String imageUrl) {
        sharePopup = new SharePopupWindow(this, this, anchor, id, title, content, imageUrl, "info");
        if (infoDetail != null) sharePopup.setShoucangSelected(infoDetail.isCollection());
        sharePopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);//anchor可以传当前的View或者根布局
    }

    /**
     * Pull-down refresh is disabled. Only the footer is active, and it requests page commentPage
     * of top-level comments.
     */
    private void initSpringView() {
        springView.setHeader(new DefaultHeader(this));//设置头部
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        springView.setEnableFooter(true);
        springView.setEnableHeader(false);

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                //加载更多评论
                presenter.getInformationParentComments("infoCommentParentList", infoId, ""+commentPage);//一级评论

            }
        });
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action is handled and consumed. Returning false for other actions leaves
        // them to the default editor behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            commentText = etComment.getText().toString().trim();
            // The user is loaded lazily from the cache. If it is still null, the user is not
            // logged in and is sent to the login screen instead of posting.
            if (currentUser == null) currentUser = UserCache.getUserBean();
            if (currentUser == null) {
                startActivity(new Intent(this, LoginActivity1.class));
            } else if (TextUtils.isEmpty(commentText)) {
                ToastUtils.showToast("内容不能为空");
            } else {
                SoftKeyboardWatcher.hideSoftInput(this);
                // 评论
                if (defaultHint.equals(etComment.getHint().toString())) {
                    //一级评论
                    presenter.releaseInformationComment("parent_commentInfo", infoId, "0",  commentText, DeviceUtils.getDeviceId(this));

                } else if (replyComment != null) {
                    //回复评论
                    long replyId = (replyComment.getReplyPos() != -1) ?
                            replyComment.getCommentParentBean().getSonList().get(replyComment.getReplyPos()).getId() : replyComment.getCommentParentBean().getId();

                    presenter.releaseInformationComment("son_commentInfo", infoId, replyId+"",
                            commentText, DeviceUtils.getDeviceId(this));

                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // When the editor is empty but in reply mode, back cancels the reply and restores the
        // default hint instead of closing the screen.
        if (TextUtils.isEmpty(etComment.getText().toString().trim()) && !defaultHint.equals(etComment.getHint().toString())) {
            replyComment = null;
            etComment.setHint(defaultHint);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResult(String type, Object data) {
        if ("detailInfo".equals(type)) {
            infoDetail = (InfoDetailBean) data;
            tvNormalTitle.setText(infoDetail.getTitle());
            tv1.setText(infoDetail.getLikeCount()+"");
            tv2.setText(infoDetail.getCommentCount()+"");
            tv1.setSelected(infoDetail.isLike());
            tv1.setTextColor(infoDetail.isLike() ? getResources().getColor(R.color.colorPrimary):getResources().getColor(R.color.gray_999999));

            // Rebuilds the wrapper list from the adapter's current items. Every slot except index
            // 2 gets the detail object, and slot 2 is reset to an empty comment list.
            ArrayList<WrapperBean> normalWrapperList = new ArrayList<>();
            for (int i = 0, j = adapter.getItems().size(); i < j; i++) {
                WrapperBean wrapperBean = (WrapperBean) adapter.getItems().get(i);
                if (i != 2) {
                    wrapperBean.data = data;
                    normalWrapperList.add(wrapperBean);
                } else {
                    wrapperBean.data = new ArrayList<CommentParentBean>();
                    normalWrapperList.add(wrapperBean);
                }
            }

            adapter.getItems().clear();
            adapter.getItems().addAll(normalWrapperList);
            adapter.notifyDataSetChanged();
        } else if ("son_commentInfo".equals(type)){
            //评论回复
            CommentBean commentBean = (CommentBean)data;
            etComment.setHint(defaultHint);
            // Builds the new reply locally from the cached user and the saved commentText, using
            // the id returned by the server. This avoids reloading the thread.
            if (replyComment != null) {
                if (currentUser == null) currentUser = UserCache.getUserBean();
                CommentUserBean cub = new CommentUserBean(currentUser.getUserId(), currentUser.getNickname(), currentUser.getHeadUrl());
                CommentSonBean commentSonBean = new CommentSonBean(commentBean.getId(), cub, null, commentText, System.currentTimeMillis());

                List<CommentSonBean> sonList;
                // When the target was another reply, the new item records that reply's author as
                // the replied-to user. Either way it is inserted at the head of sonList.
                if (replyComment.getReplyPos() != -1) {
                    // 回复回复
                    sonList = replyComment.getCommentParentBean().getSonList();
                    commentSonBean.setReplyUserInfo(sonList.get(replyComment.getReplyPos()).getUserInfo());
                    commentSonBean.setUserInfo(cub);
                    sonList.add(0, commentSonBean);
                } else {
                    sonList = replyComment.getCommentParentBean().getSonList();
                    // A parent with no replies yet gets a fresh list. Adding to an empty list and
                    // inserting at index 0 both leave the new reply first.
                    if (sonList == null) sonList = new ArrayList<>();
                    if (sonList.size() == 0) {
                        sonList.add(commentSonBean);
                    } else {
                        sonList.add(0, commentSonBean);
                    }
                }
                replyComment.getCommentParentBean().setSonList(sonList);
                // Re-renders the parent comment at the adapter position captured when the reply
                // was started.
                adapter.addComment(replyComment.getPosition(), replyComment.getCommentParentBean());
            }
            etComment.setText("");
        } else if ("parent_commentInfo".equals(type)){
            //添加一级评论
            CommentBean commentBean = (CommentBean)data;
            // The new top-level comment is built from the server id and the saved text and placed
            // at slot 0 by the adapter.
            CommentUserBean cub = new CommentUserBean(currentUser.getUserId(), currentUser.getNickname(), currentUser.getHeadUrl());
            CommentParentBean commentParentBean = new CommentParentBean(commentBean.getId(), cub, commentText);
            adapter.updateComment(0, commentParentBean);
            etComment.setText("");
        } else if ("operationLike".equals(type)){
            //评论点赞不用刷新列表的写法
            if (likedComment != null && likePosition >= 0) {
                // A LikeBean type of 0 adds a like. Any other value removes one. The row is then
                // redrawn with the changed bean rather than refreshing the whole list.
                if (((LikeBean) data).getType() == 0) {
                    likedComment.setLikeCount(likedComment.getLikeCount() + 1);
                    likedComment.setLike(true);
                } else  {
                    likedComment.setLikeCount(likedComment.getLikeCount() - 1);
                    likedComment.setLike(false);
                }
                adapter.addComment(likePosition, likedComment);
            }
        } else if ("informationLike".equals(type)){
            //详情点赞不用刷新列表的写法
            if (infoDetail != null) {
                if (((LikeBean) data).getType() == 0) {
                    tv1.setText((infoDetail.getLikeCount()+1)+"");
                    infoDetail.setLikeCount(infoDetail.getLikeCount() + 1);
                    infoDetail.setLike(true);
                } else  {
                    // The label is only decremented when the item was marked liked, while the
                    // stored count is decremented in every case.
                    if(infoDetail.isLike()){
                        tv1.setText((infoDetail.getLikeCount()-1)+"");
                    }
                    infoDetail.setLikeCount(infoDetail.getLikeCount() - 1);
                    infoDetail.setLike(false);
                }
                tv1.setSelected(infoDetail.isLike());
                tv1.setTextColor(infoDetail.isLike() ? getResources().getColor(R.color.colorPrimary):getResources().getColor(R.color.gray_999999));
            }

        }  else if ("jubaoReasonList".equals(type)){
            //举报类型
            jubaoReasons = (List<JubaoBean>)data;
        } else if ("jubao".equals(type)){
            //举报结果
            if (jubaoDialog != null) jubaoDialog.dismiss();
        } else if ("supportCommentDelete".equals(type)){
            //删除评论
            if (deleteComment != null) {
                // A negative replyPos means a top-level comment was deleted, and the adapter turns
                // its row into a placeholder. Otherwise the reply is removed from sonList and the
                // parent row is redrawn.
                if (deleteComment.getReplyPos() < 0) {
                    adapter.setPlaceholderType(deleteComment.getPosition());
                } else {
                    List<CommentSonBean> sonList = deleteComment.getCommentParentBean().getSonList();
                    sonList.remove(deleteComment.getReplyPos());
                    deleteComment.getCommentParentBean().setSonList(sonList);
                    adapter.addComment(deleteComment.getPosition(), deleteComment.getCommentParentBean());
                }
            }
        } else if ("informationCollection".equals(type)){
            //收藏取消
            CollectionBean collectionBean = (CollectionBean)data;
            // A collection type of 0 marks the item as collected. onShoucang toggles it again on
            // the server.
            infoDetail.setCollection(collectionBean.getType() == 0);
        }
    }

    @Override
    public void onResultWithPage(String type, Object data, Page page) {
        if ("infoCommentParentList".equals(type)) {
            // Reaching the last page disables the footer so no further pages are requested.
            if (page.pageNo == page.totalPage) {
                springView.setEnableFooter(false);
            }
            commentPage = page.pageNo+1;
            List<CommentParentBean> list = (List<CommentParentBean>)data;
            // size - 1 is the index of the last wrapper, which is slot 2 with the initial three
            // slots.
            int position = adapter.getItems().size();
            adapter.setComments(position -1, list);
            // Ends the footer's loading state. onFailure does the same, so the footer is not left
            // spinning when a page fails.
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onFailure(String type, Throwable error) {
        super.onFailure(type, error);
        if ("infoCommentParentList".equals(type)) {
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onSubCommentClick(int position, int replyPosition, CommentParentBean commentParentBean) {
        // Records the adapter position, the reply index (-1 for the parent) and the parent.
        // onEditorAction and the son_commentInfo result read them later.
        replyComment = new ReplyCommentBean(position, replyPosition, commentParentBean);
        String name;
        if (replyPosition != -1) {
            // 回复回复
            name = commentParentBean.getSonList().get(replyPosition).getUserInfo().getNickname();
        } else {
            name = commentParentBean.getUserInfo().getNickname();
        }
        etComment.setHint("回复：" + name);
        etComment.requestFocus();
        SoftKeyboardWatcher.showSoftInput(this);
    }

    @Override
    public void onLikeClick(int position, CommentParentBean commentParentBean) {
        likePosition = position;
        likedComment = commentParentBean;
        presenter.toggleInformationCommentLike("operationLike", commentParentBean.getId()+"", DeviceUtils.getDeviceId(this));
    }

    @Override
    public void onSubCommentLongClick(final int position, final int replyPosition, final CommentParentBean commentParentBean) {
        // Deletion is only offered for the logged-in user's own comment. The cached user id is
        // compared with the author of either the parent or the selected reply.
        if (!UserCache.hasLoggedIn()) {
            ToastUtils.showToast("请先登录然后再删除您的评论");
        } else if (UserCache.getUserBean().getUserId() != (replyPosition < 0 ? commentParentBean.getUserInfo()
                : commentParentBean.getSonList().get(replyPosition).getUserInfo()).getUserId())  {
            ToastUtils.showToast("请选择您自己的评论进行删除");
        } else {
            TipDialog.show(this, "删除评论", "是否删除此条评论", new TipDialog.ConfirmListener() {
                @Override
                public void onConfirm(boolean result) {
                    if (result) {
                        deleteComment = new ReplyCommentBean(position, replyPosition, commentParentBean);
                        String id;
                        if (replyPosition < 0) {
                            id = commentParentBean.getId()+"";
                        } else {
                            id = commentParentBean.getSonList().get(replyPosition).getId() + "";
                        }
                        presenter.deleteInformationComment("supportCommentDelete", id);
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
        presenter.toggleInformationCollection("informationCollection", infoDetail.getId()+"");
    }

    @Override
    public void onJubao() {
        // Nothing happens until the reasons list has loaded. The dialog is created once and reused
        // on later opens.
        if (jubaoReasons != null) {
            if (jubaoDialog == null)
                jubaoDialog = JubaoDialog.showJubao(this, new JubaoDialog.JubaoSelectListener() {
                    @Override
                    public void onJubaoSelected(int position, JubaoBean jubaoBean) {
                        presenter.submitReport("jubao", "information", ""+infoId, jubaoBean.getId()+"", jubaoBean.getReason());
                    }
                }, jubaoReasons);
            jubaoDialog.show();
        }
    }

    /**
     * Runs on every layout pass while the editor has focus. The first pass measures the gap below
     * the visible frame and sizes rlContainer to it. Later passes treat a gap under 150 px as the
     * keyboard being hidden and hide the container.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (etComment.hasFocus()) {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int mScreenHeight = getWindow().getDecorView().getRootView().getHeight();
                if (contentHeight > 150) {
                    if (mScreenHeight - rect.bottom < 150) {
                        rlContainer.setVisibility(View.GONE);
                    } else {
                        rlContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    int mActivityHeight = rect.bottom - rect.top;
                    int statusBarHeight = 0;
                    // The status bar height is read through reflection on the platform's internal
                    // dimen class. If the lookup throws, it stays 0.
                    try {
                        @SuppressWarnings("rawtypes")
                        Class c = Class.forName("com.android.internal.R$dimen");
                        Object obj = c.newInstance();
                        Field field = c.getField("status_bar_height");
                        int x = Integer.parseInt(field.get(obj).toString());
                        statusBarHeight = getResources().getDimensionPixelSize(x);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // diff is half of the root height above 1920. For example, a root of 2160
                    // gives 120, and a root of 1920 or less gives 0.
                    int diff = mScreenHeight - 1920 > 0 ? (mScreenHeight - 1920) / 2 : 0;
                    int bottomTabHeight = DeviceUtils.getNavigationBarHeight(InformationDetailActivity.this);
                    // With a root of 1920, diff 0, a visible frame of 1100, a status bar of 60 and
                    // a navigation bar of 0, the content height is 1920 - 0 - 1100 - 60 + 0 = 760.
                    contentHeight = mScreenHeight - diff - mActivityHeight - statusBarHeight - 0 + bottomTabHeight;

                    LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
                    mParams.height = contentHeight;
                    rlContainer.setLayoutParams(mParams);
                    rlContainer.setVisibility(View.GONE);
                }
            }
        }
    };
}
