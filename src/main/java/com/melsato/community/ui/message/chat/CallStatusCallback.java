/*
 * Socket acknowledgement for a call status reply: it copies the reply's code into roomState and
 * its msg into chatType on the video chat activity, then posts CallEndRunnable to the UI thread,
 * which acts on those two fields.
 */
package com.melsato.community.ui.message.chat;

import android.util.Log;

import io.socket.client.Ack;

import org.json.JSONException;
import org.json.JSONObject;

class CallStatusCallback implements Ack {
    final VideoChatActivity activity;

    CallStatusCallback(VideoChatActivity videoChatActivity) {
        this.activity = videoChatActivity;
    }

    @Override
    public void call(Object... objArr) {
        JSONObject jSONObject = (JSONObject) objArr[0];
        Log.e("charging", jSONObject.toString());
        try {
            // A missing code skips the msg read too, leaving both fields at their earlier values;
            // the runnable is posted either way.
            this.activity.roomState = jSONObject.getInt("code");
            this.activity.chatType = jSONObject.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.activity.runOnUiThread(new CallEndRunnable(this));
    }
}
