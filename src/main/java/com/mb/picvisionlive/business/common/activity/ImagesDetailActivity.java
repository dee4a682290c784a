/*
 * Shows one information post as a detail page with its image set, comments, likes, favourite,
 * report and full-screen image viewing. On creation it asks CommunityPresenter for the post and
 * the report reasons. Each request carries a string key, and onResult or onResultWithPage branches
 * on that same key to patch local beans and the DetailAdapter rows. Fields such as replyTarget,
 * deleteTarget, likeComment and likePosition remember which comment a user action targeted until
 * its result arrives. Tapping an image builds a ViewPager overlay once, with page dots and a
 * per-page download button.
 */
package com.mb.picvisionlive.business.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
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
import com.mb.picvisionlive.business.common.adapter.DetailAdapter;
import com.mb.picvisionlive.business.common.adapter.ViewPagerAdapter;
import com.mb.picvisionlive.business.common.adapter.viewholder.holder.CommentHolder;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.bus.event.PicSelectEvent;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.DensityUtils;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.utils.DisplayUtils;
import com.mb.picvisionlive.frame.utils.SaveImageThread;
import com.mb.picvisionlive.frame.utils.SoftKeyboardWatcher;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;
import com.mb.picvisionlive.frame.widget.JubaoDialog;
import com.mb.picvisionlive.frame.widget.SharePopupWindow;
import com.mb.picvisionlive.frame.widget.TipDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图集
 */

public class ImagesDetailActivity extends BaseActivity implements TextView.OnEditorActionListener, CommentHolder.CommentActionListener, SharePopupWindow.ShareActionListener {

