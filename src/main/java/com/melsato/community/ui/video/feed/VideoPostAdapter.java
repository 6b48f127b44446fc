/*
 * Binds posts into item_video_post_list rows of a BaseQuickAdapter list that has load-more
 * support. The constructor registers the child views whose clicks the library passes to its child
 * click callback. convert fills one row: texts and counts, the avatar and video cover images, a
 * like icon chosen by likes_status, and a follow button that is hidden on the user's own posts.
 */
package com.melsato.community.ui.video.feed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.melsato.community.R;
import com.melsato.community.entity.Post;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VideoPostAdapter extends BaseQuickAdapter<Post, BaseViewHolder> implements
    LoadMoreModule {

  public VideoPostAdapter(List<Post> data) {
    super(R.layout.item_video_post_list, data);
    addChildClickViewIds(R.id.ivAvatar, R.id.ivFollow,
        R.id.ivLike, R.id.ivComment,
        R.id.ivPurchose, R.id.tvUsername,
        R.id.ivCollect, R.id.ivShare, R.id.iv_circle_icon);
  }

  @Override
  protected void convert(BaseViewHolder helper, Post item) {
    // R.id.ivLike and R.id.ivComment are text views here: the counts go in as text, and the like
    // icon is drawn above the count as a compound drawable.
    helper.setText(R.id.tvCircleName, item.circlename)
        .setText(R.id.ivLike, item.likes + "")
        .setText(R.id.ivComment, item.comment + "")
        .setText(R.id.tvUsername, "@" + item.username)
        .setText(R.id.tvContent, item.text);

    AppCompatImageView avatarView = helper.getView(R.id.ivAvatar);
    AppCompatImageView videoCoverView = helper.getView(R.id.ivVideoCover);

    ImageLoader.loadWithPlaceholder(getContext(),
        item.avatar, R.mipmap.avatar_placeholder,
        R.mipmap.avatar_placeholder,
        avatarView, 2);

    // Unlike the pager adapter, there is no check here, so every item needs a non-null videoList.
    ImageLoader.load(getContext(), item.videoList.cover, videoCoverView, 1);

    AppCompatTextView tvLikeNum = helper.getView(R.id.ivLike);
    // Only the string "1" picks the open icon; any other value, null included, gets the closed
    // one.
    if (TextUtils.equals("1", item.likes_status)) {
      Drawable open = getContext().getResources().getDrawable(R.mipmap.like_open);
      // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
      // minimum size first or the icon would not show.
      open.setBounds(0, 0, open.getMinimumWidth(), open.getMinimumHeight());
      tvLikeNum.setCompoundDrawables(null, open, null, null);
    } else {
      Drawable close = getContext().getResources().getDrawable(R.mipmap.like_close);
      close.setBounds(0, 0, close.getMinimumWidth(), close.getMinimumHeight());
      tvLikeNum.setCompoundDrawables(null, close, null, null);
    }

    long uid = UserPrefs.getUserId(getContext());
    AppCompatImageView ivFollow = helper.getView(R.id.ivFollow);
    // The follow button is shown only when the post's userid differs from the stored user id.
    helper.setVisible(R.id.ivFollow, uid != item.userid);
    if (TextUtils.equals("1", item.follow_status)) {
      // Resource 0 clears the image, leaving an already-followed author with an empty button.
      ivFollow.setImageResource(0);
    } else {
      ivFollow.setImageResource(R.mipmap.ic_follow);
    }
  }
}
