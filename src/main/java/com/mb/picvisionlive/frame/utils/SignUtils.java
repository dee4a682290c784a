/*
 * Builds a canonical query string from request parameters and hashes it with Md5Utils. Keys are
 * sorted by name, null or blank values are dropped and values are trimmed. sign and
 * signWithAppSecret append a fixed appSecret pair before hashing, while md5Query hashes the bare
 * string. When the user is logged in and token is true, a tokenSign entry from UserCache is added
 * first.
 */
package com.mb.picvisionlive.frame.utils;

import com.mb.picvisionlive.frame.cache.UserCache;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SignUtils {
    /**
     * 统一参数规则，拼接request参数
     * @param params  请求参数
     * @param decode  是否对参数值进行UTF-8编码
     * @param token   是否将用户Token作为参数加入签名拼接
     * @return 参数签名拼接结果
     */
    public static String buildParams(Map<String, String> params, boolean decode, boolean token) {
        if(UserCache.hasLoggedIn()) {
            if(token) {
                if(params == null) {
                    params = new HashMap<>();
                }
                // Writes into the caller's map, so tokenSign stays in it after the call and
                // replaces any existing tokenSign value.
                params.put("tokenSign", UserCache.getRegistrationId());
            }
        }

        if (params == null || params.size() == 0) {
            return "";
        }

        Set<String> keySet = params.keySet();
        String[] paramArray = keySet.toArray(new String[keySet.size()]);
        // Sorting makes the output independent of map order; for example, {b=2, a=1} yields
        // "a=1&b=2".
        Arrays.sort(paramArray); // 对参数名进行排序

        StringBuilder args = new StringBuilder(); // 进行拼接参数
        try {
            for (String para : paramArray) {
                if (params.get(para) != null && params.get(para).trim().length() > 0) {
                    args.append(para).append("=");
                    if (decode) { // 对参数值进行URL编码
                        // Uses form encoding, so a space becomes "+".
                        args.append(URLEncoder.encode(params.get(para).trim(), "utf-8"));
                    } else {
                        args.append(params.get(para).trim());
                    }
                    args.append("&");
                }
            }
            String buff = args.toString();
            if (!buff.isEmpty()) {
                // Drops the trailing "&" left by the last appended pair.
                return buff.substring(0, buff.length() - 1);
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static String buildParams(Map<String, String> params, boolean decode) {
        return buildParams(params, decode, false);
    }

    public static String sign(Map<String, String> params) {
        String args = buildParams(params, false);
        // With empty params, args starts as "", so the hashed text begins with "&appSecret=".
        args += "&appSecret=YOUR_APP_SECRET";
        return Md5Utils.md5(args);
    }


    public static String signWithAppSecret(Map<String, String> params, boolean token) {
        String args = buildParams(params, false, token);
        args += "&appSecret=YOUR_APP_SECRET";
        return Md5Utils.md5(args);
    }

    public static String md5Query(Map<String, String> params, boolean token) {
        String args = buildParams(params, false, token);
        return Md5Utils.md5(args);
    }
}
