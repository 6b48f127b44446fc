package com.melsato.community.ui.video.feed;

import android.view.View;

import com.melsato.community.R;
import com.melsato.community.entity.Post;

import common.util.toast.ToastUtils;

/**
 * Toggles the like state on tap. Every tap is also reported to the adapter listener, whether or
 * not the state changed.
 */
class PostLikeClickListener implements View.OnClickListener {

  final VideoPagerAdapter adapter;
  final VideoPagerAdapter.VideoPostViewHolder holder;
  final Post post;
  boolean liked;

  PostLikeClickListener(VideoPagerAdapter adapter,
      VideoPagerAdapter.VideoPostViewHolder holder, final Post post) {
    this.adapter = adapter;
    this.holder = holder;
    this.post = post;
  }

  @Override
  public void onClick(View v) {
    // likeReady lives on the adapter, so every page shares it; liked is kept per post here. When
    // likeReady is false, the tap only starts the one-second re-enable thread.
    if (adapter.likeReady) {
      adapter.likeReady = false;
      if (liked) {
        liked = false;
        v.setBackgroundResource(R.mipmap.ic_like_normal);
        holder.likeCountView.setText("" + post.likes);
        ToastUtils.showToast("取消");
      } else {
        liked = true;
        v.setBackgroundResource(R.mipmap.ic_like_pressed);
        // The shown count is post.likes plus one while liked. For example, 12 becomes 13, and goes
        // back to 12 on unlike.
        holder.likeCountView.setText("" + (post.likes + 1));
        ToastUtils.showToast("喜欢");
      }
    } else {
      new LikeDelayThread(this).start();
    }
    adapter.listener
        .onPostAction(v, post.id, post.userid);
  }

}
