/*
 * Once per second, writes the time elapsed since the service's connectTime into its label as
 * hh:mm:ss. It then queues its own next message, so the loop runs until FloatWindowService clears
 * the handler's queue.
 */
package com.melsato.community.ui.message.chat.service;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.text.DecimalFormat;

class TimerHandler extends Handler {
    final FloatWindowService service;

    TimerHandler(FloatWindowService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A zero start time is taken to mean now, so counting starts at 00:00:00.
        if(0==service.connectTime){
            service.connectTime = SystemClock.elapsedRealtime();
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - service.connectTime) / 1000);
        // Example: 3725 s gives 3725/3600=1 and 125/60=2, and 3725%60=5 is shown as 01:02:05. "00"
        // pads but does not cut, so 100 hours prints as 100.
        String hh = new DecimalFormat("00").format(seconds/3600);
        String mm = new DecimalFormat("00").format(seconds % 3600 /60);
        String ss = new DecimalFormat("00").format(seconds % 60);
        if (service.timeView != null) {
            service.timeView.setText(hh + ":" + mm + ":" + ss);
        }
        sendMessageDelayed(Message.obtain(this, 0), 1000);
        Log.i("binder", "Handler----------------" + hh + ":" + mm + ":" + ss);
    }
}