    private static final String SIMPLE_NAME = ImagesDetailActivity.class.getSimpleName();

    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.iv_normal_right_img)
    ImageView ivNormalRightImg;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.rl_bottom_contain)
    RelativeLayout rlBottomContain;
    @BindView(R.id.vp_welcome_pic)
    ViewPager vpWelcomePic;
    @BindView(R.id.ll_dots)
    LinearLayout llDots;
    @BindView(R.id.rl_show_big_pic)
    RelativeLayout rlShowBigPic;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Read from the "id" extra that start2 writes; every post-level request, paged comment load
     * and report uses it.
     */
    private String infoId;
    private LinearLayoutManager layoutManager;
    private DetailAdapter adapter;
    private CommunityPresenter dataPresenter;

    private UserBean currentUser;
    /**
     * Set when a comment or reply is tapped and cleared by onBackPressed. onEditorAction reads it
     * to pick the id being answered, and the "son_commentInfo" result reads it to insert the new
     * reply locally.
     */
    private ReplyCommentBean replyTarget;
    /**
     * Assigned only after the user confirms deletion, so the "supportCommentDelete" result knows
     * which parent or child to remove.
     */
    private ReplyCommentBean deleteTarget;
    /**
     * Set together with likePosition in onLikeClick, because the "operationLike" result carries
     * only a LikeBean and not the comment it belongs to.
     */
    private CommentParentBean likeComment;
    private String commentText;
    /**
     * Stays null until the "detailInfo" result arrives, which is why the share, like and favourite
     * paths check it first.
     */
    private InfoDetailBean detail;
    /**
     * commentPageNo starts at 0 and becomes page.pageNo + 1 after each comment page, so the next
     * load asks for the following page.
     */
    private int commentPageNo, likePosition;

    private ViewPagerAdapter pagerAdapter;
    /**
     * The hint text doubles as a mode flag: while the field shows this exact hint, sending posts a
     * top-level comment; any other hint means a reply is pending.
     */
    private String defaultHint = "评论一下......";

    private SharePopupWindow actionPopup;
    private List<JubaoBean> reportReasons;
    private JubaoDialog reportDialog;

    @SuppressLint("HandlerLeak")
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestroyed()) {
                super.handleMessage(msg);
            } else {
                switch (msg.what) {
                    case SaveImageThread.RESULT_FAILED:
                        Toast.makeText(ImagesDetailActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();
                        break;
                    case SaveImageThread.RESULT_SUCCESS:
                        Toast.makeText(ImagesDetailActivity.this, "文件下载成功", Toast.LENGTH_SHORT).show();
                        break;
                    case SaveImageThread.RESULT_EXISTS:
                        Toast.makeText(ImagesDetailActivity.this, "文件已存在", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    };

    /**
     * Puts the post id under the "id" extra, which initViews reads back.
     */
    public static void start2(Context context, String id) {
        Intent intent = new Intent(context, ImagesDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // From Android M on, content is laid out behind a transparent status bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置透明状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_images_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Both requests are sent right away. Their results come back to onResult under the keys
        // "detailInfo" and "jubaoReasonList".
        infoId = getIntent().getStringExtra("id");
        dataPresenter = new CommunityPresenter(this);
        dataPresenter.getInformationDetails("detailInfo", infoId, DeviceUtils.getDeviceUniqueId(this));
        //获取举报理由列表
        dataPresenter.getReportReasonList("jubaoReasonList", "information");
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // Keeps the title bar background fully opaque; only the title text is faded by the scroll
        // listener below.
        if (rlTitle.getBackground().getAlpha() != 255) {
            rlTitle.getBackground().setAlpha(255);
        }

        // This listener reads layoutManager, which onExtraCreate assigns; a scroll must not happen
        // before that.
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                TextView view = tvNormalTitle;
                View item = layoutManager.findViewByPosition(0);
                if (item != null) {
                    float itemHight = item.getHeight();
                    float itemBottom = item.getBottom();
                    // Worked example: if row 0 is 400 px tall with its bottom at 400, alpha is 1 -
                    // 400/400 = 0. Scrolled so its bottom sits at 100, alpha is 1 - 0.25 = 0.75.
                    // Once row 0 leaves the layout, findViewByPosition returns null and the else
                    // branch pins alpha at 1.
                    view.setAlpha(1 - itemBottom / itemHight);
                } else {
                    if (tvNormalTitle.getAlpha() != 1) {
                        tvNormalTitle.setAlpha(1);
                    }
                }
            }
        });

        initSpringView();
    }

    @Override
    protected void onExtraCreate(Bundle bundle) {
        super.onExtraCreate(bundle);
        layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        // On the first image tap pagerAdapter is still null, so the overlay pager is built from
        // the event. Later taps only jump to item.position and show the overlay again.
        adapter = new DetailAdapter(this, new ArrayList<>(), this, new ImageClickListener() {
            @Override
            public void onPicSelected(int pos, PicSelectEvent item) {
                if (rlShowBigPic != null) {
                    if (pagerAdapter == null) {
                        showBigPic(item);
                    }
                    vpWelcomePic.setCurrentItem(item.position);
                    rlShowBigPic.setVisibility(View.VISIBLE);
                }
            }
        });
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);

        //实现评论输入框向上推挤显示
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        etComment.setOnEditorActionListener(this);
    }


    @OnClick({R.id.iv_normal_left_img, R.id.iv_normal_right_img, R.id.tv1, R.id.et_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_comment:
                etComment.requestFocus();
                break;
            case R.id.iv_normal_left_img:
                finish();
                break;
            case R.id.iv_normal_right_img:
                if (detail != null) {
                    // The post content is treated as a comma-separated list of image URLs, and the
                    // first one becomes the share thumbnail.
                    List<String> sources = Arrays.asList(detail.getContent().split(","));
                    if (sources.size() != 0) {
                        showSharePopup(ivNormalRightImg, detail.getId() + "", detail.getTitle(), "精彩内容等你点开！", sources.get(0));
                    }
                }
                break;
            case R.id.tv1:
                if (detail != null) {
                    // The server toggles the like; the "informationLike" result reports which way
                    // it went.
                    dataPresenter.toggleInformationLike("informationLike", detail.getId() + "", DeviceUtils.getDeviceUniqueId(this));
                }
                break;
        }
    }

    private void showSharePopup(View anchor, String id, String title, String desc, String url) {
        // The popup also serves favourite and report: it calls back onShoucang and onJubao on this
        // activity. Its favourite state is preset from detail.isCollection().
        actionPopup = new SharePopupWindow(this, this, anchor, id, title, desc, url, "info");
        if (detail != null) {
            actionPopup.setShoucangSelected(detail.isCollection());
        }
        actionPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void initSpringView() {
        // Only the footer is enabled, and the header's onRefresh does nothing; pulling up loads
        // the next comment page.
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        springView.setEnableFooter(true);
        springView.setEnableHeader(false);
        springView.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // Uses the page number that onResultWithPage last stored.
                dataPresenter.getInformationParentComments("infoCommentParentList", infoId, commentPageNo + "");
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the Send action is handled and consumed by returning true; any other action returns
        // false, leaving it to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            commentText = etComment.getText().toString().trim();
            // The user is looked up lazily from the cache. If there is still none, the login
            // screen opens and nothing is sent.
            if (currentUser == null) {
                currentUser = UserCache.getUserBean();
            }
            if (currentUser == null) {
                startActivity(new Intent(this, LoginActivity1.class));
                return true;
            } else if (TextUtils.isEmpty(commentText)) {
                ToastUtils.showToast("内容不能为空");
                return true;
            }

            SoftKeyboardWatcher.showKeyboardSafely(this);
            // With the default hint, a top-level comment is posted with parent id "0". Otherwise a
            // reply is sent, but only when replyTarget is set.
            if (defaultHint.equals(etComment.getHint().toString())) {
                dataPresenter.releaseInformationComment("parent_commentInfo", infoId, "0", commentText, DeviceUtils.getDeviceUniqueId(this));
            } else {
                if (replyTarget != null) {
                    long replyId;
                    // replyPos -1 means the reply answers the parent comment itself. Any other
                    // value is an index into its sonList, and the reply is addressed to that
                    // child's id.
                    if (replyTarget.getReplyPos() != -1) {
                        replyId = replyTarget.getCommentParentBean().getSonList().get(replyTarget.getReplyPos()).getId();
                    } else {
                        replyId = replyTarget.getCommentParentBean().getId();
                    }
                    dataPresenter.releaseInformationComment("son_commentInfo", infoId, replyId + "", commentText, DeviceUtils.getDeviceUniqueId(this));
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResult(String key, Object data) {
        if ("detailInfo".equals(key)) {
            detail = (InfoDetailBean) data;
            tvNormalTitle.setText(detail.getTitle());
            tv1.setText(detail.getLikeCount() + "");
            tv1.setSelected(detail.isLike());
            tv1.setTextColor(detail.isLike() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.gray_999999));
            tv2.setText(detail.getCommentCount() + "");

            // Builds three adapter rows: types 0 and 1 carry the detail bean, and type 2 is left
            // empty. The existing items are replaced, and only then is the first comment page
            // requested, so comments always follow the detail rows.
            List<WrapperBean> list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                if (i != 2) {
                    list.add(new WrapperBean(i, detail));
                } else {
                    list.add(new WrapperBean(i));
                }
            }
            adapter.getItems().clear();
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();

            dataPresenter.getInformationParentComments("infoCommentParentList", infoId, commentPageNo + "");
        } else if ("son_commentInfo".equals(key)) {
            // The reply is not re-fetched. A CommentSonBean is built locally from the server id,
            // the cached user and commentText captured at send time. The hint is reset so the next
            // send is top-level again.
            CommentBean bean = (CommentBean) data;
            etComment.setHint(defaultHint);
            if (replyTarget != null) {
                if (currentUser == null) {
                    currentUser = UserCache.getUserBean();
                }
                CommentUserBean userBean = new CommentUserBean(currentUser.getUserId(), currentUser.getNickname(), currentUser.getHeadUrl());
                CommentSonBean son = new CommentSonBean(bean.getId(), userBean, null, commentText, System.currentTimeMillis());

                List<CommentSonBean> sons;
                if (replyTarget.getReplyPos() != -1) {
                    sons = replyTarget.getCommentParentBean().getSonList();
                    // When answering a child, the new reply records that child's author as the
                    // replied-to user, and it is placed first in the list.
                    son.setReplyUserInfo(sons.get(replyTarget.getReplyPos()).getUserInfo());
                    son.setUserInfo(userBean);
                    sons.add(0, son);
                } else {
                    sons = replyTarget.getCommentParentBean().getSonList();
                    // A parent without replies may have a null list. A fresh list is created and
                    // written back via setSonList below.
                    if (sons == null) {
                        sons = new ArrayList<>();
                    }
                    if (sons.size() == 0) {
                        // On an empty list, add(son) and add(0, son) give the same result; either
                        // way the newest reply sits at index 0.
                        sons.add(son);
                    } else {
                        sons.add(0, son);
                    }
                }
                replyTarget.getCommentParentBean().setSonList(sons);
                //更新此条评论
                adapter.updateComment(replyTarget.getPosition(), replyTarget.getCommentParentBean());
            }
            etComment.setText("");
        } else if ("parent_commentInfo".equals(key)) {
            CommentBean bean = (CommentBean) data;
            // currentUser is non-null here, because onEditorAction sends nothing without a user.
            // The new comment is built locally and handed to the adapter with index 0.
            CommentUserBean userBean = new CommentUserBean(currentUser.getUserId(), currentUser.getNickname(), currentUser.getHeadUrl());
            CommentParentBean comment = new CommentParentBean(bean.getId(), userBean, commentText);
            adapter.addComment(0, comment);
            etComment.setText("");
        } else if ("operationLike".equals(key)) {//赞一下commentInfo评论
            if (likeComment != null && this.likePosition >= 0) {
                LikeBean result = (LikeBean) data;
                // Type 0 means the comment is now liked and the count goes up by one. Any other
                // type unlikes it, and the count is lowered only while above zero. Example: 0
                // stays 0, 3 becomes 2.
                if (result.getType() == 0) {//赞
                    likeComment.setLikeCount(likeComment.getLikeCount() + 1);
                    likeComment.setLike(true);
                } else {
                    if (likeComment.getLikeCount() != 0) {
                        likeComment.setLikeCount(likeComment.getLikeCount() - 1);
                    }
                    likeComment.setLike(false);
                }
                // likePosition and likeComment stay set after this update; the next onLikeClick
                // overwrites them.
                adapter.updateComment(likePosition, likeComment);
            }
        } else if ("informationLike".equals(key)) {//赞一下
            if (detail != null) {
                LikeBean result = (LikeBean) data;
                // Type 0 means the post is now liked: the label shows count + 1 and the stored
                // count is raised. Otherwise the stored count drops by one, and the label is
                // lowered only if the post was marked as liked.
                if (result.getType() == 0) {//赞
                    tv1.setText((detail.getLikeCount() + 1) + "");
                    detail.setLikeCount(detail.getLikeCount() + 1);
                    detail.setLike(true);
                } else {
                    if (detail.isLike()) {
                        tv1.setText((detail.getLikeCount() - 1) + "");
                    }
                    detail.setLikeCount(detail.getLikeCount() - 1);
                    detail.setLike(false);
                }
                tv1.setSelected(detail.isLike());
                tv1.setTextColor(detail.isLike() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.gray_999999));
            }
        } else if ("jubaoReasonList".equals(key)) {//获取到举报理由选择列表
            // The report dialog cannot open until this list has arrived; onJubao checks it for
            // null.
            reportReasons = (List<JubaoBean>) data;
        } else if ("jubao".equals(key)) {//举报成功
            if (reportDialog != null) {
                reportDialog.dismiss();
            }
        } else if ("supportCommentDelete".equals(key)) {
            if (deleteTarget != null) {
                // A negative replyPos means a parent comment was deleted, and its row is turned
                // into a placeholder. Otherwise the child at replyPos is removed from the parent's
                // list and the row is redrawn.
                if (deleteTarget.getReplyPos() < 0) {//删除父评论
                    adapter.setPlaceholderType(deleteTarget.getPosition());
                } else {
                    List<CommentSonBean> sons = deleteTarget.getCommentParentBean().getSonList();
                    sons.remove(deleteTarget.getReplyPos());
                    deleteTarget.getCommentParentBean().setSonList(sons);
                    adapter.updateComment(deleteTarget.getPosition(), deleteTarget.getCommentParentBean());
                }
            }
        } else if ("informationCollection".equals(key)) {//收藏或取消收藏成功回调
            CollectionBean collectionBean = (CollectionBean) data;
            // Type 0 from the server means the post is now in favourites; any other value means it
            // was removed.
            detail.setCollection(collectionBean.getType() == 0);
        }
    }

    @Override
    public void onResultWithPage(String key, Object data, Page page) {
        super.onResult(key, data);
        if ("infoCommentParentList".equals(key)) {
            // Example: on page 1 of 3 the footer stays on and commentPageNo becomes 2. When page 3
            // of 3 arrives, the footer is disabled, so no further load is attempted.
            if (page.pageNo == page.totalPage) {
                springView.setEnableFooter(false);
            }
            commentPageNo = page.pageNo + 1;
            List list = (List) data;
            // Comments are bound at the last adapter index, which is the empty type-2 row added in
            // the "detailInfo" result.
            int adPos = adapter.getItems().size() - 1;
            adapter.bindComments(adPos, list);
            springView.onFinishFreshAndLoad();
        }
    }


    /**
     * Switches the input into reply mode by replacing the hint with the target's nickname.
     * onEditorAction then sees a non-default hint and sends a reply to replyTarget.
     */
    @Override
    public void onSubCommentClick(int position, int replyPos, CommentParentBean commentParentBean) {
        //回复
        replyTarget = new ReplyCommentBean(position, replyPos, commentParentBean);
        String replyNickname;
        if (replyPos != -1) {
            replyNickname = commentParentBean.getSonList().get(replyPos).getUserInfo().getNickname();
        } else {
            replyNickname = commentParentBean.getUserInfo().getNickname();
        }
        etComment.setHint("回复：" + replyNickname);
        etComment.requestFocus();
        SoftKeyboardWatcher.showKeyboard(this);
    }

    @Override
    public void onLikeClick(int position, CommentParentBean comment) {
        //赞一下
        this.likePosition = position;
        this.likeComment = comment;
        dataPresenter.toggleInformationCommentLike("operationLike", comment.getId() + "", DeviceUtils.getDeviceUniqueId(this));
    }

    @Override
    public void onSubCommentLongClick(int position, int replyPos, CommentParentBean comment) {
        // Only a logged-in user may delete, and only when the user id matches the author of the
        // long-pressed comment or reply.
        if (!UserCache.hasLoggedIn()) {
            ToastUtils.showToast("请先登录然后再删除您的评论");
            return;
        } else if (UserCache.getUserBean().getUserId() != (replyPos < 0 ? comment.getUserInfo() : comment.getSonList().get(replyPos).getUserInfo()).getUserId()) {
            ToastUtils.showToast("请选择您自己的评论进行删除");
            return;
        }

        // Nothing is sent unless the dialog is confirmed, and deleteTarget is only assigned on
        // confirmation.
        TipDialog.show(this, "删除评论", "是否删除此条评论", new TipDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean isOk) {
                if (isOk) {
                    deleteTarget = new ReplyCommentBean(position, replyPos, comment);
                    String commentId;
                    // Uses the same replyPos convention as replies: negative deletes the parent,
                    // otherwise the child at that index.
                    if (replyPos < 0) {
                        commentId = comment.getId() + "";
                    } else {
                        commentId = comment.getSonList().get(replyPos).getId() + "";
                    }
                    dataPresenter.deleteInformationComment("supportCommentDelete", commentId);
                }
            }
        });
    }

    @Override
    public void onShoucang() {
        // The result comes back as "informationCollection", where the collection flag on detail is
        // updated.
        dataPresenter.toggleInformationCollection("informationCollection", infoId + "");
    }

    @Override
    public void onJubao() {
        // The dialog is created once and reused on later taps. Choosing a reason submits its id
        // and text, and the "jubao" result dismisses the dialog.
        if (reportReasons != null) {
            if (reportDialog == null) {
                reportDialog = JubaoDialog.showJubao(this, new JubaoDialog.JubaoSelectListener() {
                    @Override
                    public void onJubaoSelected(int pos, JubaoBean bean) {
                        dataPresenter.submitReport("jubao", "information", infoId + "", bean.getId() + "", bean.getReason());
                    }
                }, reportReasons);
            }
            reportDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        //---Viewpager显示状态--->>
        if (rlShowBigPic.isShown()) {
            rlShowBigPic.setVisibility(View.GONE);
            //---Viewpager显示状态---<<

        } else if (TextUtils.isEmpty(etComment.getText().toString().trim())
                && !defaultHint.equals(etComment.getHint().toString())) {

            replyTarget = null;
            etComment.setHint(defaultHint);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * -1 means the comment container has not been sized yet. The first focused layout pass
     * measures it; after that, a height above 150 switches the listener to only toggling
     * visibility.
     */
    private int layoutHeight = -1;
    ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (etComment.hasFocus()) {
                final Rect rect = new Rect();
                ImagesDetailActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int rootInvisibleHeight = ImagesDetailActivity.this.getWindow().getDecorView().getRootView().getHeight();
                // Keyboard detection compares the root height with the visible frame's bottom.
                // Example: root 2000 and bottom 1950 give a gap of 50, below 150, so the container
                // is hidden. With the keyboard up and bottom at 1200, the gap is 800 and it is
                // shown.
                if (layoutHeight > 150) {
                    if (rootInvisibleHeight - rect.bottom < 150) {
                        //软键盘没有出来的时候隐藏评论框
                        rlContainer.setVisibility(View.GONE);
                    } else {
                        //软键盘出来的时候显示评论框
                        rlContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    // This cast requires rlContainer's parent in the layout to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
                    int indentHeight = rect.bottom - rect.top;
                    int statusBarHeight = 0;
                    try {
                        // The status bar height is read by reflection from the framework's
                        // internal dimension resource. If any step throws, it stays 0.
                        Class<?> statusBarClass = Class.forName("com.android.internal.R$dimen");
                        Object statusBarObj = statusBarClass.newInstance();
                        Field statusBarHeightField = statusBarClass.getField("status_bar_height");
                        int statusBarId = Integer.parseInt(statusBarHeightField.get(statusBarObj).toString());
                        statusBarHeight = ImagesDetailActivity.this.getResources().getDimensionPixelSize(statusBarId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int verticalMargin = 0;
                    // Only the part of the root height above 1920 counts, halved. Example: a root
                    // of 2160 gives a margin of (2160 - 1920) / 2 = 120; a root of 1920 or less
                    // gives 0.
                    if (rootInvisibleHeight - 1920 > 0) {
                        verticalMargin = (rootInvisibleHeight - 1920) / 2;
                    }
                    int navBottomHeight = DeviceUtils.getNavigationBarHeight(ImagesDetailActivity.this);//获得虚拟按键高度
                    // Example: root 2160, margin 120, visible height 1200, status bar 60 and
                    // navigation bar 0 give 2160 - 120 - 1200 - 60 = 780 px. The container gets
                    // this height and starts hidden until the keyboard check shows it.
                    layoutHeight = rootInvisibleHeight - verticalMargin - indentHeight - statusBarHeight - 0;
                    layoutHeight += navBottomHeight;
                    layoutParams.height = layoutHeight;
                    rlContainer.setLayoutParams(layoutParams);
                    rlContainer.setVisibility(View.GONE);
                }
            }
        }
    };


    //----ViewPager 相关--->>
    private List<View> pageViews = new ArrayList<>();
    /**
     * Replaced by event.pics in showBigPic. The page listener and initDots size their loops by it,
     * so it must match dotViews.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * One dot per URL, rebuilt by initDots and recoloured by the page listener.
     */
    private List<ImageView> dotViews;

    /**
     * DetailAdapter reports image taps through this listener; the position inside the event
     * selects the pager page.
     */
    public interface ImageClickListener {
        void onPicSelected(int pos, PicSelectEvent item);
    }

    /**
     * Builds one page per URL. Each page downloads the file with Glide, decodes it, scales it to
     * the screen and shows it at scale 1 from the top-left corner, with quick scale off and
     * double-tap zoom fixed at 1. Pages are collected in pageViews and given to the adapter after
     * the loop.
     */
    public void showBigPic(PicSelectEvent event) {
        if (isDestroyed()) {
            return;
        }

        //---重置--->>
        picUrls = event.pics;
        pagerAdapter = new ViewPagerAdapter(pageViews);
        vpWelcomePic.setAdapter(pagerAdapter);
        vpWelcomePic.setVisibility(View.VISIBLE);
        llDots.setVisibility(View.VISIBLE);

        LayoutInflater mInflater = LayoutInflater.from(this);
        //---往viewpager中添加界面--->>
        for (int i = 0; i < picUrls.size(); i++) {

            View showView = mInflater.inflate(R.layout.show_image, null);
            LinearLayout show = (LinearLayout) showView.findViewById(R.id.ll_root_img);

            ImageView ivDownload = (ImageView) showView.findViewById(R.id.iv_download);
            final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) showView.findViewById(R.id.iv_show_image);
            final String picUrl = picUrls.get(i);
            Glide.with(this)
                    .load(picUrl).downloadOnly(new com.bumptech.glide.request.target.SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> glideAnimation) {
                    onLoadResource(resource, glideAnimation);
                }

                public void onLoadResource(File resource, com.bumptech.glide.request.transition.Transition<? super File> glideAnimation) {
                    Bitmap bitmap = BitmapFactory.decodeFile(resource.getPath());
                    imageView.setQuickScaleEnabled(false);
                    imageView.setDoubleTapZoomScale(1);
                    Bitmap finalBitmap = DisplayUtils.scaleBitmapToScreen(bitmap);
                    imageView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.bitmap(finalBitmap), new ImageViewState(1f, new PointF(0, 0), 0));
                }
            });
            // The view is added now, while its image fills in asynchronously whenever the download
            // finishes.
            pageViews.add(showView);

            //---添加下载监听--->>
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipDialog.show(ImagesDetailActivity.this, "保存图片？", "是否保存该图片？", new TipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(boolean isOk) {
                            if (isOk) {
                                //开始保存
                                int lastIndex = picUrl.lastIndexOf(".");
                                // The suffix is taken only if the last dot comes after the last
                                // slash. Example: a URL ending in /b.png gives ".png". One ending
                                // in /a.b/c has its dot before the slash, giving "", then ".",
                                // which falls back to ".jpg".
                                String suffix = lastIndex > picUrl.lastIndexOf("/") ? picUrl.substring(lastIndex + 1) : "";
                                suffix = "." + suffix;
                                if (".".equals(suffix)) {
                                    suffix = ".jpg";
                                }
                                // The file name is the current millis followed by a random integer
                                // from 0 to 9999 and the suffix.
                                new SaveImageThread(ImagesDetailActivity.this, picUrl, "" + System.currentTimeMillis() + (int) (Math.random() * 10000) + suffix, new SaveImageThread.ResultCallback() {
                                    @Override
                                    public void onResult(int code) {
                                        // The result code travels as a Message so the toast is
                                        // shown from downloadHandler, which runs on the main
                                        // thread.
                                        Message message = Message.obtain();
                                        message.what = code;
                                        downloadHandler.sendMessage(message);
                                    }
                                }).start();
                            }
                        }
                    });
                }
            });
            //---添加下载监听---<<
        }
        //---往viewpager中添加界面---<<
        pagerAdapter.setViews(pageViews);
        // Dots are built from the new picUrls, and the listener that keeps them in step with the
        // current page is attached.
        initDots();
        initPageListener();
    }

    private void initPageListener() {
        vpWelcomePic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < picUrls.size(); i++) {
                    // The selected dot is position modulo the image count. Example: with 3 images,
                    // page 4 lights dot 1 and the others are set unselected.
                    if (i == position % picUrls.size()) {
                        dotViews.get(i).setImageDrawable(getResources()
                                .getDrawable(R.drawable.select_dot));
                    } else {
                        dotViews.get(i).setImageDrawable(getResources()
                                .getDrawable(R.drawable.unselect_dot));
                    }
                    if (position == picUrls.size()) {
                    }
                }
            }
        });

    }

    private void initDots() {
        // The old list is emptied and replaced, and llDots is cleared, so the dots match only the
        // current picUrls.
        if (dotViews != null) {
            dotViews.clear();
        }
        dotViews = new ArrayList<ImageView>();
        llDots.removeAllViews();
        for (int i = 0; i < picUrls.size(); i++) {
            ImageView dot = new ImageView(this);
            // The first dot starts selected to match the pager's initial page. Every dot is 10 dp
            // square with 5 dp margins on the left and right.
            if (i == 0) {
                dot.setImageDrawable(getResources()
                        .getDrawable(R.drawable.select_dot));
            } else {
                dot.setImageDrawable(getResources().getDrawable(
                        R.drawable.unselect_dot));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(this, 10),
                    DensityUtils.dp2px(this, 10));
            layoutParams.setMargins(DensityUtils.dp2px(this, 5), 0, DensityUtils.dp2px(this, 5), 0);
            llDots.addView(dot, layoutParams);
            dotViews.add(dot);
        }
    }

    //----ViewPager 相关---<<


}
