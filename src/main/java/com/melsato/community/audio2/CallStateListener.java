/*
 * Watches the phone call state for an AudioRecorder. When a call starts ringing, it moves the
 * recorder to state 6, the same state a permanent audio focus loss sets. Answering or hanging up
 * changes nothing, and the superclass handler still runs after the switch.
 */
package com.melsato.community.audio2;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final AudioRecorder recorder;

    CallStateListener(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            //电话等待接听
            case TelephonyManager.CALL_STATE_RINGING:
                recorder.setState(6);
                break;
            //电话接听
            case TelephonyManager.CALL_STATE_OFFHOOK:
                break;
            //电话挂机
            case TelephonyManager.CALL_STATE_IDLE:
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
