package com.melsato.community.scheduler;

import f.a.m;
import f.a.o;

public class DefaultSchedulerTransformer implements SchedulerTransformer {

    private static DefaultSchedulerTransformer instance;

    /**
     * Lazily builds the single instance; synchronized so that concurrent first calls cannot create
     * two.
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
    public <T> m<T, T> transformer() {
        // Each time the returned function is applied, upstream goes through b with
        // subscribeScheduler() and then through a with observeScheduler().
        return upstream -> upstream.b(subscribeScheduler()).a(observeScheduler());
    }

    public o subscribeScheduler() {
        return f.a.h.b_2.b();
    }

    public o observeScheduler() {
        return f.a.a.b.b_2.a();
    }
}
