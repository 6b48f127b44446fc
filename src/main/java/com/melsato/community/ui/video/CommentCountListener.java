/*
 * Keeps a Post's comment count in step with a CommentPopup. Each count the popup reports
 * overwrites post.comment on the same Post object that the list adapter returned.
 */
package com.melsato.community.ui.video;

import com.melsato.community.entity.Post;
import com.melsato.community.widget.CommentPopup;

class CommentCountListener implements CommentPopup.OnCommentCountListener {
    final VideoItemClickListener outer;
    final Post post;

    CommentCountListener(VideoItemClickListener videoItemClickListener, Post post) {
        this.outer = videoItemClickListener;
        this.post = post;
    }

    @Override
    public void onCommentCount(int count) {
        this.post.comment = count;
    }
}
