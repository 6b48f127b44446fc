package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.scheduler.DefaultSchedulerTransformer;

import io.reactivex.ObservableTransformer;

/**
 * Static threading for the group presenters: the request runs on the io scheduler and its result
 * arrives on the main thread, as DefaultSchedulerTransformer does it.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return DefaultSchedulerTransformer.getInstance().applySchedulers();
    }
}
