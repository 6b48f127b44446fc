// Stand-in for WebRTC's Java API (org.webrtc, served only with native code that can't load here): only the members this app calls; no media.
package org.webrtc;

import android.os.Build;

/** Whether the Camera2 API is there (Android 5.0 on). */
public class Camera2Enumerator {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
