/*
 * Runnable that sends the Cleaner's recorder a message with code 9, whose payload is the negation
 * of the flag the task was built with.
 */
package com.melsato.community.audio2;

class StateChangeTask implements Runnable {
    final AudioRecorder.Cleaner owner;
    final boolean enabled;

    StateChangeTask(AudioRecorder.Cleaner cleaner, boolean enabled) {
        owner = cleaner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        RecordMessage message = RecordMessage.obtain();
        message.what = 9;
        // The negated flag is autoboxed to a Boolean; for example, a task built with enabled true
        // sends false.
        message.obj = !enabled;
        owner.recorder.handleState(message);
    }
}
