package com.melsato.community.scheduler;

import f.a.m;

/**
 * 统一线程处理
 */
public interface SchedulerTransformer {
    <T> m<T, T> transformer();
}
