/*
 * RxJava observer that forwards onNext to onSuccess and onError to onFailure, ignores completion,
 * and converts byte counts into a whole percentage for onProgress.
 */
package com.melsato.community.net.upload;

import io.reactivex.observers.DisposableObserver;

public abstract class ProgressCallback<T> extends DisposableObserver<T> {

    public void updateProgress(long bytesWritten, long contentLength) {
        // Integer division truncates, so 512 of 2048 bytes gives 25. contentLength must be
        // nonzero.
        long total = bytesWritten * 100 / contentLength;
        onProgress((int) total);
    }

    @Override
    public void onComplete(){}

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onProgress(int progress);

    public abstract void onSuccess(T t);
    public abstract void onFailure(Throwable e);
}
