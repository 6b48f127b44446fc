/*
 * Socket acknowledgement for a room request: it stores the returned room id on the video chat
 * activity, then joins that room if code is 1, or otherwise posts a failure toast to the UI
 * thread.
 */
package com.melsato.community.ui.message.chat;

import android.util.Log;

import io.socket.client.Ack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取房间号回调
 */
class RoomResponseCallback implements Ack {
    final VideoChatActivity activity;

    RoomResponseCallback(VideoChatActivity videoChatActivity) {
        this.activity = videoChatActivity;
    }

    @Override
    public void call(Object... args) {
        JSONObject response = (JSONObject) args[0];
        Log.e(VideoChatActivity.TAG, "args====" + response);
        // code starts at 0, so a reply without data or code counts as failure. If msg or room is
        // missing, code keeps the value already read and roomId keeps its earlier value.
        int code = 0;
        try {
            JSONObject data = response.getJSONObject("data");
            code = response.getInt("code");
            response.getString("msg");
            this.activity.roomId = data.getString("room");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(VideoChatActivity.TAG, "args====" + this.activity.roomId);
        if (code == 1) {
            // joinRoom runs directly inside this callback, while the failure toast is posted with
            // runOnUiThread.
            this.activity.joinRoom(this.activity.roomId, this.activity.roomType);
        } else {
            this.activity.runOnUiThread(new ToastErrorRunnable(this));
        }
    }
}
