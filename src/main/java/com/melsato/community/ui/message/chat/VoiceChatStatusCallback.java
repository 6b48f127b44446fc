/*
 * Handles the socket reply to a voice chat status request. It copies the reply's code and msg into
 * the activity's unusedCode and unusedRoomInfo, then posts VoiceChatFinishRunnable to the UI
 * thread.
 */
package com.melsato.community.ui.message.chat;

import android.util.Log;

import io.socket.client.Ack;

import org.json.JSONException;
import org.json.JSONObject;

class VoiceChatStatusCallback implements Ack {

    final VoiceChatActivity activity;
    VoiceChatStatusCallback(VoiceChatActivity voiceChatActivity) {
        this.activity = voiceChatActivity;
    }

    public void call(Object... args) {
        JSONObject object = (JSONObject) args[0];
        Log.e("charging", object.toString());
        // A missing key throws JSONException, which is only printed; a field set before the
        // failure keeps its new value.
        try {
            this.activity.unusedCode = object.getInt("code");
            this.activity.unusedRoomInfo = object.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The runnable is posted even when parsing failed.
        this.activity.runOnUiThread(new VoiceChatFinishRunnable(this));
    }
}
