/*
 * Presenter for publishing. It hands uploads to UploadManager with callbacks that report back to
 * the view and delete local files, and it loads circle types through an Rx chain. Results reach
 * the view only while it is attached.
 */
package com.melsato.community.ui.release;

import android.os.Environment;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.Video;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReleaseNewsPresenterImpl extends BasePresenter<ReleaseNewsView> implements ReleaseNewsPresenter {

    @Override
    public void uploadVideos(Map<String, RequestBody> map, List<Video> videos) {
        // local files to delete once the upload has finished
        List<File> files = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            // The first video's file is always deleted, the second only when it lies under the
            // public Movies directory, and later entries never are. Example: [a.mp4,
            // …/Movies/b.mp4] deletes both, while [a.mp4, /sdcard/b.mp4] deletes only a.mp4.
            if (i == 0) {
                files.add(videos.get(i).file);
            } else if (i == 1 && videos.get(i).file.getAbsolutePath().contains(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath())) {
                files.add(videos.get(i).file);
            }
        }
        UploadManager.getInstance().uploadVideos(map, videos, new VideoUploadCallback(this, files));
    }

    @Override
    public void uploadImages(Map<String, RequestBody> map, List<File> files) {
        UploadManager.getInstance().uploadIndexedFiles(
                map, files, new FileUploadCallback(this, files));
    }

    @Override
    public void getType(String token) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService().getCircleTypes(token)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new CircleTypesConsumer(this), new ReleaseErrorConsumer(this));
        // The subscription is kept in disposables rather than dropped, so the presenter holds a
        // handle to cancel it.
        disposables.add(disposable);
    }
}
