/*
 * Bridges OkHttp's CookieJar to the java.net-style PersistentCookieManager. Received cookies are
 * turned back into a Set-Cookie header map and stored under the request URI. For a request, the
 * manager's Cookie header is split on semicolons and each piece is parsed into an OkHttp Cookie
 * for that URL. IOExceptions from the manager are printed rather than thrown.
 */
package com.mb.picvisionlive.frame.http.cookie;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarAdapter implements CookieJar {

    private final PersistentCookieManager cookieManager;

    public CookieJarAdapter(PersistentCookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        try {
            cookieManager.put(url.uri(), toCookieHeaders(cookies));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = null;
        try {
            // The manager ignores request headers, so null is passed in their place.
            cookies = parseCookies(url, cookieManager.get(url.uri(), null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cookies;
    }

    /**
     * Converts a list of {@link Cookie} instances to the corresponding HTTP
     * response headers.
     */
    private static Map<String, List<String>> toCookieHeaders(List<Cookie> cookies) {
        List<String> result = new ArrayList<>();

        for (Cookie c : cookies) {
            result.add(c.toString());
        }


        Map<String, List<String>> cookieHeaders = new HashMap<>();
        // An empty cookie list yields an empty map, for which the manager stores nothing.
        if (!result.isEmpty()) {
            cookieHeaders.put("Set-Cookie", result);
        }
        return cookieHeaders;
    }

    /**
     * Parses a list of {@link Cookie} instances from the HTTP
     * request headers.
     */
    private static List<Cookie> parseCookies(HttpUrl url, Map<String,
            List<String>> cookieHeaders) {
        List<Cookie> cookies
                = new ArrayList<>();

        List<String> cookieStrings = cookieHeaders.get("Cookie");
        if (cookieStrings != null && cookieStrings.size() >0) {
            // Only the first Cookie value is used. For example, "a=1; b=2" splits into "a=1" and "
            // b=2", each parsed against url, so its domain and path default to that URL.
            String[] strings = cookieStrings.get(0).split(";");
            for (String string : strings) {
                Cookie cookie = Cookie.parse(url, string);
                // Pieces that Cookie.parse rejects come back null and are skipped.
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }

}
