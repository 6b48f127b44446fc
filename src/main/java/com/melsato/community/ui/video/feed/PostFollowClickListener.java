/*
 * Hands a tap to the adapter's PostActionListener with the tapped view, the post's id and its
 * userid, and leaves the follow handling to that listener.
 */
package com.melsato.community.ui.video.feed;

import android.view.View;

import com.melsato.community.entity.Post;

class PostFollowClickListener implements View.OnClickListener {

  final VideoPagerAdapter adapter;
  final Post post;

  PostFollowClickListener(VideoPagerAdapter adapter, final Post post) {
    this.adapter = adapter;
    this.post = post;
  }

  @Override
  public void onClick(View v) {
    adapter.listener
        .onPostAction(v, post.id, post.userid);
  }

}
