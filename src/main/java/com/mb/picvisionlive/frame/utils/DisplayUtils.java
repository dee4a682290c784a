package com.mb.picvisionlive.frame.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.mb.picvisionlive.R;

/**
 * 显示相关的工具类
 */
public class DisplayUtils {

    /**
     * 设置男女的icon: the gender icon is put left of the text. 0 is male, 1 is female, any other
     * value removes the icon.
     */
    public static void setGenderIcon(TextView textView, Context context, int sex) {
        Drawable icon = null;
        if (sex == 0) {
            icon = ContextCompat.getDrawable(context, R.mipmap.common_male);
        } else if (sex == 1) {
            icon = ContextCompat.getDrawable(context, R.mipmap.live_user_red_female);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    /**
     * Scales the bitmap to the screen width, keeping its aspect ratio. For example a 540 x 960
     * picture on a 1080 px wide screen becomes 1080 x 1920.
     */
    public static Bitmap scaleBitmapToScreen(Bitmap bitmap) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        if (bitmap.getWidth() == screenWidth) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (screenWidth / (float) bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, screenWidth, height, true);
    }
}
