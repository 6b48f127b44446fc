package com.melsato.community.utils;

import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Push registration, run when the launch screen has its advert. The device token the push SDK
 * answers is saved for updateDeviceToken and the logins to send.
 */
public class UmengUtils {

    public static void initPush(Context context) {
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                UserPrefs.setDeviceToken(context, deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorDescription) {
            }
        });
    }
}
