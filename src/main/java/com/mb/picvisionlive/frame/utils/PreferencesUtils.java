/*
 * Typed put and get helpers over a single SharedPreferences file in private mode, plus the shared
 * key names stored in it. Every method opens the file named by prefsName on each call. The put
 * methods write synchronously and report success, and the get methods return the given default
 * when a key is absent.
 */
package com.mb.picvisionlive.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 使用 <tt> SharedPreferences </tt> 封装存取数据的工具类
 */
public class PreferencesUtils {

	/**
	 * Not final, and read on every call, so reassigning it sends all later reads and writes to a
	 * different file.
	 */
	public static String prefsName = "SALAD_APP";  //全局文件名
	/**
	 * The stored data sits under these exact strings, so changing a key's value hides what was
	 * saved under the old one. These fields are not final either.
	 */
	public static String firstAppKey = "FIRST_APP";
	public static String utdidKey = "ALI_UTDID"; // 阿里
	public static String tokenKey = "usertoken"; // 用户token
	public static String locationCodeKey = "mLocationCode"; // 城市code
	public static String locationNameKey = "mLocationName"; // 城市name
	public static String cacheLocationKey = "cache_location";
	public static String userInfoProfileKey = "USER_INFO_PROFILE";
	public static String userInfoKey = "USER_INFO";
	public static String capturePhotoPathKey = "CAPTURE_PHOTO_PATH";
	public static String userProfileKey = "USER_PROFILE";
	public static String loginImKey = "LOGIN_IM";
	public static String loginBeanKey = "LOGIN_BEAN";
	public static String userBeanKey = "USER_BEAN";
	public static String pushLiveBeanKey = "PUSH_LIVE_BEAN";//推送数据
	public static String tokenSignMd5Key = "TOKEN_SIGN_MD5"; // 用户token 签名
	public static String locationKey = "LOCATION"; // 城市
	public static String attentionStarsKey = "attention_stars"; // 用户关注的明星
	public static String imTopConversionKey = "im_top_conversion"; // 用户置顶的会话
	public static String imShieldConversionKey = "im_shield_conversion";// 用户屏蔽的会话
	public static String currentAttentionStarKey = "current_attention_star"; // 当前关注的明星
	public static String infoLevelKey = "info_level";// 等级信息
	public static String searchStarKeyWordsKey = "search_star_key_words";// 明星搜索历史的关键字
	public static String curDaySendMsgTimeKey = "cur_day_send_msg_time";// 当天发送消息的时间
	public static String appIconKey = "APPICON";
	public static String isShowIntroduceKey = "is_show_introduce";//是否显示引导

	// 保存字符串
	public static boolean putString(Context context, String key, String object) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, object);
		// commit writes to disk on the calling thread and returns true only if the write
		// succeeded.
		return editor.commit();
	}

	// 读取字符串，默认值为 null
	public static String getString(Context context, String key) {
		// Returns null when the key is missing.
		return getString(context, key, null);
	}

	public static String getString(Context context, String key, String object) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// If the key holds a value of another type, SharedPreferences throws ClassCastException
		// instead of returning the default.
		return sp.getString(key, object);
	}

	// 保存整数
	public static boolean putInt(Context context, String key, int object) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, object);
		return editor.commit();
	}

	// 读取整数
	public static int getInt(Context context, String key, int object) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// The third argument is returned when the key has never been stored.
		return sp.getInt(key, object);
	}

	// 保存数据的方法
	public static boolean putBoolean(Context context, String key, boolean object) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, object);
		// Like the other put methods, this blocks until written and returns the result of the
		// commit.
		return editor.commit();
	}

	//得到保存数据的Boolean
	public static boolean getBoolean(Context context, String key, boolean object) {
		SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return sp.getBoolean(key, object);
	}

}
