/*
 * Builds an RxJava transformer that turns Response2 envelopes into their payloads. Upstream errors
 * are mapped to ApiException through ErrorMapper before any envelope is examined. A code of 1
 * yields the payload, or an empty completion when there is none. Any other code ends the stream
 * with an ApiException built from the code and message. Code 4 first broadcasts to the login
 * receiver and swaps in a fixed message.
 */
package com.melsato.community.http.response;

import android.content.Intent;

import com.melsato.community.AppContext;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.error.ErrorMapper;
import com.melsato.community.utils.GsonHolder;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class ResponseTransformer2 {


    public static <T> ObservableTransformer<Response2<T>, T> handleResult() {


        return new ObservableTransformer<Response2<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<Response2<T>> upstream) {


                // Because onErrorResumeNext precedes flatMap, only transport or parsing failures
                // go through ErrorMapper. The ApiException created in ResponseFunction reaches
                // subscribers as is.
                return upstream
                        .onErrorResumeNext(new ErrorResumeFunction<T>())
                        .flatMap(new ResponseFunction<T>());
            }
        };


    }


    private static class ResponseFunction<T> implements Function<Response2<T>, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(Response2<T> tResponse) {


            int code = tResponse.getCode();
            String msg = tResponse.getMsg();

            if (code == 1) {

                if (tResponse.getData() != null) {
                    return Observable.just(tResponse.getData());

                } else {
                    // Code 1 with null data produces no onNext, only onComplete.
                    return Observable.empty();
                }

            } else if (code == 4) {

                // The broadcast is addressed by class name in this application's package and is
                // sent before the error is emitted.
                Intent intent = new Intent();
                intent.setAction("com.melsato.community.receiver.LoginReceiver");
                intent.setClassName(AppContext.getInstance(), "com.melsato.community.receiver.LoginReceiver");
                AppContext.getInstance().sendBroadcast(intent);
                msg = "账号已过期，正在切换账号！";

            }

            // The whole envelope is serialized to the debug log for every non-success code, code 4
            // included.
            Logger.d(GsonHolder.getInstance().getGson().toJson(tResponse));
            return Observable.error(new ApiException(code,msg));


        }
    }

    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends Response2<T>>> {
        @Override
        public ObservableSource<? extends Response2<T>> apply(Throwable throwable) {

            return Observable.error(ErrorMapper.toApiException(throwable));
        }
    }

}
