/*
 * Runnable that, through its Releaser, stops recording, releases the recorder and clears its
 * listeners in that order, the same steps CleanupTask runs.
 */
package com.melsato.community.audio2;

class ReleaseTask implements Runnable {
    final AudioRecorder.Releaser owner;

    ReleaseTask(AudioRecorder.Releaser releaser) {
        owner = releaser;
    }

    @Override
    public void run() {
        owner.recorder.stopRecording();
        owner.recorder.releaseRecorder();
        owner.recorder.clearListeners();
    }
}
