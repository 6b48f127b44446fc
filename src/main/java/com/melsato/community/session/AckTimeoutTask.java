/*
 * Timer task that fires its AckTimer once with a no-ack marker when the ack timeout elapses.
 */
package com.melsato.community.session;

import java.util.TimerTask;

class AckTimeoutTask extends TimerTask {
    final AckTimer owner;

    AckTimeoutTask(AckTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fireOnce("", "No Ack");
    }
}
