package com.mx.oblenex.control;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs its task once on the main thread, the set delay after start(). Calling start() again
 * restarts the delay; stop() cancels it. After release() the timer does nothing until setTask.
 */
public class HideTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            if (task != null) task.run();
        }
    };
    private Runnable task;
    private int delay;

    public void setTask(int delay, Runnable task) {
        stop();
        this.delay = delay;
        this.task = task;
    }

    public void start() {
        handler.removeCallbacks(fire);
        if (task != null) handler.postDelayed(fire, delay);
    }

    public void stop() {
        handler.removeCallbacks(fire);
    }

    public void release() {
        stop();
        task = null;
    }
}
