package com.mb.picvisionlive.live_im.live.frame.utils;

import android.content.Context;

import com.mb.picvisionlive.frame.utils.PreferencesUtils;

public class LiveUtils {

    /**
     * Stores the user's session token in the app preferences; an empty value signs the user out
     * there, e.g. when the account has been blocked.
     */
    public static void saveValue(Context context, String value) {
        PreferencesUtils.putString(context, PreferencesUtils.tokenKey, value);
    }
}
