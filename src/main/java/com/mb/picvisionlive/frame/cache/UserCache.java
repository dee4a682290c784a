/*
 * Process-wide store for the logged-in user's session and settings, kept in static fields and
 * persisted through PreferencesUtils. Getters load lazily: while a field is null they read the
 * stored value, parse JSON with GsonHolder.gson, and the list getters return an empty list instead
 * of null. Setters update the field and write the value, except setLivePlay and setRefreshNeeded,
 * which touch memory only. setUserBean derives the session id and the signed registration id from
 * the user's token, and logout2 clears most of this state and signs out of the Tencent IM SDK.
 */
package com.mb.picvisionlive.frame.cache;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mb.picvisionlive.business.biz.bean.ImTopBean;
import com.mb.picvisionlive.business.biz.bean.LivePlayBean;
import com.mb.picvisionlive.business.biz.bean.LocalPushLiveBean;
import com.mb.picvisionlive.business.biz.bean.LocationInfo;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.biz.bean.User;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.frame.base.app.GsonHolder;
import com.mb.picvisionlive.frame.utils.Md5Utils;
import com.mb.picvisionlive.frame.utils.PreferencesUtils;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.ImConfigHelper;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;

public class UserCache extends CacheBase {

  /**
   * Null means not loaded yet, so getSessionId reads storage again on each call until a token is
   * found.
   */
  private static String sessionId;
  private static LocationInfo location;

  @Deprecated
  private static User user;
  private static UserBean userBean;
  private static List<StarBean> starList;
  //当前关注明星
  private static StarBean star;
  private static List<ImTopBean> imTopList;
  private static List<String> blockedUserIds;
  /**
   * -1 marks not loaded; getMaxCount replaces it with the stored value, which defaults to 5.
   */
  private static int maxCount = -1;
  //token签名md5
  private static String registrationId;
  //个人推送直播间
  private static LocalPushLiveBean localPushLive;
  //直播播放信息
  private static LivePlayBean livePlay;
  private static long lastTime = -1;
  /**
   * Held in memory only, so it is false again after the process restarts.
   */
  private static boolean refreshNeeded = false;


  public static void setFirstLaunch(boolean is) {
    PreferencesUtils.putBoolean(AppContext.getInstance(), PreferencesUtils.firstAppKey, is);
  }

  public static boolean isFirstLaunch() {
    // Defaults to true when nothing is stored, so a fresh install counts as a first launch;
    // logout2 writes true again.
    return PreferencesUtils.getBoolean(AppContext.getInstance(), PreferencesUtils.firstAppKey, true);
  }




  /**
   * 是否显示引导页
   */
  public static void setGuideShown(boolean guide) {
    PreferencesUtils.putBoolean(AppContext.getInstance(), PreferencesUtils.isShowIntroduceKey, guide);
  }

  public static boolean isGuideShown() {
    return PreferencesUtils.getBoolean(AppContext.getInstance(), PreferencesUtils.isShowIntroduceKey, true);
  }

  public static String getSessionId() {
    if (sessionId == null) {
      sessionId = PreferencesUtils.getString(AppContext.getInstance(), PreferencesUtils.tokenKey);
    }
    return sessionId;
  }

