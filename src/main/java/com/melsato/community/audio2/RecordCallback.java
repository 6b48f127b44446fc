/*
 * Callback interface for a recording's lifecycle (start, pause, resume, stop, cancel and release),
 * plus updates to state, source and volume.
 */
package com.melsato.community.audio2;

import android.net.Uri;

public interface RecordCallback {

    void start();

    void stop();

    void cancel();

    void pause();

    void setState(int state);

    void resume();

    void setSource(Uri audioUri, int audioSource);

    void setVolume(int volume);

    void release();

}
