package com.melsato.community.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsato.community.ui.restart.RestartActivity;

/**
 * Receives the broadcast that ResponseTransformer and ResponseTransformer2 send when a reply says
 * the session has expired (code 4), and opens RestartActivity, which logs in again and closes.
 */
public class LoginReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent restart = new Intent(context, RestartActivity.class);
        // The receiver's context is not an activity, so the screen needs a task of its own.
        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(restart);
    }
}
