/*
 * Reacts to the floating-window service binding. Once connected, it hands the video activity's
 * connect time and local stream to EventBus subscribers.
 */
package com.melsato.community.ui.message.chat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.melsato.community.entity.event.ChatEvent;
import com.melsato.community.ui.message.chat.service.FloatWindowService;

import org.greenrobot.eventbus.EventBus;

class FloatWindowConnection implements ServiceConnection {

    final VideoChatActivity activity;

    FloatWindowConnection(VideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((FloatWindowService.WindowServiceBinder) service).getService();
        Log.i("binder", "msg----------------onServiceConnected");
        // A zero connectTime means there is nothing to pass on, so no ChatEvent is sent.
        if (activity.connectTime != 0) {
            EventBus.getDefault().post(new ChatEvent(activity.connectTime, false));
        }
        // The stream object itself is posted as the event, so only subscribers to its type receive
        // it.
        if (activity.localStream != null) {
            EventBus.getDefault().post(activity.localStream);
        }
    }

    /**
     * Disconnection is only logged; no state is reset.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i("binder", "onServiceDisconnected----------------");
    }
}
