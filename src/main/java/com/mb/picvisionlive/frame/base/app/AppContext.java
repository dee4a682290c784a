/*
 * The application class, whose setup runs only when isMainProcess finds this is the main process.
 * Setup stores static references to the application context, this instance and the injection
 * component, then initializes screen metrics, logging, the activity tracker, push handling,
 * sharing, storage, crash reporting and analytics. The static getters return null until that setup
 * has run, and stay null in any other process.
 */
package com.mb.picvisionlive.frame.base.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import cn.sharesdk.framework.ShareSDK;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.config.DefaultAvatars;
import com.mb.picvisionlive.frame.di.AppContextHolder;
import com.mb.picvisionlive.frame.di.NetworkModule;
import com.mb.picvisionlive.frame.di.PresenterComponent;
import com.mb.picvisionlive.frame.di.ViewInjector;
import com.mb.picvisionlive.frame.utils.LogUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

public class AppContext extends Application {
    public final String className = getClass().getSimpleName();
    private static Context appContext;
    private static AppContext instance;
    private static ViewInjector component;

    @Override
    public void onCreate() {
        if (isMainProcess()) {
            super.onCreate();
            appContext = getApplicationContext();
            instance = this;
            initComponents();
        }
    }

    private void initComponents() {
        component = PresenterComponent.builder()
                .addBizModule(new AppContextHolder(this))
                .setModule(new NetworkModule())
                .build();

        initDisplayMetrics();

        LogUtils.init(this);

        ActivityTracker.register(this);

        initPushListener();

        ShareSDK.initSDK(this);

        initPlaceholder();

        Hawk.init(this).build();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        initAnalytics(this);

    }

    public void initAnalytics(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    private void initPlaceholder() {
    }

    /**
     * 初始化推送监听
     */
    private void initPushListener() {
        if (isMainProcess()) {
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    // An offline push is shown, with the launcher icon, only for groups set to
                    // receive and notify; notifications with any other option are dropped.
                    if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                        notification.doNotify(AppContext.this.getApplicationContext(), R.mipmap.ic_launcher);
                    }
                }
            });
        }
    }

    /**
     * 初始化显示指标 - 短边，长边
     */
    private void initDisplayMetrics() {
        // Stores the screen's sides by length rather than as width and height, so they do not
        // depend on orientation at launch; e.g. a 1920x1080 landscape screen gives shortSide 1080
        // and longSide 1920, the same as portrait 1080x1920.
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
//          横向
            LogUtils.verbose(className, "============appInit, orientation:横屏状态");
            DefaultAvatars.shortSide = dm.heightPixels;
            DefaultAvatars.longSide = dm.widthPixels;
        } else {
//         纵向
            LogUtils.verbose(className, "============appInit, orientation:竖屏状态");
            DefaultAvatars.shortSide = dm.widthPixels;
            DefaultAvatars.longSide = dm.heightPixels;
        }
        DefaultAvatars.densityDpi = dm.densityDpi;
        DefaultAvatars.density = dm.density;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate runs, so classes from secondary dex files
        // can load during initialization.
        MultiDex.install(this);
    }

    /**
     * Returns true only when a running-process entry has both this process's pid and a name equal
     * to the package name; a null or empty process list counts as not main.
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        if (processInfos == null || processInfos.isEmpty())
            return false;

        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static ViewInjector getComponent() {
        return component;
    }

}
