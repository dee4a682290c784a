package com.mb.picvisionlive.live_im.im.business.timchat.model;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.live_im.im.business.timchat.adapters.MessageAdapter;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.FileUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;

import java.io.File;

/**
 * An image message: the original file, or a compressed one.
 */
public class ImageMessage extends ChatMessage {

    /** Side of the square the image is shown in, in dp. */
    private static final int IMAGE_SIZE = 120;

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    public ImageMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }

    /**
     * The sender's own file while it is there, otherwise the stored thumbnail.
     */
    @Override
    public void showMessage(MessageAdapter.ViewHolder holder, Context context) {
        ViewGroup bubble = getBubbleView(holder, context);
        ImageView imageView = new ImageView(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, IMAGE_SIZE, context.getResources().getDisplayMetrics());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bubble.addView(imageView);
        TIMImageElem elem = (TIMImageElem) message.getElement(0);
        String source = elem.getPath();
        if (!message.isSelf() || !new File(source).isFile()) {
            TIMImage thumb = getImage(TIMImageType.Thumb);
            source = thumb == null ? null : thumb.getUrl();
        }
        if (source != null) {
            Glide.with(context).load(source).into(imageView);
        }
    }

    /**
     * Copies the original into the save folder.
     */
    @Override
    public void save() {
        TIMImage original = getImage(TIMImageType.Original);
        File dir = FileUtil.getSaveDir();
        if (original == null || dir == null) {
            return;
        }
        final File file = new File(dir, original.getUuid() + ".jpg");
        original.getImage(file.getPath(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(AppContext.getInstance(), "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(AppContext.getInstance(), "已保存到" + file.getPath(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private TIMImage getImage(TIMImageType type) {
        for (TIMImage image : ((TIMImageElem) message.getElement(0)).getImageList()) {
            if (image.getType() == type) {
                return image;
            }
        }
        return null;
    }
}
