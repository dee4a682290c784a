/*
 * Builds the network stack in dependency order. provideOkHttpClient makes the client;
 * provideRetrofit wraps it with a base URL, Gson conversion and RxJava 2 call adapters; the four
 * provideApi methods turn that Retrofit into service interfaces. provideBiz instead creates a
 * BusinessRepository and has the app component inject it. None of the methods caches its result,
 * so each call builds a new object.
 */
package com.mb.picvisionlive.frame.di;

import com.mb.picvisionlive.business.biz.BizApi;
import com.mb.picvisionlive.business.biz.BusinessRepository;
import com.mb.picvisionlive.business.biz.api.ApiMarker;
import com.mb.picvisionlive.business.biz.api.AppService;
import com.mb.picvisionlive.business.biz.api.BizApiService;
import com.mb.picvisionlive.business.biz.api.LiveService;
import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.frame.base.app.GsonHolder;
import com.mb.picvisionlive.frame.http.AuthInterceptor;
import com.mb.picvisionlive.frame.http.LogInterceptor;
import com.mb.picvisionlive.frame.http.cookie.CookieJarAdapter;
import com.mb.picvisionlive.frame.http.cookie.PersistentCookieManager;
import com.mb.picvisionlive.frame.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    private static String baseUrl = "http://api.example/v1/";

    public Retrofit provideRetrofit(OkHttpClient client) {
        // The setting picvisionlive.baseUrl, where given, points the app at another server.
        String baseUrl = System.getProperty("picvisionlive.baseUrl", NetworkModule.baseUrl);
        LogUtils.info("APPMODULE", "APPMODULE ------------>baseUrl:" + baseUrl);
        // Retrofit rejects a base URL without a trailing slash, so an override must end in "/" as
        // the default does.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public OkHttpClient provideOkHttpClient() {

        //keep connection
        System.setProperty("http.keepAlive", "true");
        // 60 * 1000 is 60000 milliseconds; these are JVM-wide system properties, and every call
        // sets them again.
        System.setProperty("http.keepAliveDuration", String.valueOf(60 * 1000));

        // Each timeout is 30 seconds. Application interceptors run in the order they are added, so
        // LogInterceptor sees the request after AuthInterceptor has handled it.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cookieJar(new CookieJarAdapter(PersistentCookieManager.getInstance()))
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(new LogInterceptor())
                .build();
    }

    public BizApi provideBiz() {
        BusinessRepository businessRepository = new BusinessRepository();
        // AppContext.getComponent() must already be set up when this runs, because the
        // repository's fields are filled from it.
        AppContext.getComponent().inject(businessRepository);
        return businessRepository;
    }

    /**
     * The letters map to services as follows: A to BizApiService, B to ApiMarker, C to LiveService
     * and D to AppService; the factory classes use the same letters.
     */
    public BizApiService provideApiA(Retrofit retrofit) {
        return retrofit.create(BizApiService.class);
    }

    public LiveService provideApiC(Retrofit retrofit) {
        return retrofit.create(LiveService.class);
    }

    public AppService provideApiD(Retrofit retrofit) {
        return retrofit.create(AppService.class);
    }

    public ApiMarker provideApiB(Retrofit retrofit) {
        return retrofit.create(ApiMarker.class);
    }
}
