/*
 * Reacts to playback state changes of one post's video. When the state is 1, the player goes full
 * screen. If the user's mode is not 1, the listener reloads the viewed ids from UserPrefs, records
 * a first view of another user's post when the state is 3, and updates the controller's limit
 * flag. It shares viewedIds and viewedIdsJson with the PostAdapter that created it.
 */
package com.melsato.community.ui.square.adapter;

import com.melsato.community.entity.Post;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.controller.RotateInFullscreenController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.Collection;

class VideoStateListener implements OnVideoViewStateChangeListener {
  final PostAdapter adapter;

  final VideoView videoView;

  final int mode;

  final long userId;

  final Post post;

  final RotateInFullscreenController controller;

  final int freeLimit;

  VideoStateListener(final PostAdapter adapter, VideoView videoView, int mode, long userId,
      Post post, RotateInFullscreenController controller, int freeLimit) {
    this.adapter = adapter;
    this.videoView = videoView;
    this.mode = mode;
    this.userId = userId;
    this.post = post;
    this.controller = controller;
    this.freeLimit = freeLimit;
  }

  @Override
  public void onPlayerStateChanged(int playerState) {
  }

  @Override
  public void onPlayStateChanged(int playState) {
    // Every change to 1 opens full screen, whatever the user's mode.
    if (playState == 1) {
      videoView.startFullScreen();
    }
    if (mode != 1) {
      //读取历史记录
      adapter.viewedIds.clear();
      adapter.viewedIdsJson = UserPrefs.getPostId(adapter.getContext());
      try {
        adapter.viewedIds.addAll(
            (Collection<String>) GsonHolder.getInstance()
                .getGson()
                .fromJson(adapter.viewedIdsJson, new ViewedIdsReloadToken(this).getType()));
      } catch (Exception e) {
        e.printStackTrace();
      }
      //保存浏览记录
      if (playState == 3) {
        // Each post is recorded at most once. The user's own posts are never counted, so they
        // never use up the free limit.
        if (userId != post.userid && !adapter.viewedIds.contains(post.id)) {
          adapter.viewedIds.add(post.id);
          //保存已浏览过的id
          String json = GsonHolder.getInstance().getGson().toJson(adapter.viewedIds);
          UserPrefs.setPostId(adapter.getContext(), json);
          UserPrefs.setNum(adapter.getContext(), adapter.viewedIds.size());
          //监听视频被查看
          adapter.viewedListener.onPostViewed(post.id);
        }
      }
      //不能查看当前视频，不显示查看按钮
      boolean b =
          userId != post.userid && adapter.viewedIds.size() >= freeLimit && !adapter.viewedIds
              .contains(post
                  .id);
      // The flag is rechecked after saving, so a post just recorded is not limited even when the
      // count reaches freeLimit.
      controller.setLimit(b);
    }
  }
}
