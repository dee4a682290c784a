/*
 * java.net CookieManager whose storage is the WebView cookie store, so cookies from HTTP calls and
 * from WebViews live in one place. It is a lazily created, synchronized singleton built on the
 * application context. put writes each Set-Cookie or Set-Cookie2 value for the URI into the
 * WebView store. get reads back the combined cookie string as a single Cookie header.
 */
package com.mb.picvisionlive.frame.http.cookie;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieSyncManager;

import com.mb.picvisionlive.frame.base.app.AppContext;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersistentCookieManager extends CookieManager {
    private android.webkit.CookieManager webCookieManager;

    private static PersistentCookieManager instance;

    private PersistentCookieManager(Context context) {
        // The parent receives a null store and the ACCEPT_ALL policy, but put and get are
        // overridden here and do not consult either.
        super(null, CookiePolicy.ACCEPT_ALL);

        //API 18及以下需要先创建CookieSyncManager
        int currentapiVersion = Integer.valueOf(Build.VERSION.SDK);
        // Build.VERSION.SDK is the API level as a string and is parsed here; for example, "18"
        // still takes this branch.
        if (currentapiVersion <= 18) {
            //noinspection deprecation
            CookieSyncManager.createInstance(context);
        }
        webCookieManager = android.webkit.CookieManager.getInstance();
        webCookieManager.setAcceptCookie(true);
    }

    public static synchronized PersistentCookieManager getInstance() {
        if (instance == null) {
            instance = new PersistentCookieManager(AppContext.getInstance());
        }
        return instance;
    }

    @Override
    public synchronized void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        if (uri != null && responseHeaders != null) {
            for (String headerKey : responseHeaders.keySet()) {
                //再次检查一下headerKey字段中是否含有Set-Cookie
                if ((headerKey != null) && (headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey
                        .equalsIgnoreCase("Set-Cookie"))) {
                    // Header names match case-insensitively. Each value is a full cookie string
                    // such as "a=1; Path=/", handed to the WebView store as-is.
                    for (String headerValue : responseHeaders.get(headerKey)) {
                        //noinspection deprecation
                        webCookieManager.setCookie(uri.toString(), headerValue);
                    }
                }
            }
        }
    }

    @Override
    public synchronized Map<String, List<String>> get(URI uri, Map<String,
            List<String>> requestHeaders) throws IOException {
        if (uri == null) {
            // Unlike put, which silently ignores a null URI, get rejects one.
            throw new IllegalArgumentException("uri is null");
        }
        Map<String, List<String>> cookieMap = new HashMap<>();
        //noinspection deprecation
        String cookie = webCookieManager.getCookie(uri.toString());
        if (cookie != null) {
            // The WebView store returns all matching cookies joined by "; ", e.g. "a=1; b=2", kept
            // as one list entry. A URI with no cookies gives an empty map.
            cookieMap.put("Cookie", Arrays.asList(cookie));
        }
        return cookieMap;
    }

    @Override
    public CookieStore getCookieStore() {
        // Any caller asking for the java.net store gets this exception.
        throw new UnsupportedOperationException();
    }
}
