/*
 * Passes the activity's user values to the loaded web page once, after a delay. For message 1 it
 * waits 1000 ms, skips the call if the activity is finishing or destroyed, then calls the page's
 * setFun function with a JSON string holding userId as "username" and phone as "password". Other
 * message codes do nothing beyond the base handling.
 */
package com.melsato.community.ui.mine.mall;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class MallMessageHandler extends Handler {
    final MallActivity activity;

    MallMessageHandler(MallActivity activity) {
        this.activity = activity;


    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what==1){
            postDelayed(() -> {
                // The check runs after the wait, so an activity closed during that second is
                // skipped rather than touched.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("username", activity.userId);
                    object.put("password", activity.phone);
                    Log.e("-----传参", "setFun");
                    // The object is serialized to a single string argument; a null userId or phone
                    // is simply absent from it, since put with a null value removes the key.
                    activity.agentWeb.getJsAccessEntrace().quickCallJs("setFun", object.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            },1000);
        }
    }
}
