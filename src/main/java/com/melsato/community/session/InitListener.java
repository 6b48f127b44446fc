/*
 * Once the server signals initialization, requests the session list by emitting sessionList with
 * type 1 and msgSize -1 on the static socket. A JSON build error is only printed.
 */
package com.melsato.community.session;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class InitListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager socket;

    InitListener(SocketManager socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        Log.e("socketConnect", "----服务端初始化成功回调");
        try {
            JSONObject object = new JSONObject();
            object.put("type", 1);
            object.put("msgSize", -1);
            SocketManager.socket.emit("sessionList", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
