/*
 * Runnable that shuts down the recorder reached through its Cleaner by stopping recording,
 * releasing the recorder and then clearing its listeners, in that order.
 */
package com.melsato.community.audio2;

class CleanupTask implements Runnable {
    final AudioRecorder.Cleaner owner;

    CleanupTask(AudioRecorder.Cleaner cleaner) {
        owner = cleaner;
    }

    @Override
    public void run() {
        owner.recorder.stopRecording();
        owner.recorder.releaseRecorder();
        owner.recorder.clearListeners();
    }
}
