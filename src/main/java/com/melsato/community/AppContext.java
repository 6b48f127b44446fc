/*
 * Application subclass that starts the app-wide services in onCreate: logging, server config,
 * identity verification, Bugly crash and upgrade reporting, the upload and API managers, activity
 * lifecycle tracking, the video player factory and S's pre-SDK setup. The GreenDAO session is not
 * built at startup but lazily through getDao. Static helpers expose the instance, the login state
 * and a foreground flag. That flag is written only through setForeground and is separate from the
 * foregroundCount that ActivityLifecycleTracker maintains.
 */
package com.melsato.community;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.security.realidentity.RPVerify;
import com.melsato.community.api.ApiManager;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.api.UploadManager;
import com.melsato.community.dao.DaoMaster;
import com.melsato.community.dao.DaoSession;
import com.melsato.community.dao.DatabaseHelper;
import com.melsato.community.ui.main.MainActivity;
import com.melsato.community.utils.S;
import com.melsato.community.utils.UserPrefs;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class AppContext extends Application {

    /**
     * Set in onCreate, so getInstance returns null until onCreate has run.
     */
    private static AppContext instance;

    private DaoSession dao;
    private DaoMaster session;
    private static boolean foreground;

    public static boolean isForeground() {
        return foreground;
    }

    /**
     * Package-private so that ActivityLifecycleTracker can change it directly; it counts
     * activities that have started and not yet stopped.
     */
    int foregroundCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any init call, so code run from those calls already sees a non-null
        // getInstance.
        instance = this;

        initLogger();

        ServerConfig.init();
        RPVerify.init(getApplicationContext());
        initBugly();
        UploadManager.init(instance);
        ApiManager.init(instance);

        registerLifecycle();

        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false) //调试的时候请打开日志，方便排错
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build());

        S.initPreSdk(this);

    }

    private void initBugly() {
        // 10 * 60 * 1000 ms is 600,000 ms, so upgrade checks run ten minutes apart.
        Beta.upgradeCheckPeriod = 10 * 60 * 1000;// 设置检查升级的周期，单位为毫秒。
        // Bugly may show its upgrade dialog only on MainActivity.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        // The false argument turns off Bugly's debug mode.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    protected void initLogger() {
        String tag = "my_log";
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
        builder.showThreadInfo(false);
        builder.methodCount(1);
        builder.tag(tag);

        PrettyFormatStrategy config = builder.build();

        // Every Logger call is routed through LogInterceptor, whose isLoggable returns false, so
        // none of these messages are printed.
        Logger.addLogAdapter(new LogInterceptor(this, config));
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * A stored login status other than 0 counts as logged in, as VideoItemClickListener reads it.
     */
    public static boolean isLogin() {
        return UserPrefs.getLoginStatus(instance) != 0;
    }

    private void registerLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }

    /**
     * A DaoMaster or session that already exists is kept; this method is reached only from getDao
     * while dao is still null.
     */
    private void initDatabase() {
        SQLiteDatabase db = new DatabaseHelper(this).getWritableDatabase();
        if (session == null) {
            session = new DaoMaster(db);
        }
        if (dao == null) {
            dao = session.newSession();
        }
    }

    /**
     * The database is opened on first use, not in onCreate; the socket's thread and the main thread may both be first.
     */
    public synchronized DaoSession getDao() {
        // Because the method is synchronized, the null check and the creation happen as one step,
        // and two threads racing here receive the same session.
        if (dao == null) {
            initDatabase();
        }
        return dao;
    }

    public static void setForeground(boolean foreground) {
        AppContext.foreground = foreground;
    }
}
