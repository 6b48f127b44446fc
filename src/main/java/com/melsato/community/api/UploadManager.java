/*
 * Owns a singleton Retrofit client for UserApi at the main API address and sends multipart file
 * uploads through it. Progress and the final ResponseBody both go to one ProgressCallback. As with
 * ApiManager, init must follow ServerConfig.init, because the constructor reads the static Context
 * and ServerConfig; getInstance returns null until then. Each upload wraps every file in a
 * ProgressRequestBody bound to the callback, runs the call off the main thread and delivers the
 * result on it. readResponseBody decodes a copy of the buffered body, and isNetworkAvailable
 * serves CacheInterceptor.
 */
package com.melsato.community.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.melsato.community.api2.UserApi;
import com.melsato.community.net.upload.ProgressCallback;
import com.melsato.community.net.upload.ProgressRequestBody;
import com.melsato.community.entity.Video;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;
import okio.BufferedSource;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class UploadManager
{

    private UploadManager()
    {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(s -> Log.i("okhttp\uFF1A", "httpBack = " + s));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // This is the same HttpCache directory that ApiManager uses, with the same 10 MiB
        // (10485760-byte) cap.
        File cacheDir = new File(context.getExternalCacheDir(), "HttpCache");
        Cache cache = new Cache(cacheDir, 10485760L);
        // created but never added to the client
        new CacheInterceptor(this);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.retryOnConnectionFailure(true);
        clientBuilder.connectTimeout(15L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.cache(cache);
        okHttpClient = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.baseUrl(ServerConfig.getInstance().getApiUrl());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        retrofit = retrofitBuilder.build();
        userApi = retrofit.create(UserApi.class);
    }

    public static UploadManager getInstance()
    {
        return instance;
    }

    public static void init(Context context1)
    {
        context = context1;
        // Repeat calls only update the static Context; the client and cache from the first call
        // stay in place.
        if (instance == null)
            instance = new UploadManager();
    }

    public Boolean isNetworkAvailable(Context context1)
    {
        // A missing active network counts as unavailable; otherwise its isAvailable flag is
        // returned.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context1.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null)
            return Boolean.valueOf(false);
        else
            return Boolean.valueOf(activeNetworkInfo.isAvailable());
    }

    public UserApi getService()
    {
        return userApi;
    }

    /**
     * Returns the body text decoded with its declared charset, or an empty string when the
     * declared length is zero.
     */
    public String readResponseBody(ResponseBody responseBody)
    {
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        try
        {
            // Asks the source to buffer the whole body. On an IOException the trace is printed,
            // and whatever was already buffered is still decoded.
            source.request(Long.MAX_VALUE);
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        Buffer buffer = source.getBuffer();
        Charset defaultCharset = charset;
        MediaType contentType = responseBody.contentType();
        Charset charset1 = defaultCharset;
        // A charset named in Content-Type wins; with no content type, or one without a charset,
        // UTF-8 is used.
        if (contentType != null)
            charset1 = contentType.charset(charset);
        String result = "";
        // A length of -1 (unknown) still reads the buffer. Reading a clone leaves the body's own
        // buffer intact for later readers.
        if (contentLength != 0L)
            result = buffer.clone().readString(charset1);
        return result;
    }

    public void uploadFiles(Map<String, RequestBody> map, List<File> list, ProgressCallback<ResponseBody> progresscallback)
    {
        List<MultipartBody.Part> parts = new ArrayList<>(list.size());
        // Every part carries the same field name "file", so the server receives one repeated
        // field.
        for (File file : list)
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), new ProgressRequestBody(file, progresscallback)));

        // The callback tracks upload progress through each ProgressRequestBody and, as the
        // subscriber, receives the response. The call runs on the io scheduler, and results arrive
        // on the Android main thread.
        userApi.uploadFiles(map, parts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(progresscallback);
    }

    public void uploadIndexedFiles(Map<String, RequestBody> map, List<File> list, ProgressCallback<ResponseBody> progresscallback)
    {
        int i = 0;
        List<MultipartBody.Part> parts = new ArrayList<>(list.size());
        for (File file : list)
        {
            // i is incremented before use, so names start at file1: three files give file1, file2
            // and file3, sent to uploadNamedFiles.
            i++;
            parts.add(MultipartBody.Part.createFormData((new StringBuilder()).append("file").append(i).toString(), file.getName(), new ProgressRequestBody(file, progresscallback)));
        }

        userApi.uploadNamedFiles(map, parts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(progresscallback);
    }

    public void uploadVideoParts(Map<String, RequestBody> map, List<Video> list, ProgressCallback<ResponseBody> progresscallback)
    {
        List<MultipartBody.Part> parts = new ArrayList<>(list.size());
        for (Video video : list)
            parts.add(MultipartBody.Part.createFormData(video.value, video.file.getName(), new ProgressRequestBody(video.file, progresscallback)));

        userApi.uploadFiles(map, parts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(progresscallback);
    }

    public void uploadVideos(Map<String, RequestBody> map, List<Video> list, ProgressCallback<ResponseBody> progresscallback)
    {
        List<MultipartBody.Part> parts = new ArrayList<>(list.size());
        for (Video video : list)
            parts.add(MultipartBody.Part.createFormData(video.value, video.file.getName(), new ProgressRequestBody(video.file, progresscallback)));

        userApi.uploadNamedFiles(map, parts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(progresscallback);
    }

    private static final Charset charset = Charset.forName("utf-8");
    /**
     * Set by init and read by the constructor and by CacheInterceptor; it must be set before
     * either runs.
     */
    static Context context;
    private static UploadManager instance = null;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private UserApi userApi;

}
