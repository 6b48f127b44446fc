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

public class ResponseTransformer2 {


    /**
     * Same handling as ResponseTransformer, but for Response2 bodies.
     */
    public static <T> m<Response2<T>, T> handleResult() {


        return new m<Response2<T>, T>() {
            @Override
            public l<T> apply(i_2<Response2<T>> upstream) {


                return upstream
                        .b(new ErrorResumeFunction<T>())
                        .a(new ResponseFunction<T>());
            }
        };


    }


    private static class ResponseFunction<T> implements e_2<Response2<T>, l<T>> {
        @Override
        public l<T> apply(Response2<T> tResponse) {


            int code = tResponse.getCode();
            String msg = tResponse.getMsg();

            // Code 1 means success. A null data field takes a separate branch.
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
                msg = "账号已过期，正在切换账号！";

            }

            // All other codes, including 4, are logged as JSON and then wrapped with their code
            // and message.
            f_2.a(GsonHolder.getInstance().getGson().a(tResponse));
            return i_2.a(new ApiException(code,msg));


        }
    }

    private static class ErrorResumeFunction<T> implements e_2<Throwable, l<? extends Response2<T>>> {
        @Override
        public l<? extends Response2<T>> apply(Throwable throwable) {

            // Every upstream error becomes an ApiException through ErrorMapper.
            return i_2.a(ErrorMapper.toApiException(throwable));
        }
    }

}
