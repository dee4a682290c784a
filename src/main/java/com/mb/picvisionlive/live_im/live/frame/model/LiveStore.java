/*
 * Keeps the state of the current live session in static fields shared by the whole process, such
 * as title, stream URL, session id and token, room id and type, and status. No instance is needed:
 * each accessor reads or writes the same class-level slot, so the last write wins for every
 * caller.
 */
package com.mb.picvisionlive.live_im.live.frame.model;

public class LiveStore {
    /**
     * Public with a setter but no getter, so readers use the field directly.
     */
    public static int roomType;

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String title) {
        LiveStore.title = title;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        LiveStore.sessionId = sessionId;
    }

    public static String title;
    public static String cover;
    public static String streamUrl;
    public static String avatarUrl;
    public static String getStreamUrl() {
        return streamUrl;
    }

    public static void setStreamUrl(String streamUrl) {
        LiveStore.streamUrl = streamUrl;
    }

    private static int liveStatus;
    private static String sessionId;
    public static String getSessionToken() {
        return sessionToken;
    }

    public static void setSessionToken(String sessionToken) {
        LiveStore.sessionToken = sessionToken;
    }

    private static String sessionToken;

    public static int getLiveStatus() {
        return liveStatus;
    }

    public static void setLiveStatus(int liveStatus) {
        LiveStore.liveStatus = liveStatus;
    }


    private static String lastTitle = "";
    private static String lastCover = "";
    private static String lastCity = "";
    /**
     * A string defaulting to "1", so compare it with equals rather than as a number.
     */
    public static String liveMode = "1";

    public static int roomId = 0;

    public static int getRoomId() {
        return roomId;
    }

    public static void setRoomId(int roomId) {
        LiveStore.roomId = roomId;
    }


    public static void setRoomType(int roomType) {
        LiveStore.roomType = roomType;
    }

    public static int sceneType = 0;



}
