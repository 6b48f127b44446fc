/*
 * Reacts to audio focus changes on behalf of an AudioRecorder. Only a permanent loss does
 * anything: it gives up focus, clears the recorder's listener field and moves the recorder to
 * state 6. Gain and transient losses are ignored.
 */
package com.melsato.community.audio2;

import android.media.AudioManager;
import android.util.Log;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AudioRecorder recorder;

    AudioFocusListener(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d("LQR_AudioRecordManager", "OnAudioFocusChangeListener " + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Focus is abandoned using the recorder's stored listener, so this call must come
                // before the next line sets that field to null.
                recorder.audioManager.abandonAudioFocus(recorder.audioFocusListener);
                recorder.audioFocusListener = null;
                recorder.setState(6);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
            default:
                break;
        }
    }
}
