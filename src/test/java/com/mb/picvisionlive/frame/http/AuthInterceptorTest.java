/*
 * Checks that AuthInterceptor adds a tokenSign query parameter only while UserCache holds a
 * session, and that it leaves the request's other parameters alone. Each send() builds a fresh
 * OkHttpClient. In that client a second interceptor records the request after AuthInterceptor has
 * rewritten it and answers it locally. The test compares the recorded URL before and after
 * loginAs.
 */
package com.mb.picvisionlive.frame.http;

import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.utils.Md5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Requests carry tokenSign = MD5("token=...&appSecret=...") while a session is cached, and nothing without one. */
@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest {

    /**
     * The request as it left AuthInterceptor; the recording interceptor writes it on every send().
     */
    private Request sent;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    private Request send() throws Exception {
        // Application interceptors run in the order they are added, so the recorder sees
        // AuthInterceptor's output. It returns an empty 200 itself, so no socket is opened.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(null, "")).build();
                }).build();
        // close() releases the empty response. The caller reads the request from the field, not
        // from the response.
        client.newCall(new Request.Builder().url("http://127.0.0.1/v1/app/user/detail?userId=7").build()).execute().close();
        return sent;
    }

    @Test
    public void tokenSignIsAddedOnlyWithASession() throws Exception {
        // freshStart leaves no session, so tokenSign must be absent, while the existing userId
        // parameter survives.
        assertNull(send().url().queryParameter("tokenSign"));
        assertEquals("7", sent.url().queryParameter("userId"));

        loginAs("13800000001");
        // The expected sign is built from the same session id that loginAs cached, with the same
        // "token=...&appSecret=..." layout the interceptor must hash.
        String expected = Md5Utils.md5("token=" + UserCache.getSessionId() + "&appSecret=YOUR_APP_SECRET");
        assertEquals(expected, send().url().queryParameter("tokenSign"));
        // Adding tokenSign must not drop or change userId.
        assertEquals("7", sent.url().queryParameter("userId"));
    }
}
