/*
 * Builds an RxJava transformer that unwraps mResponse envelopes into their payloads. Upstream
 * failures are first mapped to ApiException by ErrorMapper. Each envelope then passes through
 * ResponseFunction. Code 1 emits the payload, or completes empty when it is null. Any other code
 * fails the stream with an ApiException carrying the code and message. Code 4 also broadcasts to
 * the login receiver before failing.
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

public class ResponseTransformer {


    public static <T> ObservableTransformer<mResponse<T>, T> handleResult() {


        return new ObservableTransformer<mResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<mResponse<T>> upstream) {


                // The error mapping sits before flatMap, so it converts only upstream failures.
                // The ApiException that ResponseFunction raises for a non-1 code passes downstream
                // unmapped.
                return upstream
                        .onErrorResumeNext(new ErrorResumeFunction<T>())
                        .flatMap(new ResponseFunction<T>());
            }
        };


    }


    private static class ResponseFunction<T> implements Function<mResponse<T>, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(mResponse<T> tResponse) {


            int code = tResponse.getCode();
            String msg = tResponse.getMsg();

            if (code == 1) {

                if (tResponse.getData() != null) {
                    return Observable.just(tResponse.getData());

                } else {
                    // A successful envelope without data completes with no item, so subscribers
                    // see onComplete but never onNext.
                    return Observable.empty();
                }

            } else if (code == 4) {

                // Code 4 sends an explicit broadcast aimed at the receiver class by name in the
                // application's package. It then replaces the server message with a fixed text
                // before the error below.
                Intent intent = new Intent();
                intent.setAction("com.melsato.community.receiver.LoginReceiver");
                intent.setClassName(AppContext.getInstance(), "com.melsato.community.receiver.LoginReceiver");
                AppContext.getInstance().sendBroadcast(intent);
                msg = "账号已过期，正在切换账号！";

            }

            // Every envelope whose code is not 1, including code 4, is logged as JSON before it
            // becomes an error.
            Logger.d(GsonHolder.getInstance().getGson().toJson(tResponse));
            return Observable.error(new ApiException(code,msg));


        }
    }

    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends mResponse<T>>> {
        @Override
        public ObservableSource<? extends mResponse<T>> apply(Throwable throwable) {

            // Wrapping the mapped exception in Observable.error keeps the stream failed; it does
            // not resume with a value.
            return Observable.error(ErrorMapper.toApiException(throwable));
        }
    }

}
