// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), a sign-in service no registry serves: only the members this app calls.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No carrier service here: every request answers "cancelled" (resultCode 200020, no token) to its TokenListener on the
 * main thread. Only a test's own setNextResult call can make the next answer something else.
 */
public class AuthnHelper {
    public static final String CANCELLED = "200020";
    private static AuthnHelper instance;
    private static JSONObject nextResult;
    private AuthThemeConfig themeConfig;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) instance = new AuthnHelper();
        return instance;
    }

    /** For tests only: the answer given to the next request (then back to "cancelled"). */
    public static void setNextResult(JSONObject result) {
        nextResult = result;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        themeConfig = config;
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener, int requestCode) {
        answer(listener, requestCode);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener, int requestCode) {
        answer(listener, requestCode);
    }

    public void quitAuthActivity() {
    }

    private void answer(TokenListener listener, int requestCode) {
        JSONObject result = nextResult;
        nextResult = null;
        if (result == null) {
            result = new JSONObject();
            try {
                result.put("resultCode", CANCELLED).put("desc", "用户取消登录");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        JSONObject answer = result;
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(requestCode, answer));
    }
}