  /**
   * Sets the sessionId.
   *
   * @param newSessionId the new sessionId
   */
  public static void setSessionId(String newSessionId) {
    sessionId = newSessionId;
    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.tokenKey, newSessionId);
  }


  public static LocationInfo getLocation() {
    if (location == null) {
      String json = PreferencesUtils.getString(AppContext.getInstance(), PreferencesUtils.cacheLocationKey);
      // When no location is stored, Gson yields null, so the field stays null and the read is
      // repeated on the next call.
      location = GsonHolder.gson.fromJson(json, LocationInfo.class);
    }
    return location;
  }

  /**
   * Sets the location.
   *
   * @param loc the new location
   */
  public static void setLocation(LocationInfo loc) {
    // A null argument clears only the in-memory field; the stored JSON is left in place, so the
    // next getLocation reads the earlier location back.
    location = loc;
    if (location != null) {
      PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.cacheLocationKey, GsonHolder.gson.toJson(loc));
    }
  }


  /**
   * Sets the user. Will also update the currently logged in account sessionId.
   *
   * @param usr the new user
   */
  @Deprecated
  public static void setUser(User usr) {
    user = usr;
    if (user != null) {
      // The deprecated User carries its own session id, which replaces the current token; a null
      // user clears it, and Gson writes a null user as the text null, which getUser parses back to
      // null.
      setSessionId(usr.sessionid);
    } else {
      setSessionId(null);
    }
    String json = GsonHolder.gson.toJson(user);

    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.userInfoKey, json);
  }

  public static void setUserBean(UserBean newUserBean) {
    userBean = newUserBean;
    if (userBean != null) {
      // The token is stored first because the registration id is the MD5 of a string built from
      // getSessionId(); reversing the two calls would hash the previous token.
      setSessionId(userBean.getToken());
      setRegistrationId(Md5Utils.md5("token=" + getSessionId() + "&appSecret=YOUR_APP_SECRET"));
    } else {
      // Clearing the user also clears the token and the registration id derived from it.
      setSessionId(null);
      setRegistrationId(null);
    }
    String json = GsonHolder.gson.toJson(userBean);
    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.userBeanKey, json);
  }

  public static UserBean getUserBean() {
    if (userBean == null) {
      String json = PreferencesUtils.getString(AppContext.getInstance(), PreferencesUtils.userBeanKey);
      // Parsing runs only when a value is stored; a null user saved by setUserBean(null) parses
      // back to null, so hasLoggedIn stays false.
      if(json != null) {
        userBean = GsonHolder.gson.fromJson(json, UserBean.class);
      }
    }
    return userBean;
  }

  public static void setStarList(List<StarBean> starlist) {
    starList = starlist;
    // A null list is saved as an empty string, which getStarList treats as absent; setImTopList,
    // setBlockedUserIds and setStar follow the same pattern.
    String json = "";
    if (starlist == null) {
      json = "";
    } else {
      json = GsonHolder.gson.toJson(starlist);
    }
    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.attentionStarsKey, json);

  }
  public static void setImTopList(List<ImTopBean> imBeans) {
    imTopList = imBeans;
    String json = "";
    if (imBeans == null) {
      json = "";
    } else {
      json = GsonHolder.gson.toJson(imBeans);
    }
    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.imTopConversionKey, json);

  }
  public static List<ImTopBean> getImTopList() {
    if (imTopList == null) {
      String json = PreferencesUtils.getString(AppContext.getInstance(), PreferencesUtils.imTopConversionKey);
      if(!TextUtils.isEmpty(json)) {
        imTopList = GsonHolder.gson.fromJson(json, new TypeToken<List<ImTopBean>>() {
        }.getType());
      }
    }
    // The empty fallback is cached in memory but not written back, so items a caller adds to the
    // returned list are stored only once setImTopList is called.
    if (imTopList == null) {
      imTopList = new ArrayList<ImTopBean>();
    }
    return imTopList;
  }

  public static void setBlockedUserIds(List<String> newBlockedUserIds) {
    blockedUserIds = newBlockedUserIds;
    String json = "";
    if (newBlockedUserIds == null) {
      json = "";
    } else {
      json = GsonHolder.gson.toJson(newBlockedUserIds);
    }
    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.imShieldConversionKey, json);

  }
  public static List<String> getBlockedUserIds() {
    if (blockedUserIds == null) {
      String json = PreferencesUtils.getString(AppContext.getInstance(), PreferencesUtils.imShieldConversionKey);
      if(!TextUtils.isEmpty(json)){
        blockedUserIds = GsonHolder.gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
      }
    }
    if (blockedUserIds == null) {
      blockedUserIds = new ArrayList<String>();
    }
    return blockedUserIds;
  }


  public static List<StarBean> getStarList() {
    if (starList == null) {
      String json = PreferencesUtils.getString(AppContext.getInstance(), PreferencesUtils.attentionStarsKey);
      if(!TextUtils.isEmpty(json)) {
        starList = GsonHolder.gson.fromJson(json, new TypeToken<List<StarBean>>() {
        }.getType());
      }
    }
    if (starList == null) {
      starList = new ArrayList<StarBean>();
    }
    return starList;
  }

  public static Boolean isRefreshNeeded() {
    return refreshNeeded;
  }

  public static void setRefreshNeeded(boolean refreshNeeded) {
      UserCache.refreshNeeded = refreshNeeded;
  }

  public static void setStar(StarBean obj) {
    star = obj;
    String json = "";
    if (obj == null) {
      json = "";
    } else {
      json = GsonHolder.gson.toJson(obj);
    }
    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.currentAttentionStarKey, json);

  }

  public static StarBean getStar() {
    if (star == null) {
      String json = PreferencesUtils.getString(AppContext.getInstance(), PreferencesUtils.currentAttentionStarKey);
      if(!TextUtils.isEmpty(json)) {
        star = GsonHolder.gson.fromJson(json, StarBean.class);
      }
      // With no stored current star, the first followed star from getStarList becomes current in
      // memory only; an empty star list leaves the result null.
      if(star == null){
          if(getStarList().size() > 0){
            star = getStarList().get(0);
          }
      }
    }
    return star;
  }

  /**
   * Sets the max count.
   *
   * @param mx the new max count
   */
  public static void setMaxCount(int mx) {
    maxCount = mx;
    PreferencesUtils.putInt(AppContext.getInstance(), PreferencesUtils.infoLevelKey, mx);
  }

  /**
   * Gets the max count.
   *
   * @return the max count
   */
  public static int getMaxCount() {
    // Calling setMaxCount(-1) stores -1, so every later call reads the preference again and
    // returns -1.
    if (maxCount == -1) {
      maxCount = PreferencesUtils.getInt(AppContext.getInstance(), PreferencesUtils.infoLevelKey, 5);
    }
    return maxCount;
  }

  public static String getRegistrationId() {
    if (registrationId == null) {
      registrationId = PreferencesUtils.getString(AppContext.getInstance(), PreferencesUtils.tokenSignMd5Key);
    }
    return registrationId;
  }

  /**
   * Sets the registrationId.
   *
   * @param id the new registration_id
   */
  public static void setRegistrationId(String id) {
    registrationId = id;
    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.tokenSignMd5Key, registrationId);
  }



  public static boolean hasLoggedIn() {
    // Counts as logged in when a UserBean is cached or can be read from storage; the token itself
    // is not checked.
    if (getUserBean() != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 个人推送直播
   */
  public static void setLocalPushLive(LocalPushLiveBean newLocalPushLive) {
    localPushLive = newLocalPushLive;
    // A null argument is written as the JSON text null, which getLocalPushLive parses back to
    // null.
    String json = GsonHolder.gson.toJson(localPushLive);
    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.pushLiveBeanKey, json);
  }
  public static LocalPushLiveBean getLocalPushLive() {
    if (localPushLive == null) {
      String json = PreferencesUtils.getString(AppContext.getInstance(), PreferencesUtils.pushLiveBeanKey);
      if(!TextUtils.isEmpty(json)) {
        localPushLive = GsonHolder.gson.fromJson(json, LocalPushLiveBean.class);
      }
    }
    return localPushLive;
  }

  /**
   * 直播播放信息
   */
  public static void setLivePlay(LivePlayBean newLivePlay) {
    // Memory only, so the value is lost when the process restarts; logout2 also clears it.
    livePlay = newLivePlay;
  }
  public static LivePlayBean getLivePlay() {
    return livePlay;
  }


  @Deprecated
  public static User getUser(){
    if (user == null) {
      String json = PreferencesUtils.getString(AppContext.getInstance(), PreferencesUtils.userInfoKey);
      if(json != null) {
        user = GsonHolder.gson.fromJson(json, User.class);
      }
    }
    if(user==null){
      user=new User();
    }
    // fixed values overwrite the cached user fields
    user.avatar = "";
    user.userid = "107754";
    user.gender = "1";
    user.nickname = "uuuu";
    return user;
  }

  public static void logout2() {
    // Clears the session, user bean, followed stars, current star, registration id, personal push
    // live, live play and top IM conversations in memory and storage, and sets refreshNeeded
    // false; location, max count and blocked user ids are kept across logout.
    sessionId = null;
    PreferencesUtils.putString(AppContext.getInstance(),PreferencesUtils.tokenKey, null);
    setUserBean(null);
    userBean = null;
    setRefreshNeeded(false);

    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.userBeanKey, null);

    starList = null;
    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.attentionStarsKey, null);

    star = null;
    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.currentAttentionStarKey, null);

    registrationId = null;
    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.tokenSignMd5Key, null);

    localPushLive = null;
    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.pushLiveBeanKey, null);

    livePlay = null;

    imTopList = null;
    PreferencesUtils.putString(AppContext.getInstance(), PreferencesUtils.imTopConversionKey, null);

    // Resets the first-launch flag, so isFirstLaunch reports true after logging out.
    PreferencesUtils.putBoolean(AppContext.getInstance(), PreferencesUtils.firstAppKey, true);

    // Local IM configuration is cleared before the asynchronous IM logout, whose success and error
    // callbacks are both empty, so its outcome is not reported to the caller.
    ImConfigHelper.getInstance().clearConfig();
    TIMManager.getInstance().logout(new TIMCallBack() {
      @Override
      public void onError(int i, String s) {

      }

      @Override
      public void onSuccess() {

      }
    });
  }
}
