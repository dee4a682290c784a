/*
 * Decides whether a url is consumed by the app instead of being loaded in a web view. handleUrl
 * parses the url and dispatches on its scheme. app urls go to handleAppUrl, which claims only the
 * /mybrand path; http and https urls go to handleWebUrl, which logs the query and declines. Any
 * parse failure yields false. parseQuery splits a url's query into a map and is used here for
 * logging.
 */
package com.mb.picvisionlive.frame.html;

import android.content.Context;
import android.text.TextUtils;

import com.mb.picvisionlive.frame.utils.LogUtils;

import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlHandler {


    public static boolean handleUrl(Context ctx, String url)
    {
        boolean retval = false;
        if (!TextUtils.isEmpty(url))
        {
            try {
                URI uri = new URI(url);
                // A url without a scheme gives getScheme() null, so the switch throws
                // NullPointerException, which is caught and leaves false. Other schemes match no
                // case.
                switch (uri.getScheme()) {
                    case "app":
                        retval = handleAppUrl(ctx, url, uri);
                        break;
                    case "http":
                    case "https":
                        retval = handleWebUrl(ctx, url, uri);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return retval;
    }

    public static Map<String, String> parseQuery(URI uri) {
        HashMap<String, String> map = new HashMap<>();
        try {
            String query = "";
            if(uri!=null && uri.getRawQuery() !=null) {
                query = uri.getRawQuery();
                // The fragment is appended after "#", so for ?a=1&b=2#x the value of b becomes
                // "2#x".
                if(uri.getFragment()!=null){
                    query+="#"+uri.getFragment();
                }
            }
            // With no query the string stays empty and the loop still runs once, giving one entry:
            // "" mapped to "".
            for (String param : URLDecoder.decode(query, "utf-8").split("&")) {
                // Only the first two parts count, so x=1=2 yields x to 1; a repeated key keeps its
                // last value.
                String pair[] = param.split("=");
                if (pair.length > 1) {
                    map.put(pair[0], pair[1]);
                }else {
                    map.put(pair[0], "");
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return map;
        }
    }

    private static boolean handleAppUrl(Context ctx, String url, URI uri) {
        boolean retval = false;
        if (!TextUtils.isEmpty(url) && uri != null) {
            try {
                LogUtils.info("OverrideUrlLoading",""+parseQuery(uri).toString());
                LogUtils.info("OverrideUrlLoading","=========== requery:"+uri.getRawQuery());
                LogUtils.info("OverrideUrlLoading","=========== path:"+uri.getRawPath());
                // An opaque url such as app:foo has a null raw path, making the switch throw; the
                // catch then leaves false.
                switch (uri.getRawPath())
                {
                    case "/mybrand":

                        retval = true;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retval;
    }

    private static boolean handleWebUrl(Context ctx, String url, URI uri)
    {
        // Always returns false; parsing the query serves only the log line.
        boolean retval = false;
        if (!TextUtils.isEmpty(url) && uri != null) {
            try {
                LogUtils.info("decodeUrlparams", parseQuery(uri).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retval;
    }
}
