package com.mb.picvisionlive.frame.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    /** Preference key of the generated id used when the device gives none. */
    private static final String deviceUniqueIdKey = "DEVICE_UNIQUE_ID";

    /**
     * 设备唯一标识, sent to the server as "imei". The IMEI when READ_PHONE_STATE is granted, else
     * ANDROID_ID, else a random id generated once and kept in PreferencesUtils.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceUniqueId(Context context) {
        String id = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                try {
                    id = tm.getDeviceId();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            id = PreferencesUtils.getString(context, deviceUniqueIdKey);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                PreferencesUtils.putString(context, deviceUniqueIdKey, id);
            }
        }
        return id;
    }

    /** Same id as {@link #getDeviceUniqueId(Context)}. */
    public static String getDeviceId(Context context) {
        return getDeviceUniqueId(context);
    }

    /**
     * 虚拟按键(导航栏)高度, in pixels: the real display height minus the height apps may use, so 0
     * when the device shows no navigation bar. Below API 17 the real height is unknown and 0 is
     * returned.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }
}
