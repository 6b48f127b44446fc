/*
 * Handles the socket.io acknowledgement for joining a call: it reads code and data.room from the
 * first argument and stores the room id on the activity, then starts the call when code is 1 and
 * otherwise toasts on the UI thread. If data or code is missing, the JSONException leaves code at
 * 0, so the toast branch runs.
 */
package com.melsato.community.ui.message.chat;

import android.util.Log;

import io.socket.client.Ack;

import org.json.JSONException;
import org.json.JSONObject;

class VoiceChatJoinCallback implements Ack {
    final VoiceChatActivity activity;

    VoiceChatJoinCallback(VoiceChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        int code = 0;
        JSONObject jsonObject = (JSONObject) args[0];
        Log.e("----", "args====" + jsonObject);
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            code = jsonObject.getInt("code");
            jsonObject.getString("msg");
            this.activity.roomId = data.getString("room");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("----", "args====" + this.activity.roomId);
        if (code == 1) {
            activity.startCall(this.activity.roomId);
        } else {
            this.activity.runOnUiThread(new VoiceChatOfflineRunnable(this));
        }
    }
}
