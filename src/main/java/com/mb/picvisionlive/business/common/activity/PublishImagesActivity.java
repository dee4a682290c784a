/*
 * Lets a user create or edit a picture set made of a title, a three-column grid of uploaded images
 * and one linked star, and sends it to the server as a comma-joined list of image URLs. The launch
 * extra "type" chooses the mode. When it is 2, initViews asks CommunityPresenter for the existing
 * item, and the "detailInfo" reply fills the title and the grid. Uploaded images reach onResult
 * and are appended both to the adapter's list and to imageUrls, which must stay in step because
 * publishing joins imageUrls while deletion looks an image up in it. Every presenter reply comes
 * back through onResult, keyed by the action string passed with its request, and the delete-button
 * state is shared over EventBus as ButtonShowOrHideEvent.
 */
package com.mb.picvisionlive.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.biz.bean.InfoDetailBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.StarUserBean;
import com.mb.picvisionlive.business.common.adapter.ImageAdapter;
import com.mb.picvisionlive.business.common.adapter.viewholder.PublishImageViewHolder;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.bus.EventBus;
import com.mb.picvisionlive.frame.bus.event.ButtonShowOrHideEvent;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DeviceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe 发布图集Activity
 */
public class PublishImagesActivity extends BaseHeaderActivity implements PublishImageViewHolder.OnImageDeleteListener {

