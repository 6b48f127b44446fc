/*
 * An OkHttp interceptor that answers from the cache while offline and rewrites caching headers by
 * connectivity, asking UploadManager and its static Context for network state.
 */
package com.melsato.community.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class CacheInterceptor implements Interceptor {
    final UploadManager uploadManager;

    CacheInterceptor(UploadManager uploadManager) {
        this.uploadManager = uploadManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain)
            throws IOException {
        Request request = chain.request();
        if (!uploadManager.isNetworkAvailable(UploadManager.context).booleanValue()) {
            // Offline, the request is forced onto the cache; OkHttp answers 504 when nothing is
            // cached.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            Log.d("CacheInterceptor", "no network");
        }
        Response response = chain.proceed(request);
        if (uploadManager.isNetworkAvailable(UploadManager.context).booleanValue()) {
            response = response.newBuilder().removeHeader("Pragma").header("Cache-Control", (new StringBuilder()).append("public, max-age=").append(3600).toString()).build();
        } else {
            response = response.newBuilder().removeHeader("Pragma").header("Cache-Control", (new StringBuilder()).append("public, only-if-cached, max-stale=").append(86400).toString()).build();
        }
        return response;
    }
}
