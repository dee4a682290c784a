/*
 * OkHttp interceptor that logs each response after the rest of the chain has run. Each log line
 * records the URL, status code, protocol, message and content type. Text-like bodies are read in
 * full, logged, and replaced with a fresh body built from the same string. Other bodies get a
 * placeholder note, and responses without a body or content type log empty content fields. Any
 * exception during logging is printed, and the response is still returned.
 */
package com.mb.picvisionlive.frame.http;

import com.mb.picvisionlive.frame.utils.LogUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        response = logResponse(response);
        return response;
    }

    private Response logResponse(Response response) {
        try {
            // The copy shares the same body object and is used only to read metadata; the returned
            // response is rebuilt from the original one.
            Response build = response.newBuilder().build();
            HttpUrl url = build.request().url();
            int code = build.code();
            Protocol protocol = build.protocol();
            String message = build.message();

            ResponseBody body = build.body();
            StringBuilder contentNote = new StringBuilder();
            String contentBody = "";
            MediaType mType = null;
            if (body != null) {
                mType = body.contentType();
            }

            if (mType != null) {
                String contentType = mType.toString();
                //只打印纯文本信息
                if (isPlainText(mType)) {
                    // string() reads the whole body into memory and closes its stream, which is
                    // why a replacement body is built next.
                    String bodySrt = body.string();
                    //将内容解析需要再重新赋值，不然会导致返回的body为空
                    body = ResponseBody.create(mType, bodySrt);
                    LogUtils.debug("url---->" + url.toString() + " \n" +
                            " code---->" + code + " \n" +
                            "protocol---->" + protocol.toString() + " \n" +
                            "message---->" + message + " \n" +
                            "contentType---->" + contentType + " \n" +
                            "content---->" + bodySrt + " \n");
                    // Only this branch swaps the response; in every other path the untouched
                    // original is returned.
                    response = response.newBuilder().body(body).build();
                } else {
                    // Non-text types such as image/png are never read, so their body stream stays
                    // intact for the caller.
                    contentNote.append(" maybe [file part] , too large too print , ignored!");
                    contentBody = contentNote.toString();
                    LogUtils.debug("url---->" + url.toString() + " \n" +
                            " code---->" + code + " \n" +
                            "protocol---->" + protocol.toString() + " \n" +
                            "message---->" + message + " \n" +
                            "contentType---->" + mType.toString() + " \n" +
                            "content---->" + contentBody + " \n");
                }
            } else {
                // Reached when there is no body or no content type; both content fields are still
                // empty.
                LogUtils.debug("url---->" + url.toString() + " \n" +
                        " code---->" + code + " \n" +
                        "protocol---->" + protocol.toString() + " \n" +
                        "message---->" + message + " \n" +
                        "contentType---->" + contentNote + " \n" +
                        "content---->" + contentBody + " \n");
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return response;
    }

    private boolean isPlainText(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json") ||
                    mediaType.subtype().equals("xml") ||
                    mediaType.subtype().equals("html") ||
                    mediaType.subtype().equals("webviewhtml")
                    ) {
                return true;
            }
        }
        return false;
    }

}
