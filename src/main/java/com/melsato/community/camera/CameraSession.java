/*
 * Contract for a camera2 session: reapply its repeating request, read CameraCharacteristics and
 * take a crop Rect, where two methods may throw CameraAccessException.
 */
package com.melsato.community.camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;

public interface CameraSession {
    void applyRepeatingRequest() throws CameraAccessException;

    CameraCharacteristics getCharacteristics() throws CameraAccessException;

    void setCropRegion(Rect rect);
}
