/*
 * Background timer for the double-back exit: after sleeping 3000 ms it sets the activity's
 * exitReady flag back to true, so the exit prompt returns.
 */
package com.melsato.community.ui.main;

class ExitDelayThread extends Thread {

    final OldMainActivity activity;

    ExitDelayThread(OldMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            activity.exitReady = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
