/*
 * Builds one process-wide Retrofit client for the ChatRoomApi interface, rooted at the io API
 * address from ServerConfig. init stores the Context in a static field and creates the single
 * instance on its first call. getInstance only returns that instance, so it yields null until init
 * has run. The constructor reads both the static Context and ServerConfig.getInstance(), so
 * ServerConfig.init and then this init must run first. isNetworkAvailable answers the connectivity
 * checks of the cache interceptor tied to this class.
 */
package com.melsato.community.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.melsato.community.api2.ChatRoomApi;

import java.io.File;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiManager
{

    private ApiManager()
    {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(s -> Log.i("okhttp\uFF1A", "httpBack = " + s));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Responses are cached under HttpCache in the app's external cache directory, capped at
        // 10485760 bytes (10 × 1024 × 1024, i.e. 10 MiB).
        File cacheDir = new File(context.getExternalCacheDir(), "HttpCache");
        Cache cache = new Cache(cacheDir, 10485760L);
        // created but never added to the client
        new CacheInterceptorAlt(this);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The 15-second limit applies separately to connecting, reading and writing.
        clientBuilder.retryOnConnectionFailure(true);
        clientBuilder.connectTimeout(15L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.cache(cache);
        okHttpClient = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.baseUrl(ServerConfig.getInstance().getIoApiUrl());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        retrofit = retrofitBuilder.build();
        service = retrofit.create(ChatRoomApi.class);
    }

    public static ApiManager getInstance()
    {
        return instance;
    }

    public static void init(Context context1)
    {
        context = context1;
        // Later calls only replace the stored Context; the client from the first call, with its
        // cache directory, is kept.
        if (instance == null)
            instance = new ApiManager();
    }

    public Boolean isNetworkAvailable(Context context1)
    {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context1.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the answer is false; otherwise the active network's availability
        // flag decides.
        if (activeNetworkInfo == null)
            return Boolean.valueOf(false);
        else
            return Boolean.valueOf(activeNetworkInfo.isAvailable());
    }

    public ChatRoomApi getService()
    {
        return service;
    }

    private static final Charset charset = Charset.forName("utf-8");
    static Context context;
    private static ApiManager instance = null;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private ChatRoomApi service;

}
