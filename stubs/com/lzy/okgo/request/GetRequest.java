// Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: only the members this app calls (file downloads over the real OkHttp).
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class GetRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    /** Downloads on a background thread, reporting progress, then success or error, on the main thread. */
    public void execute(FileCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = new File(callback.destFileDir, callback.destFileName);
            try (okhttp3.Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code() + " for " + url);
                file.getParentFile().mkdirs();
                Progress progress = new Progress();
                progress.totalSize = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                        progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                        Progress snapshot = new Progress();
                        snapshot.currentSize = progress.currentSize;
                        snapshot.totalSize = progress.totalSize;
                        snapshot.fraction = progress.fraction;
                        // Progress is posted after every 8 KB read, each post with its own copy,
                        // so a queued callback never sees later counts. OkGo itself limits
                        // progress calls to a fixed refresh interval.
                        main.post(() -> callback.downloadProgress(snapshot));
                    }
                }
                main.post(() -> callback.onSuccess(new Response<>(file, null)));
            } catch (IOException | RuntimeException e) {
                main.post(() -> callback.onError(new Response<>(null, e)));
            }
        }).start();
    }
}
