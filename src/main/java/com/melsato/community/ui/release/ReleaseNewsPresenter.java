/*
 * Contract for the release screen's presenter: upload videos or image files together with extra
 * request-body fields keyed by name, and fetch circle types with a token.
 */
package com.melsato.community.ui.release;

import com.melsato.community.base.mvp.MvpPresenter;
import com.melsato.community.entity.Video;

import okhttp3.RequestBody;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ReleaseNewsPresenter extends MvpPresenter<ReleaseNewsView> {
    void uploadVideos(Map<String, RequestBody> map, List<Video> videos);

    void uploadImages(Map<String, RequestBody> map, List<File> files);

    void getType(String token);
}
