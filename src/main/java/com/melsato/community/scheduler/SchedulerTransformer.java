package com.melsato.community.scheduler;

import io.reactivex.ObservableTransformer;

/**
 * 统一线程处理
 */
public interface SchedulerTransformer {
    <T> ObservableTransformer<T, T> applySchedulers();
}
