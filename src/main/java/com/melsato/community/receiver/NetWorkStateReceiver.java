/*
 * Checks network availability asynchronously on each broadcast and calls UserPrefs.getToken only
 * when the result changes from unavailable to available.
 */
package com.melsato.community.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsato.community.utils.UserPrefs;
import com.blankj.utilcode.util.NetworkUtils;

import com.orhanobut.logger.Logger;

/**
 * 接收网络状态变化的广播接收器
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * Last result seen; it starts false, so the first available result counts as a change.
     */
    private boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.isAvailableAsync(isConnected -> {
            if (isConnected && !connected) {
                // 从网络不可用变为可用
                UserPrefs.getToken(context);
            }
            connected = isConnected;
            Logger.d("onReceive: 当前网络 " + isConnected, new Object[0]);
        });
    }

}
