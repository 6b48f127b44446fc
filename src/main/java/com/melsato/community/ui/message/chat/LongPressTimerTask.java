/*
 * Timer task that sends a message with what set to 55 to the chat activity's handler on each run;
 * LongPressTouchListener schedules it at once and then every 100 ms.
 */
package com.melsato.community.ui.message.chat;

import android.os.Message;

import java.util.TimerTask;

class LongPressTimerTask extends TimerTask {
    final LongPressTouchListener owner;

    LongPressTimerTask(LongPressTouchListener longPressTouchListener) {
        this.owner = longPressTouchListener;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 55;
        this.owner.activity.handler.sendMessage(message);
    }
}
