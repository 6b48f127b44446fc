/*
 * Call timer that runs once per second while activity.timerRunning is true, showing the time since
 * connectTime as hh:mm:ss in tvChatState.
 */
package com.melsato.community.ui.message.chat;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.TextView;

import java.text.DecimalFormat;

class VoiceChatTimerHandler extends Handler {
  final VoiceChatActivity activity;

  VoiceChatTimerHandler(VoiceChatActivity target) {
    activity = target;
  }

  @Override
  public void handleMessage(Message message) {
    // The first tick records the start time. A zero connectTime means the call has not started.
    if (0L == activity.connectTime) {
      activity.connectTime = SystemClock.elapsedRealtime();
    }
    // 计算计时秒数
    activity.closeReason = (int)((SystemClock.elapsedRealtime() - activity.connectTime) / 1000L);
    // 得出时间格式
    String hours = (new DecimalFormat("00")).format((long)(activity.closeReason / 3600));
    // The seconds also go to closeReason, which VoiceChatEndCallback passes to closeRoom; for
    // example 3725 seconds gives 01, then (3725 % 3600) / 60 = 02, then 05.
    String minutes = (new DecimalFormat("00")).format((long)(activity.closeReason % 3600) / 60L);
    String seconds = (new DecimalFormat("00")).format((long)(activity.closeReason % 60));
    TextView stateTv = activity.tvChatState;
    // tvChatState may be null, so the text update is skipped but the timer keeps going.
    if (stateTv != null) {
      stateTv.setText(hours + ":" + minutes + ":" + seconds);
    }

    // Each tick schedules the next, so clearing timerRunning ends the loop after the current tick.
    if (activity.timerRunning) {
      sendMessageDelayed(Message.obtain(this, 0), 1000L);
    }

  }
}
