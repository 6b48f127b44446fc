package com.melsato.community.http.response;

import android.content.Intent;

import com.melsato.community.AppContext;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.error.ErrorMapper;
import com.melsato.community.utils.GsonHolder;

import e.g.a.f_2;

import f.a.d.e_2;
import f.a.i_2;
import f.a.l;
import f.a.m;

public class ResponseTransformer {


    /**
     * Upstream failures go through ErrorMapper first, and then each response is split by its code.
     */
    public static <T> m<mResponse<T>, T> handleResult() {


        return new m<mResponse<T>, T>() {
            @Override
            public l<T> apply(i_2<mResponse<T>> upstream) {


                return upstream
                        .b(new ErrorResumeFunction<T>())
                        .a(new ResponseFunction<T>());
            }
        };


    }


    private static class ResponseFunction<T> implements e_2<mResponse<T>, l<T>> {
        @Override
        public l<T> apply(mResponse<T> tResponse) {


            int code = tResponse.getCode();
            String msg = tResponse.getMsg();

            // Code 1 means success. A null data field takes a separate branch instead of being
            // emitted.
            if (code == 1) {

                if (tResponse.getData() != null) {
                    return i_2.a(tResponse.getData());

                } else {
                    return i_2.b();
                }

            } else if (code == 4) {

                Intent intent = new Intent();
                intent.setAction("com.melsato.community.receiver.LoginReceiver");
                intent.setClassName(AppContext.getInstance(), "com.melsato.community.receiver.LoginReceiver");
                AppContext.getInstance().sendBroadcast(intent);
                // Replaces the server text, so the user sees the account-expired notice.
                msg = "账号已过期，正在切换账号！";

            }

            // Every non-success response is logged as JSON before it is wrapped in ApiException.
            f_2.a(GsonHolder.getInstance().getGson().a(tResponse));
            return i_2.a(new ApiException(code,msg));


        }
    }

    private static class ErrorResumeFunction<T> implements e_2<Throwable, l<? extends mResponse<T>>> {
        @Override
        public l<? extends mResponse<T>> apply(Throwable throwable) {

            // Turns any upstream throwable into an ApiException.
            return i_2.a(ErrorMapper.toApiException(throwable));
        }
    }

}
