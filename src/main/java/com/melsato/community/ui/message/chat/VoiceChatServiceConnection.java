/*
 * Bridges the float window service binding to the event bus for voice chat.
 */
package com.melsato.community.ui.message.chat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.melsato.community.entity.event.ChatEvent;
import com.melsato.community.ui.message.chat.service.FloatWindowService;

import org.greenrobot.eventbus.EventBus;

class VoiceChatServiceConnection implements ServiceConnection {
  final VoiceChatActivity activity;

  VoiceChatServiceConnection(VoiceChatActivity target) {
    activity = target;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    ((FloatWindowService.WindowServiceBinder) binder).getService();
    Log.i("binder","msg"+"----------------onServiceConnected");
    // connectTime stays 0 until VoiceChatTimerHandler's first tick. After that, the start time is
    // posted as a ChatEvent with false so subscribers receive it.
    if (activity.connectTime != 0L) {
      EventBus.getDefault().post(new ChatEvent(activity.connectTime, false));
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    // A disconnect is only logged.
    Log.i("binder","onServiceDisconnected"+"----------------");
  }
}
