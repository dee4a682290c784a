/*
 * Binds one cell of the image grid used when publishing. The cell after the last image is an add
 * button that opens the gallery; every other cell shows an uploaded image with a delete button. A
 * long press on any image posts a show event on the app's event bus. Every holder that has
 * subscribed then animates its delete button in or out, so one long press reveals the delete
 * buttons across the grid. Deletion is reported to the listener with the cell's position and bean.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.common.activity.PublishImagesActivity;
import com.mb.picvisionlive.business.common.adapter.ImageAdapter;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.bus.EventBus;
import com.mb.picvisionlive.frame.bus.event.ButtonShowOrHideEvent;
import com.mb.picvisionlive.frame.image.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PublishImageViewHolder extends RecyclerView.ViewHolder {

    private ImageView imageView;
    private ImageView deleteView;
    private OnImageDeleteListener listener;
    private ImageAdapter adapter;
    private ScaleAnimation hideAnimation;
    private ScaleAnimation showAnimation;
    private Context context;
    private boolean subscribed;


    public PublishImageViewHolder(View itemView, Context context, ImageAdapter adapter, OnImageDeleteListener listener) {
        super(itemView);
        this.listener = listener;
        this.adapter = adapter;
        this.context = context;
        imageView = (ImageView) itemView.findViewById(R.id.iv_image);
        deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
    }

    public void bind(final List<ImageBean> images, final int position, boolean isDelete) {
        // A position equal to the list size is the extra trailing cell. With three images,
        // positions 0–2 show images and position 3 is the add button.
        if (position == images.size()) {
            imageView.setClickable(true);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Once nine images are present, the add cell only shows a toast.
                    if (images.size() >= 9) {
                        ToastUtils.showToast("最多上传9张图片哟");
                    } else {
                        openGallery2();
                    }
                }
            });
        } else {
            // Only image cells register the long press and the bus subscription.
            registerEvents();
            imageView.setClickable(false);
            imageView.setLongClickable(true);
            ImageLoader.loadImage(context, images.get(position).getData().getUrl(), imageView);
            // isDelete sets the starting state on each bind; bus events can change it afterwards
            // until the next bind.
            if (isDelete) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The image is read from the list at tap time, using the position captured
                        // at bind.
                        listener.onImageDelete(position, images.get(position));
                    }
                }
            });
        }
    }

    private void registerEvents() {
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Posting show=true reaches every subscribed holder, this one included.
                EventBus.getInstance().post(new ButtonShowOrHideEvent(true));
                return true;
            }
        });
        // Subscribe once per holder, since the holder is bound again on every scroll or change
        if (subscribed) {
            return;
        }
        subscribed = true;
        // Show or hide the delete button whenever the event is posted
        EventBus.getInstance().subscribe(ButtonShowOrHideEvent.class, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onShowOrHide((ButtonShowOrHideEvent) o);
            }

            public void onShowOrHide(ButtonShowOrHideEvent event) throws Exception {
                if (event.isShow) {
                    showDeleteButton();
                } else {
                    hideDeleteButton();
                }
            }
        });
    }

    private void hideDeleteButton() {
        // Shrinks the button from full size to nothing around its center over 300 ms while the
        // view is set to GONE.
        hideAnimation = new ScaleAnimation(1f, 0.f, 1f, 0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        hideAnimation.setDuration(300);
        deleteView.setAnimation(hideAnimation);
        deleteView.setVisibility(View.GONE);
    }

    private void showDeleteButton() {
        showAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showAnimation.setDuration(300);
        // This interpolator pulls back slightly at the start and overshoots full size before
        // settling.
        showAnimation.setInterpolator(new AnticipateOvershootInterpolator());
        deleteView.setAnimation(showAnimation);
        deleteView.setVisibility(View.VISIBLE);
    }

    private void openGallery2() {
          // Opens an image-only picker with cropping off and compression on. The context must be a
          // PublishImagesActivity or the cast throws ClassCastException.
          PictureSelector.create((PublishImagesActivity) context)
        .openGallery(PictureMimeType.ofImage())
                .enableCrop(false)
        .compress(true)
        .forResult(188);
    }

    public interface OnImageDeleteListener {
        void onImageDelete(int position, ImageBean imageBean);
    }
}