    @BindView(R.id.tv_attach_star)
    TextView tvAttachStar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.cir_avatar)
    CircleImageView cirAvatar;

    /**
     * Holds the ImageBeans shown in the grid; onResult and onImageDelete edit its list in place
     * and then notify it.
     */
    private ImageAdapter adapter;
    private GroupRequestPresenter uploadPresenter;
    /**
     * Image URLs in display order, joined with commas into the request body; entries are added
     * alongside the adapter's items and removed by value.
     */
    private ArrayList<String> imageUrls;
    /**
     * Mirrors the last ButtonShowOrHideEvent received; while true, a back press hides the delete
     * buttons instead of closing the screen.
     */
    private boolean buttonShown = false;
    private CommunityPresenter infoPresenter;
    /**
     * Read from the intent only when type is 2, and sent as the id of the item being updated.
     */
    private int infoId;
    private int type; // 1:发布, 2:更新
    /**
     * -1 means no star has been resolved yet, and onRightTextClick will not send while it is -1.
     */
    private int starId = -1;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
    }

    /**
     * Passes the mode and item id as the extras "type" and "imgID"; imgID is read only when type
     * is 2.
     */
    public static void start(Context context, int type, int imgID) {
        Intent intent = new Intent(context, PublishImagesActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("imgID", imgID);
        context.startActivity(intent);
    }

    /**
     * The context is cast, so it must be a BaseActivity; a successful update returns RESULT_OK
     * with the extra "type" set to "img".
     */
    public static void startForResult(Context context, int type, int imgID) {
        Intent intent = new Intent(context, PublishImagesActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("imgID", imgID);
        ((BaseActivity) context).startActivityForResult(intent, RequestCode.UPDATE_INFO_LIST.requestCode);
    }

    /**
     * Uses -1 as the id, for a new picture set that has no existing item.
     */
    public static void start(Context context, int type) {
        start(context, type, -1);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_publish_images;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Defaults to -1 when the extra is missing; on send, any value other than 2 takes the
        // publish path.
        type = getIntent().getIntExtra("type", -1);
        uploadPresenter = new GroupRequestPresenter(this);
        infoPresenter = new CommunityPresenter(this);
        imageUrls = new ArrayList<>();
        if (2 == type) {
            infoId = getIntent().getIntExtra("imgID", -1);
            // The id is sent as a string; the reply arrives in onResult as "detailInfo".
            infoPresenter.getInformationDetails("detailInfo", "" + infoId, DeviceUtils.getDeviceUniqueId(this));
        }
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);

        setTitle2("发布图集");
        setRightText("发布");

        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts with an empty list and receives this activity as its delete listener.
        adapter = new ImageAdapter(this, new ArrayList<ImageBean>(), this);
        rvImages.setAdapter(adapter);

        // 删除按钮的显示隐藏监听
        EventBus.getInstance().subscribe(ButtonShowOrHideEvent.class, new Consumer<ButtonShowOrHideEvent>() {
            @Override
            public void accept(ButtonShowOrHideEvent event) throws Exception {
                // Only records the state; onBackPressed, onImageDelete and the delayed re-post
                // after an upload read it.
                buttonShown = event.isShow;
            }
        });

        // Users whose station-master status is "authpass" get their related star from the server
        // (reply "relationStarInfo"); other users take the cached star, otherwise their first
        // followed star, and with none followed the screen closes. Without a login, starId stays
        // -1 and sending is blocked.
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
                        ImageLoader.loadAvatar(PublishImagesActivity.this, bean.getHeadUrl(), cirAvatar);
                    }
                } else {
                    starId = starBean.getId();
                    ImageLoader.loadAvatar(PublishImagesActivity.this, starBean.getHeadUrl(), cirAvatar);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While delete buttons are shown, back posts a hide event rather than leaving; the screen
        // closes on a later press once buttonShown is false.
        if (buttonShown) {
            EventBus.getInstance().post(new ButtonShowOrHideEvent(false));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRightTextClick(View view) {
        // Checks the title, then the images, then the star; the first check that fails shows a
        // toast and stops the send.
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入标题");
            return;
        }
        if (imageUrls.size() == 0) {
            ToastUtils.showToast("请添加图片");
            return;
        }
        if (starId == -1) {
            ToastUtils.showToast("未获取到关联明星");
            return;
        }
        // For example, ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg".
        String content = join(imageUrls);
        if(type == 2){
            // An update sends infoId; publishing sends the literal "2" where
            // PublishInformationActivity sends "1". No cover URL is passed in either case.
            infoPresenter.updateInformation("updateInfo", "" + infoId, title, content,"0", "" + starId, null);
        }else {
            infoPresenter.releaseInformation("publishInfo", "2", title, content,"0", "" + starId, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only request code 188. The compressed path of every picked file goes into one
        // batch upload, whose reply is "uploadImages".
        if (resultCode == RESULT_OK && intent != null && requestCode == 188) { // 上传图片
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(intent);
            if (mediaList != null) {
                ArrayList<String> paths = new ArrayList<>();
                for (LocalMedia media : mediaList) {
                    paths.add(media.getCompressPath()); // 用压缩图
                }
                uploadPresenter.uploadImages("uploadImages", paths);
            }
        }
    }

    @Override
    public void onResult(String action, Object data) {
        if ("uploadImages".equals(action)) {
            // Unchecked cast: the presenter must deliver a List<ImageBean> for this action.
            List<ImageBean> beans = (List<ImageBean>) data;
            adapter.getImages().addAll(beans);
            adapter.notifyDataSetChanged();

            for (ImageBean imageBean : beans) {
                // Appends in the same order as the adapter's items, so both lists keep matching
                // positions.
                imageUrls.add(imageBean.getData().getUrl());
            }

            // Posted after a short delay so that the newly bound rows exist when the show event
            // arrives again.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 如果之前是删除按钮显示的状态,则对新增加的图片也显示出删除按钮
                    if (buttonShown) {
                        EventBus.getInstance().post(new ButtonShowOrHideEvent(true));
                    }
                }
            }, 50);
        } else if ("detailInfo".equals(action)) {
            InfoDetailBean bean = (InfoDetailBean) data;
            etTitle.setText(bean.getTitle());
            // Reverses join. For example, "a.jpg,b.jpg" yields two bare ImageBeans, each carrying
            // only its URL, and the same two entries in imageUrls.
            List<String> contents = Arrays.asList(bean.getContent().split(","));
            if (contents != null) {
                for (String image : contents) {
                    ImageBean imageBean = new ImageBean();
                    ImageBean.DataBean dataBean = new ImageBean.DataBean();
                    dataBean.setUrl(image);
                    imageBean.setData(dataBean);
                    adapter.getImages().add(imageBean);
                    imageUrls.add(image);
                }
                adapter.notifyDataSetChanged();
            }
        } else if ("publishInfo".equals(action)) {
            // A publish closes the screen without a result; an update reports RESULT_OK so the
            // caller can refresh.
            finish();
        } else if ("updateInfo".equals(action)) {
            Intent intent = new Intent();
            intent.putExtra("type", "img");
            setResult(RESULT_OK, intent);
            finish();
        } else if ("relationStarInfo".equals(action)) {
            StarUserBean bean = (StarUserBean) data;
            starId = bean.getId();
            ImageLoader.loadAvatar(PublishImagesActivity.this, bean.getHeadUrl(), cirAvatar);
        }
    }

    @Override
    public void onImageDelete(int position, ImageBean bean) {
        // Beans without a URL are ignored, because the URL is the key that links the two lists.
        if (bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getUrl())) return;
        // Removes the adapter item by position and the URL by value; List.remove(Object) drops
        // only the first equal entry. setShowDelete keeps the remaining rows' delete buttons
        // matching buttonShown.
        if (imageUrls.contains(bean.getData().getUrl())) {
            adapter.getImages().remove(position);
            adapter.setShowDelete(buttonShown);
            adapter.notifyDataSetChanged();
            imageUrls.remove(bean.getData().getUrl());
        }
    }

    /**
     * A null list gives null and an empty list gives ""; the comma goes only between items, never
     * after the last.
     */
    public static String join(List<String> input) {
        if (input == null) {
            return null;
        }
        StringBuilder joinedInput = new StringBuilder();
        for (int i = 0; i < input.size(); i++) {
            joinedInput.append(input.get(i));
            if (i != input.size() - 1) {
                joinedInput.append(",");
            }
        }
        return joinedInput.toString();
    }
}
