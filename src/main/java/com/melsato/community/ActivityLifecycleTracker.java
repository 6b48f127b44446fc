/*
 * Keeps an app-wide record of activities. Each created activity is registered with AppManager and
 * each destroyed one is removed. The started and stopped callbacks raise and lower AppContext's
 * shared foregroundCount, which is used to log when the whole app moves between foreground and
 * background. AppContext registers one instance of this tracker in onCreate.
 */
package com.melsato.community;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.melsato.community.utils.AppManager;

import com.orhanobut.logger.Logger;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    final AppContext appContext;

    ActivityLifecycleTracker(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The check comes before the increment, so the message is logged only when the count goes
        // from zero started activities to one.
        if (appContext.foregroundCount == 0) {
            Logger.d("应用恢复到前台");
        }
        appContext.foregroundCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The decrement comes before the check; for example, when the only started activity stops,
        // the count goes from 1 to 0 and the background message is logged.
        appContext.foregroundCount--;
        if (appContext.foregroundCount == 0) {
            Logger.d("应用进入后台");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getInstance().removeActivity(activity);
    }
}
