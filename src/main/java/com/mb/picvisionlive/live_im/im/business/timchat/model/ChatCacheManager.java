/*
 * Holds one shared map from user identifier to ChatUser. loadProfiles fills it from the IM
 * service's profile query, and getProfile returns null for anyone not loaded yet. Every access to
 * the map locks the single instance, including the write in the service callback.
 */
package com.mb.picvisionlive.live_im.im.business.timchat.model;

import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The profiles of the users chatted with, kept for their names and avatars.
 */
public class ChatCacheManager {

    private static ChatCacheManager instance;

    private final Map<String, ChatUser> profiles = new HashMap<>();

    /**
     * Synchronized so that two first calls at the same time still create only one instance.
     */
    public static synchronized ChatCacheManager getInstance() {
        if (instance == null) {
            instance = new ChatCacheManager();
        }
        return instance;
    }

    public synchronized boolean hasProfile(String identify) {
        return profiles.containsKey(identify);
    }

    /** null when not loaded. */
    public synchronized ChatUser getProfile(String identify) {
        return profiles.get(identify);
    }

    /**
     * Loads (again) the profiles of these users, then calls callBack.
     */
    public void loadProfiles(List<String> identifiers, final TIMCallBack callBack) {
        // Profiles in the result replace any stored ones, and stored profiles for users missing
        // from the result stay as they were.
        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                // On failure the cache is left unchanged. callBack must not be null, because it is
                // called on both paths.
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {
                // Locks the same monitor as the synchronized methods, so the writes here and the
                // reads there share one lock whichever thread runs the callback.
                synchronized (ChatCacheManager.this) {
                    for (TIMUserProfile profile : result) {
                        profiles.put(profile.getIdentifier(), new ChatUser(profile));
                    }
                }
                // Called only after every profile is stored, so callBack can read them with
                // getProfile.
                callBack.onSuccess();
            }
        });
    }

    /** Forgets every profile (on logout). */
    public synchronized void clear() {
        profiles.clear();
    }
}
