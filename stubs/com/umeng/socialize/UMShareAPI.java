// Stand-in for the Umeng share / social sign-in SDK (com.umeng.socialize), a sign-in service no registry serves: only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * No WeChat / QQ here: getPlatformInfo answers onStart then onCancel on the main thread.
 * Only a test's own setNextProfile call can make the next answer an onComplete with that profile.
 */
public class UMShareAPI {
    private static UMShareAPI instance;
    private static Map<String, String> nextProfile;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** For tests only: the profile given to the next getPlatformInfo (then back to "cancelled"). */
    public static void setNextProfile(Map<String, String> profile) {
        nextProfile = profile;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile = nextProfile;
        nextProfile = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (profile != null) listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
            else listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
        });
    }
}
