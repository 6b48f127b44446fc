/*
 * Callback pair for reporting coded errors and plain text messages.
 */
package com.melsato.community.camera;

public interface CameraErrorListener {
    void onError(int code, String message);

    void onMessage(String message);
}
