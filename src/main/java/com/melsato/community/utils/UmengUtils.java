package com.melsato.community.utils;

import android.content.Context;

/**
 * Push registration, run when the launch screen has its advert. The Umeng push SDK is not part of
 * this build, so no device token is registered and UserPrefs.getDeviceToken stays as it was.
 */
public class UmengUtils {

    public static void initPush(Context context) {
    }
}
