/*
 * Progress callback for an image upload started by ReleaseNewsPresenterImpl.uploadImages. It
 * forwards progress, passes the response text to the view on success, and deletes the uploaded
 * files on either outcome. Each method does nothing once the view has detached, and in that case
 * the files are not deleted.
 */
package com.melsato.community.ui.release;

import com.melsato.community.net.upload.ProgressCallback;
import com.melsato.community.utils.MediaUtils;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.List;

class FileUploadCallback extends ProgressCallback<ResponseBody> {
    final ReleaseNewsPresenterImpl presenter;
    /**
     * This is the same list handed to the uploader, so exactly the uploaded files are deleted.
     */
    final List files;

    FileUploadCallback(ReleaseNewsPresenterImpl presenter, List files) {
        this.presenter = presenter;
        this.files = files;
    }

    @Override
    public void onSuccess(ResponseBody t) {
        if (presenter.isViewAttached()) {
            try {
                MediaUtils.deleteFiles(files);
                // Deletion runs before reading the body, so a read IOException still deletes them
                // and reports an error.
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
            // Failures of any kind are reported with code 0 and one fixed timeout message.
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
