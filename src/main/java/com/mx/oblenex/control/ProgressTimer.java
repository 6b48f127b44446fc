package com.mx.oblenex.control;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs its task on the main thread at once after start() and then every period ms until stop().
 * After release() the timer does nothing until setTask.
 */
public class ProgressTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (task == null) return;
            task.run();
            handler.postDelayed(this, period);
        }
    };
    private Runnable task;
    private int period;

    public void setTask(int period, Runnable task) {
        stop();
        this.period = period;
        this.task = task;
    }

    public void start() {
        handler.removeCallbacks(tick);
        if (task != null) handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void release() {
        stop();
        task = null;
    }
}
