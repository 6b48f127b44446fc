/*
 * Contract for sending follow, view-count, like and post-list requests, typed against a
 * VideoListView through MvpPresenter.
 */
package com.melsato.community.ui.video;

import com.melsato.community.base.mvp.MvpPresenter;

public interface ShortVideoView extends MvpPresenter<VideoListView> {
    void sendFollowRequest(String id);

    void sendViewCountRequest(String id);

    void sendLikeRequest(String id);

    void sendPostListRequest(String token);
}
