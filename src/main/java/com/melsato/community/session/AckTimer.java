/*
 * Socket.IO acknowledgement with an optional timeout. A positive timeout schedules an
 * AckTimeoutTask on a fresh Timer thread. Either that task or the server reply ends the wait by
 * setting fired and cancelling the timer.
 */
package com.melsato.community.session;

import java.util.Timer;

/**
 * Delivers call() at most once, whether the trigger is the timeout or a direct call.
 */
public class AckTimer implements io.socket.client.Ack {
    private boolean fired = false;
    private Timer timer;
    private long timeoutMs = 0;

    public AckTimer(long timeoutMs) {
        // A zero or negative timeout leaves timer null, so no timeout fires and cancelTimer does
        // nothing.
        if (timeoutMs > 0) {
            this.timeoutMs = timeoutMs;
            startTimer();
        }
    }

    public void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    public void startTimer() {
        this.timer = new Timer();
        this.timer.schedule(new AckTimeoutTask(this), this.timeoutMs);
    }

    /**
     * The fired check turns the timeout path into a no-op once call has already run.
     */
    void fireOnce(Object... args) {
        if (!this.fired) {
            this.fired = true;
            cancelTimer();
            call(args);
        }
    }

    @Override
    public void call(Object... args) {
        this.fired = true;
        cancelTimer();
    }
}
