/*
 * Same cache-by-connectivity interceptor as CacheInterceptor, but it takes network state from
 * ApiManager and ApiManager's static Context.
 */
package com.melsato.community.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class CacheInterceptorAlt implements Interceptor {
    final ApiManager apiManager;

    CacheInterceptorAlt(ApiManager apiManager) {
        this.apiManager = apiManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain)
            throws IOException {
        Request request = chain.request();
        if (!apiManager.isNetworkAvailable(ApiManager.context).booleanValue()) {
            // Without a network the request may only be served from cache, and OkHttp returns 504
            // on a miss.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            Log.d("CacheInterceptor", "no network");
        }
        Response response = chain.proceed(request);
        // Connectivity is re-read after proceeding: online responses are fresh for one hour (3600
        // s), offline ones may be used up to one day (86400 s) stale.
        if (apiManager.isNetworkAvailable(ApiManager.context).booleanValue()) {
            response = response.newBuilder().removeHeader("Pragma").header("Cache-Control", (new StringBuilder()).append("public, max-age=").append(3600).toString()).build();
        } else {
            response = response.newBuilder().removeHeader("Pragma").header("Cache-Control", (new StringBuilder()).append("public, only-if-cached, max-stale=").append(86400).toString()).build();
        }
        return response;
    }
}
