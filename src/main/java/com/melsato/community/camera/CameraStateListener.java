/*
 * Callbacks for camera open and close events plus an active flag.
 */
package com.melsato.community.camera;

public interface CameraStateListener {
    void onClosed();

    void onOpened();

    void setActive(boolean active);
}
