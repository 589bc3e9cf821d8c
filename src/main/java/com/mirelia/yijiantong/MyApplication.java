/*
 * Sets up app-wide services when the process starts and tracks activities for the rest of the app.
 * onCreate registers for EventBus events, builds the Dagger component and injects sessionManager
 * and preferences, then uses sessionManager to open Realm and initializes image picking,
 * analytics, crash reporting and push. Lifecycle callbacks keep ActivityStack's activity list and
 * current activity up to date. A token-invalid event becomes a delayed handler message that sends
 * the current activity to the login screen.
 */
package com.mirelia.yijiantong;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.danikula.videocache.HttpProxyCacheServer;

import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.data.GlideImageLoader;
import com.mirelia.yijiantong.di.AppComponent;
import com.mirelia.yijiantong.di.AppModule;
import com.mirelia.yijiantong.di.DaggerAppComponent;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.ui.activity.SplashActivity;
import com.mirelia.yijiantong.ui.service.AppGTIntentService;
import com.mirelia.yijiantong.ui.service.AppPushService;
import com.mirelia.yijiantong.util.ActivityStack;
import com.mirelia.yijiantong.util.OssKeyGenerator;
import com.mirelia.yijiantong.util.PreferenceHelper;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.igexin.sdk.PushManager;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import io.realm.Realm;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public  class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    public static int resumeCount;
    public static MyApplication instance;
    private static AppComponent appComponent;
    ApiService sessionManager;
    PreferenceHelper preferences;
    private HttpProxyCacheServer proxyCache;
    /**
     * Builds the video cache proxy on the first call and reuses it afterwards; the context's
     * application context must be a MyApplication, or the cast throws ClassCastException.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        return app.proxyCache == null ? (app.proxyCache = app.buildProxy()) : app.proxyCache;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //token失效
            if (msg.what == 100) {
                Activity top = ActivityStack.getInstance().getCurrent();
                // No redirect happens while the splash screen is on top; activities that are
                // neither splash nor BaseActivity are also left alone.
                if (top instanceof SplashActivity) {
                    return;
                }
                if (top instanceof BaseActivity) {
                    ((BaseActivity) top).navigateToLogin();
                }
            }
        }
    };

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    private HttpProxyCacheServer buildProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024L * 1024 * 1024)
                .fileNameGenerator(new OssKeyGenerator())
                .build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes stored in them can load
        // later.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (instance == null) {
            instance = this;
        }
        getApplicationContext();
        // Registering here lets onEvent receive TOKEN_INVALID events for the rest of the process
        // lifetime.
        EventBus.getDefault().register(this);
        Logger.d(false);
        ImageLoader.init(this);
        //Dagger2 setup
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        appComponent.injectApplication(this);

        //Bugly崩溃上报
        CrashReport.initCrashReport(getApplicationContext());
        //Realm init
        Realm.init(this);
        // Realm.init above must come first, because initRealm calls Realm.getInstance.
        sessionManager.initRealm();

        //初始化多选控制器
        AlbumConfig.Builder pickerBuilder = AlbumConfig.newBuilder(this);
        pickerBuilder.setAlbumLoader(new GlideImageLoader());//Glide加载
        pickerBuilder.setLocale(Locale.getDefault());
        Album.initialize(pickerBuilder.build());
        //注册UM
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", null, 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setLogEnabled(false);
        //个推推送
        PushManager.getInstance().initialize(this, AppPushService.class);
        PushManager.getInstance().registerPushIntentService(this, AppGTIntentService.class);

        // From here on, every activity create, resume and destroy updates ActivityStack.
        registerActivityLifecycleCallbacks(this);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityStack.getInstance().setCurrent(activity);
        // Any resumed activity resets resumeCount and the launcher badge count to 0.
        resumeCount = 0;
        me.leolin.shortcutbadger.ShortcutBadger.applyCount(activity, 0);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Subscribe
    public void onEvent(EventMessage message) {
        if (message.type == EventType.TOKEN_INVALID) {
            // The 500 ms delay posts to the handler's thread, so the redirect runs there even if
            // the event was posted from another thread; each event queues its own message.
            handler.sendEmptyMessageDelayed(100, 500);
        }
    }
}
