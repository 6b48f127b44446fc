// Stand-in for the WeiXinRecorded module (com.zhaoss.weixinrecorded), which no registry serves: only the members this app calls.
package com.zhaoss.weixinrecorded.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxJavaUtil {
    public interface OnRxAndroidListener<T> {
        T doInBackground() throws Throwable;

        void onFinish(T result);

        void onError(Throwable e);
    }

    public interface OnRxLoopListener {
        Boolean takeWhile();

        void onExecute();

        void onFinish();

        void onError(Throwable e);
    }

    /** doInBackground on an io thread; onFinish / onError on the main thread. */
    public static <T> Disposable run(OnRxAndroidListener<T> listener) {
        return Observable.fromCallable(() -> {
            try {
                return listener.doInBackground();
            } catch (Exception e) {
                throw e;
            } catch (Throwable t) {
                throw new Exception(t);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listener::onFinish, listener::onError);
    }

    /** onExecute every period ms while takeWhile() holds (on a background thread); then onFinish / onError on the main thread. */
    public static Disposable loop(long period, OnRxLoopListener listener) {
        return Observable.interval(period, TimeUnit.MILLISECONDS).takeWhile(tick -> listener.takeWhile()).doOnNext(tick -> listener.onExecute())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                }, listener::onError, listener::onFinish);
    }
}
