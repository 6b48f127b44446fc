// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), a sign-in service no registry serves: only the members this app calls.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

public interface LoginClickListener {
    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
