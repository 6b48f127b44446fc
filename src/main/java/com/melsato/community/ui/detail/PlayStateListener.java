/*
 * On each video play-state change outside playMode 1, it records the current post as viewed in
 * preferences, reports a view count, and sets the controller's limit flag. Every change, in any
 * mode, is also logged.
 */
package com.melsato.community.ui.detail;

import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.controller.RotateInFullscreenController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.google.gson.Gson;

import com.orhanobut.logger.Logger;

class PlayStateListener implements OnVideoViewStateChangeListener {

  final PostContentActivity activity;
  final int playMode;
  final RotateInFullscreenController controller;

  PlayStateListener(PostContentActivity activity, int playMode, RotateInFullscreenController controller) {
    this.activity = activity;
    this.playMode = playMode;
    this.controller = controller;
  }

  @Override
  public void onPlayerStateChanged(int playerState) {

  }

  @Override
  public void onPlayStateChanged(int playState) {
    if (playMode != 1) {
      // playState 3: playing
      if (playState == 3) {
        // Only a viewer who is not the post's author adds the id, and the contains check keeps ids
        // unique. The whole list is then re-serialized as JSON and saved along with its size, so
        // the stored count matches the saved list.
        if (activity.userId != activity.postInfo.userid && !activity.blockedPostIds.contains(activity.postInfo.id)) {
          activity.blockedPostIds.add(activity.postInfo.id);
          Gson gson = GsonHolder.getInstance().getGson();
          String content = gson.toJson(activity.blockedPostIds);
          UserPrefs.setPostId(activity.context, content);
          UserPrefs.setNum(activity.context, activity.blockedPostIds.size());
          PostContentActivity.submitViewCount(activity, activity.token, activity.postInfo.id);
        }
        // The limit is set only in the playing state. userAge is the threshold that the list size
        // is compared against.
        int num1 = activity.userAge;
        controller.setLimit(activity.userId != activity.postInfo.userid && activity.blockedPostIds.size() >= num1
                && !activity.blockedPostIds.contains(activity.postInfo.id));
      }
    }

    Logger.d((Object) ("user：" + activity.postInfo.userid + "&&&&&" + "mine：" + activity.userId));

    Logger.d((Object) ("已经看过的id：" + activity.blockedListJson));

    Logger.d((Object) ("正在观看的id：" + activity.postInfo.id));

    Logger.d((Object) ("已经观看：" + activity.blockedPostIds.size()));
  }
}
