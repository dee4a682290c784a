/*
 * Lets a user write or edit a rich-text article made of a title, an HTML body, a cover image and
 * one linked star. The extra "type" sets the mode: 1 publishes, 2 loads the item named by "infoID"
 * and sends an update, and any other value sends nothing. Gallery picks are uploaded one at a time
 * through GroupRequestPresenter: a reply under "uploadImage" is inserted into the editor's HTML,
 * and a reply under "uploadImage2" becomes the cover. A global layout listener, added in
 * onAfterCreate and removed in onDestroy, measures the soft keyboard while the editor has focus
 * and swaps the star row for a bottom container of the keyboard's height.
 */
package com.mb.picvisionlive.business.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.biz.bean.InfoDetailBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.StarUserBean;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DensityUtils;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.utils.SoftKeyboardWatcher;
import com.mb.picvisionlive.frame.widget.CustomRichEditor;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 发布资讯Activity
 */
public class PublishInformationActivity extends BaseHeaderActivity {

    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.et_rich_content)
    CustomRichEditor etRichContent;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.et_richeditor_title)
    EditText etRicheditorTitle;
    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.tv_attach_star)
    TextView tvAttachStar;
    @BindView(R.id.ll_attach_star)
    LinearLayout llAttachStar;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;

    /**
     * Created on the first picker result, then shared by body-image and cover uploads.
     */
    private GroupRequestPresenter uploadPresenter;
    /**
     * Set when an uploaded image is inserted. The next text change consumes it once: it calls
     * etRichContent.focusEditor() again and clears the flag, so later edits skip that call.
     */
    private boolean pendingImageInsert = false;
    private CommunityPresenter infoPresenter;
    private int infoId;
    private int type; // 1:发布, 2:更新
    /**
     * Null until a cover upload returns; sending is refused while it is null, and its URL is what
     * the server receives.
     */
    private ImageBean.DataBean coverImage;
    /**
     * -1 until a star is resolved; onRightTextClick refuses to send while it stays -1.
     */
    private int starId = -1;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_publish_information;
    }

    /**
     * Passes the mode and item id as "type" and "infoID".
     */
    public static void start(Context context, int type, int infoID) {
        Intent intent = new Intent(context, PublishInformationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("infoID", infoID);
        context.startActivity(intent);
    }

    /**
     * The context is cast to BaseActivity; a successful update returns RESULT_OK with "type" set
     * to "info".
     */
    public static void startForResult(Context context, int type, int infoID) {
        Intent intent = new Intent(context, PublishInformationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("infoID", infoID);
        ((BaseActivity) context).startActivityForResult(intent, RequestCode.UPDATE_INFO_LIST.requestCode);
    }

    /**
     * Uses -1 as the id, for a new article.
     */
    public static void start(Context context, int type) {
        start(context, type, -1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        type = getIntent().getIntExtra("type", -1);
        infoId = getIntent().getIntExtra("infoID", -1);
        infoPresenter = new CommunityPresenter(this);
        // Only update mode loads the stored item; the "detailInfo" reply fills the title and body.
        if (2 == type)
            infoPresenter.getInformationDetails("detailInfo", "" + infoId, DeviceUtils.getDeviceUniqueId(this));
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // The editor font size is 6 dp converted to pixels for this screen's density.
        etRichContent.setEditorFontSize(DensityUtils.dpToPx(this, 6.0F));
        etRichContent.setPlaceholder("请输入内容");
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);

        setTitle2("发布资讯/图文");
        setRightText("发表");

        // Resolves the star in the same order as the picture-set screen: a server lookup for
        // "authpass" users, otherwise the cached star, otherwise the first followed star, and with
        // none followed the screen closes.
        if (UserCache.hasLoggedIn()) {
            if ("authpass".equals(UserCache.getUserBean().getStationmasterStatus())) {
                infoPresenter.getRelationStarInfo("relationStarInfo");
            } else {
                StarBean starBean = UserCache.getStar();
                if (starBean == null) {
                    List<StarBean> userStarList = UserCache.getStarList();
                    if (userStarList.size() <= 0) {
                        ToastUtils.showToast("请先关注明星，再进行发布");
                        finish();
                    } else {
                        StarBean bean = userStarList.get(0);
                        starId = bean.getId();
                        ImageLoader.loadAvatar(PublishInformationActivity.this, bean.getHeadUrl(), cirAvatar);
                    }
                } else {
                    starId = starBean.getId();
                    ImageLoader.loadAvatar(PublishInformationActivity.this, starBean.getHeadUrl(), cirAvatar);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // 监听软键盘的显示隐藏
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);
        etRichContent.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                if (pendingImageInsert) {
                    pendingImageInsert = false;
                    etRichContent.focusEditor();
                }
            }
        });
        // Shows llBottom while the editor has focus and hides it when focus leaves.
        etRichContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (llBottom.isShown() == false) {
                        llBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (llBottom.isShown() == true) {
                        llBottom.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onRightTextClick(View view) {
        // Only the star and the cover are checked; the title and the HTML body are sent as they
        // are.
        String title = etRicheditorTitle.getText().toString().trim();
        String content = etRichContent.getHtml();
        if (starId == -1) {
            ToastUtils.showToast("未获取到关联明星");
            return;
        }
        if (coverImage == null) {
            ToastUtils.showToast("请添加封面图");
            return;
        }
        // Publishing sends the literal "1"; an update sends infoId. With any other type, a click
        // sends nothing.
        if (type == 1) {
            infoPresenter.releaseInformation("publishInfo", "1", title, content, "0", starId + "", coverImage.getUrl());
        } else if (type == 2) {
            infoPresenter.updateInformation("updateInfo", "" + infoId, title, content, "0", starId + "", coverImage.getUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除监听
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        infoPresenter.detach();
    }

    /**
     * 0 until measured; a value above 150 px marks the keyboard height as known.
     */
    private int keyboardHeight;

    /**
     * Works only while the editor has focus. heightDiff is the root view's height minus the bottom
     * of the visible frame. Until a height above 150 px has been stored, each pass stores
     * heightDiff, sizes rlContainer to it and hides it. After that, a diff below 150 counts as the
     * keyboard being hidden. For example, with a root of 1920 and a visible bottom of 1100, 820 is
     * stored; on a later pass a diff of 0 shows the star row again.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // 输入框获取焦点才解析
            if (etRichContent.hasFocus()) {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                // A first reading of 150 or less, taken before the keyboard opens, leaves
                // keyboardHeight unset, so the next layout pass measures again.
                if (keyboardHeight > 150) {
                    if (heightDiff < 150) { // 软键盘隐藏
                        llAttachStar.setVisibility(View.VISIBLE);
                        rlContainer.setVisibility(View.GONE);
                    } else { // 软键盘显示
                        llAttachStar.setVisibility(View.GONE);
                        rlContainer.setVisibility(View.VISIBLE);
                        // When the keyboard opens, the star row gives way to the sized container
                        // and the scroll view jumps to the bottom.
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                } else {
                    // 记录软键盘高度，作为底部容器的高度
                    keyboardHeight = heightDiff;
                    llAttachStar.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContainer
                            .getLayoutParams();
                    params.height = keyboardHeight;
                    rlContainer.setLayoutParams(params);
                    rlContainer.setVisibility(View.GONE);
                    return;
                }
            }
        }
    };

    @OnClick({R.id.iv_tag, R.id.iv_pic, R.id.et_rich_content, R.id.iv_add_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tag:
                // The tag button only hides the soft keyboard.
                SoftKeyboardWatcher.hideKeyboard(this);
                break;
            // A single-image picker with compression and no crop; its result under code 188 is
            // inserted into the body.
            case R.id.iv_pic:
                // 插入图片
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .forResult(188);
                break;
            case R.id.et_rich_content:
                // Tapping the editor also brings llBottom back if it is hidden.
                if(llBottom.isShown() == false){
                    llBottom.setVisibility(View.VISIBLE);
                }
                break;
            // The cover picker crops to a 351:189 aspect ratio and returns under code 10013.
            case R.id.iv_add_image:
                // 封面图
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .withAspectRatio(351, 189)
                        .forResult(10013);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the first picked file's compressed path is uploaded; the action name then tells
        // onResult whether it belongs in the body or is the cover.
        if (resultCode == RESULT_OK && intent != null) {
            if (requestCode == 188) { // 上传图片
                List<LocalMedia> pics = PictureSelector.obtainMultipleResult(intent);
                if (pics != null && pics.size() > 0) {
                    if (uploadPresenter == null) {
                        uploadPresenter = new GroupRequestPresenter(PublishInformationActivity.this);
                    }
                    uploadPresenter.uploadImage("uploadImage", pics.get(0).getCompressPath());
                }
            } else if (requestCode == 10013) { // 上传封面
                List<LocalMedia> pics = PictureSelector.obtainMultipleResult(intent);
                if (pics != null && pics.size() > 0) {
                    if (uploadPresenter == null) {
                        uploadPresenter = new GroupRequestPresenter(PublishInformationActivity.this);
                    }
                    uploadPresenter.uploadImage("uploadImage2", pics.get(0).getCompressPath());
                }
            }
        }
    }

    @Override
    public void onResult(String action, Object data) {
        if ("publishInfo".equals(action)) {
            finish();
        } else if ("updateInfo".equals(action)) {
            Intent intent = new Intent();
            intent.putExtra("type", "info");
            setResult(RESULT_OK, intent);
            finish();
        } else if ("uploadImage".equals(action)) {
            ImageBean.DataBean bean = (ImageBean.DataBean) data;
            // 添加图片到富文本
            pendingImageInsert = true;
            etRichContent.focusEditor();
            // The second argument closes the alt value with a quote and adds a style attribute, so
            // the inserted img tag is limited to max-width:100%.
            etRichContent.insertImage(bean.getUrl(), "picvision\" style=\"max-width:100%");
        } else if ("detailInfo".equals(action)) {
            InfoDetailBean bean = (InfoDetailBean) data;
            etRicheditorTitle.setText(bean.getTitle());
            // Replaces the editor body with the stored HTML.
            etRichContent.setHtml(bean.getContent());
        } else if ("uploadImage2".equals(action)) { // 封面
            coverImage = (ImageBean.DataBean) data;
            // Shows the uploaded cover in place of the add-image button.
            ImageLoader.loadImage(this, coverImage.getUrl(), ivAddImage);
        } else if ("relationStarInfo".equals(action)) {
            StarUserBean bean = (StarUserBean) data;
            // The server-side star replaces any star resolved from the cache.
            starId = bean.getId();
            ImageLoader.loadAvatar(PublishInformationActivity.this, bean.getHeadUrl(), cirAvatar);
        }
    }
}
