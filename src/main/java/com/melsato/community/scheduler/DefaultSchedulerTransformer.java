/*
 * Shared SchedulerTransformer whose transformer moves subscription work onto RxJava's io scheduler
 * and delivers results on the Android main thread. One instance is created lazily and then reused.
 */
package com.melsato.community.scheduler;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public class DefaultSchedulerTransformer implements SchedulerTransformer {

    private static DefaultSchedulerTransformer instance;

    /**
     * synchronized, so two threads calling this first at the same time still create only one
     * instance; both branches return the same field.
     */
    public synchronized static DefaultSchedulerTransformer getInstance() {
        if (instance == null) {
            instance = new DefaultSchedulerTransformer();
            return instance;
        }
        return instance;
    }

    private DefaultSchedulerTransformer() {
    }

    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // Each time the returned function is applied, upstream goes through subscribeOn with
        // subscribeScheduler() and then through observeOn with observeScheduler().
        return upstream -> upstream.subscribeOn(subscribeScheduler()).observeOn(observeScheduler());
    }

    public Scheduler subscribeScheduler() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public Scheduler observeScheduler() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
