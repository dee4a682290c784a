/*
 * OkHttp interceptor that signs requests while a session id is cached. It appends a tokenSign
 * query parameter to the outgoing URL, holding the MD5 of a token-and-app-secret string. Without a
 * session, the original request passes through unchanged.
 */
package com.mb.picvisionlive.frame.http;

import android.text.TextUtils;

import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.utils.Md5Utils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response proceed;
        if (!TextUtils.isEmpty(UserCache.getSessionId())) {
            String tokenSign = "token=" + UserCache.getSessionId() + "&appSecret=YOUR_APP_SECRET";
            String md5Str = Md5Utils.md5(tokenSign);
            HttpUrl.Builder builder = request.url()
                    .newBuilder()
                    .scheme(request.url().scheme())
                    .host(request.url().host())
                    .addQueryParameter("tokenSign", md5Str);
            // Rebuilding with the original method and body keeps any POST payload, so only the URL
            // differs from the incoming request.
            Request request2 = request.newBuilder().method(request.method(), request.body()).url(builder.build()).build();
            proceed = chain.proceed(request2);
        } else {
            Response proceed2 = chain.proceed(request);
            proceed = proceed2;
        }
        return proceed;
    }
}
