/*
 * Static Glide helpers that load remote images, avatars, resource ids or view backgrounds, with
 * default placeholder and error drawables and automatic disk caching. Every method first returns
 * without loading when the context is null or is a destroyed AppCompatActivity. Several methods
 * request the URL with "_y" appended. They fall back to the plain URL only if building that
 * request throws.
 */
package com.mb.picvisionlive.frame.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mb.picvisionlive.R;

public class ImageLoader {

    private static final String TAG = ImageLoader.class.getSimpleName();

    @SuppressLint("CheckResult")
    public static void loadImage(Context context, String imgUrl, ImageView imageView) {
        // An empty or null URL returns without touching the view, so the view keeps whatever it
        // showed before.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        // Glide.with throws for a destroyed activity, so loading is skipped there; other context
        // types pass without this check.
        if (context == null ||
                (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed())) {
            return;
        }

        try {
            // Example: "pics/a.jpg" is requested as "pics/a.jpg_y". Glide loads asynchronously, so
            // a failed download of the suffixed URL shows the error image rather than reaching the
            // catch.
            GlideApp.with(context)
                    //对传进来的url加上_y后缀
                    .load(imgUrl + "_y")
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        } catch (Exception e) {
            GlideApp.with(context)
                    .load(imgUrl)
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }

    }


    @SuppressLint("CheckResult")
    public static void loadImageNoFade(Context context, String imgUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        if (context == null ||
                (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed())) {
            return;
        }

        try {
            // Same as loadImage, except this first request sets no crop, while the fallback below
            // does apply centerCrop.
            GlideApp.with(context)
                    //对传进来的url加上_y后缀
                    .load(imgUrl + "_y")
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        } catch (Exception e) {
            GlideApp.with(context)
                    .load(imgUrl)
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }

    }


    @SuppressLint("CheckResult")
    public static void loadAvatar(Context context, String imgUrl, ImageView imageView) {
        if (context == null ||
                (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed())) {
            return;
        }

        // An empty URL loads the default avatar resource instead, so the view is reset rather than
        // left showing an old image.
        GlideApp.with(context)
                //地址为空时加载默认头像
                .load(TextUtils.isEmpty(imgUrl) ? R.mipmap.default_avatar : imgUrl)
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);

    }


    @SuppressLint("CheckResult")
    public static void loadResource(Context context, int resourceId, ImageView imageView) {
        if (context == null ||
                (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed())) {
            return;
        }

        // A local resource goes through the same placeholder, crop and cache options as the remote
        // loaders.
        GlideApp.with(context)
                .load(resourceId)
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void loadImageNoFit(Context context, String imgUrl, ImageView imageView) {

        if (context == null ||
                (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed())) {
            return;
        }

        try {
            // Unlike loadImage, there is no empty-URL guard and no placeholder here, only the
            // error image.
            GlideApp.with(context)
                    //对传进来的url加上_y后缀
                    .load(imgUrl + "_y")
                    .error(R.mipmap.default_img)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        } catch (Exception e) {
            GlideApp.with(context)
                    .load(imgUrl)
                    .error(R.mipmap.default_img)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }

    }

    @SuppressLint("CheckResult")
    public static void loadBackground(Context context, String imgUrl, View view) {

        if (context == null ||
                (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed())) {
            return;
        }

        // Unlike the other suffixed loaders, there is no fallback to the plain URL here.
        GlideApp.with(context)
                //对传进来的url加上_y后缀
                .load(imgUrl + "_y")
                .error(R.mipmap.default_img)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(new SimpleTarget() {
                    // The target is not bound to the view, so Glide does not size the image to it
                    // and delivers it at its source size.
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        // The load does not call asBitmap, so Glide hands over a Drawable and the
                        // cast holds.
                        setBackground((Drawable) resource, transition);
                    }

                    public void setBackground(Drawable drawable, Transition<? super Drawable> transition) {
                        // setBackgroundDrawable is the older name for setBackground and replaces
                        // the view's background with the loaded image.
                        view.setBackgroundDrawable(drawable);
                    }
                });


    }

}
