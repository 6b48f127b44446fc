/*
 * Progress callback for a video upload from ReleaseNewsPresenterImpl.uploadVideos. Progress goes
 * to the view, success passes the response text on, and both outcomes delete the chosen local
 * files. Once the view has detached nothing happens, including the deletion.
 */
package com.melsato.community.ui.release;

import com.melsato.community.net.upload.ProgressCallback;
import com.melsato.community.utils.MediaUtils;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.List;

class VideoUploadCallback extends ProgressCallback<ResponseBody> {

    final ReleaseNewsPresenterImpl presenter;
    /**
     * Holds only the subset that uploadVideos selected, not every uploaded video file.
     */
    final List files;

    VideoUploadCallback(ReleaseNewsPresenterImpl presenter, List files) {
        this.presenter = presenter;
        this.files = files;
    }

    @Override
    public void onSuccess(ResponseBody t) {
        if (presenter.isViewAttached()) {
            try {
                MediaUtils.deleteFiles(files);
                // Files are deleted before the body is read, so an IOException still leaves them
                // deleted and reports an error instead of a result.
                presenter.view.showUploadResult(t.string());
            } catch (IOException e) {
                e.printStackTrace();
                presenter.view.showError(0, "访问失败，网络连接超时！");
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        if (presenter.isViewAttached()) {
            MediaUtils.deleteFiles(files);
            // Any failure is shown as code 0 with the same fixed timeout text.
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
