/*
 * View contract for the video list. It receives the post list, video errors as text, and the ids
 * of changed or shared videos.
 */
package com.melsato.community.ui.video;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Post;

import java.util.List;

public interface VideoListView extends MvpView {
    void showPostList(List<Post> posts);

    void onVideoError(String message);

    void onVideoChanged(String id);

    void onVideoShared(String id);
}
