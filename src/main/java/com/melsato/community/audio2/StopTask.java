/*
 * Runnable that, through its Stopper, stops recording, releases the recorder and clears its
 * listeners in that order, the same steps ShutdownTask runs.
 */
package com.melsato.community.audio2;

class StopTask implements Runnable {
    final AudioRecorder.Stopper owner;

    StopTask(AudioRecorder.Stopper stopper) {
        owner = stopper;
    }

    @Override
    public void run() {
        owner.recorder.stopRecording();
        owner.recorder.releaseRecorder();
        owner.recorder.clearListeners();
    }
}
