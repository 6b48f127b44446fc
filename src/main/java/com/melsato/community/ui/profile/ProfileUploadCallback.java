/*
 * Relays an upload's progress and outcome to the presenter's view, and deletes the compressed
 * files once the request ends.
 */
package com.melsato.community.ui.profile;

import com.melsato.community.net.upload.ProgressCallback;
import com.melsato.community.utils.MediaUtils;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.List;

class ProfileUploadCallback extends ProgressCallback<ResponseBody> {

    final ProfilePresenterImpl presenter;
    final List<File> files;

    ProfileUploadCallback(ProfilePresenterImpl presenter, List<File> files) {
        this.presenter = presenter;
        this.files = files;
    }

    @Override
    public void onSuccess(ResponseBody result) {
        // When the view has gone, the result is dropped and the files are still removed.
        if (!presenter.isViewAttached()) {
            MediaUtils.deleteFiles(files);
            return;
        }
        try {
            // The files are deleted before the body is read, so a read failure still leaves no
            // temp files. That failure is reported with the same message as a timeout.
            MediaUtils.deleteFiles(files);
            presenter.view.onUploadSuccess(result.string());
        } catch (IOException e) {
            e.printStackTrace();
            presenter.view.showError(0, "访问失败，网络连接超时！");
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // Files are removed even when no view remains to be told.
        MediaUtils.deleteFiles(files);
        if (presenter.isViewAttached()) {
            presenter.view.showError(0, "访问失败，网络连接超时！");
        }
    }

    @Override
    public void onProgress(int progress) {
        if (presenter.isViewAttached()) {
            presenter.view.onProgress(progress);
        }
    }
}
