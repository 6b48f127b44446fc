// Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: only the members this app calls (file downloads over the real OkHttp).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

/** Saves the download as destFileDir/destFileName; callbacks run on the main thread. */
public abstract class FileCallback {
    public final String destFileDir, destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(Response<File> response);

    public void onError(Response<File> response) {
    }

    public void downloadProgress(Progress progress) {
    }
}
