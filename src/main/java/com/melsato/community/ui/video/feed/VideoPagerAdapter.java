/*
 * Builds ViewPager pages from a list of posts, one item_video_post view per page, and reuses views
 * that destroyItem takes down. Each page binds its avatar, texts, counts and video cover through a
 * VideoPostViewHolder kept in the view's tag, and registers the post's video file with
 * VideoCacheManager, which destroyItem later releases. Each button gets a small listener class
 * that reports to the one PostActionListener, and the like listener also reads and writes the
 * adapter's shared likeReady flag.
 */
package com.melsato.community.ui.video.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.melsato.community.R;
import com.melsato.community.entity.Post;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.device.VideoCacheManager;
import com.melsato.community.widget.controller.TikTokController;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class VideoPagerAdapter extends PagerAdapter {
  /**
   * Pages taken down by destroyItem wait here, and instantiateItem takes the oldest first,
   * inflating a new layout only when the list is empty.
   */
  private List<View> recycledViews = new ArrayList<>();

  private List<Post> posts;

  public interface PostActionListener {
    void onPostAction(View view, String actionId, long uid);
  }

  /**
   * Package-private so that each per-page click listener can call it; it receives every button tap
   * from every page.
   */
  PostActionListener listener;

  /**
   * Shared by all pages: likeReady gates like taps.
   */
  boolean likeReady = true;

  public VideoPagerAdapter(List<Post> posts, PostActionListener listener) {
    this.listener = listener;
    this.posts = posts;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    final View view = (View) object;
    container.removeView(view);

    // The post is looked up by position, so the list must still hold the same post at this index
    // when the pager destroys the page.
    Post post = posts.get(position);
    // Posts without a videoList return here, so their page views are dropped instead of being
    // added to recycledViews.
    if (post.videoList == null) {
      return;
    }

    // 释放视频资源
    Context context = container.getContext();
    // Frees what prepare in instantiateItem set up for the same video file.
    VideoCacheManager.getInstance(context).release(post.videoList.file);
    recycledViews.add(view);
  }

  @Override
  public int getCount() {
    // A null list counts as zero pages.
    return posts == null ? 0 : posts.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Context context = container.getContext();

    View view = null;
    if (recycledViews.size() > 0) {
      view = recycledViews.get(0);
      recycledViews.remove(0);
    }

    VideoPostViewHolder holder;
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.item_video_post, container, false);
      holder = new VideoPostViewHolder(view);
    } else {
      // A recycled view carries the holder that VideoPostViewHolder stored as its tag, so its view
      // lookups and video setup are not repeated.
      holder = (VideoPostViewHolder) view.getTag();
    }

    Post post = posts.get(position);

    // 加载头像
    ImageLoader.loadWithPlaceholder(context,
        post.avatar,
        R.mipmap.default_head_land,
        R.mipmap.default_head_error,
        holder.avatarView,
        2);
    holder.circleNameView.setText(post.circlename);
    holder.usernameView.setText(post.username);
    holder.contentView.setText(post.text);
    holder.likeCountView.setText(post.likes + "");
    holder.commentCountView.setText(post.comment + "");

    // 加载视频封面
    if (post.videoList != null) {
      // Registers the video file together with its page position, and destroyItem releases it when
      // the page goes away.
      VideoCacheManager.getInstance(context).prepare(post.videoList.file, position);
      RequestBuilder requestBuilder = Glide.with(context)
          .load(post.videoList.cover)
          .placeholder(android.R.color.white);
      requestBuilder.into(holder.coverView);
    }
    holder.position = position;

    //Listeners
    holder.followButton.setOnClickListener(new PostFollowClickListener(this, post));
    holder.avatarView.setOnClickListener(new PostAvatarClickListener(this, post));
    // Because a new listener is made on each bind, its liked state starts false whenever the page
    // is rebuilt; it gets the holder so it can rewrite likeCountView.
    holder.likeButton.setOnClickListener(new PostLikeClickListener(this, holder, post));
    holder.commentButton.setOnClickListener(new PostCommentClickListener(this, post));
    holder.shareButton.setOnClickListener(new PostShareClickListener(this, post));

    container.addView(view);
    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself as the key object, so an identity check is
    // enough.
    return view == object;
  }

  public static class VideoPostViewHolder {
    public AppCompatImageView avatarView;
    public AppCompatImageView followButton;
    public AppCompatTextView circleNameView;
    public AppCompatTextView usernameView;
    public AppCompatTextView contentView;

    public AppCompatImageView likeButton;
    public AppCompatTextView likeCountView;
    public AppCompatImageView commentButton;
    public AppCompatTextView commentCountView;
    public AppCompatImageView shareButton;

    public VideoView videoView;
    public TikTokController videoController;
    public TextView titleView;
    public ImageView coverView;
    public int position;

    VideoPostViewHolder(View view) {
      avatarView = view.findViewById(R.id.ivAvatar);
      followButton = view.findViewById(R.id.ivFollow);
      circleNameView = view.findViewById(R.id.tvCircleName);
      usernameView = view.findViewById(R.id.tvUsername);
      contentView = view.findViewById(R.id.tvContent);

      likeButton = view.findViewById(R.id.ivLike);
      likeCountView = view.findViewById(R.id.tvLikeNum);
      commentButton = view.findViewById(R.id.ivComment);
      commentCountView = view.findViewById(R.id.tvCommentNum);
      shareButton = view.findViewById(R.id.ivShare);

      videoView = view.findViewById(R.id.veVideoView);
      videoView.setLooping(true);
      videoView.setScreenScaleType(3);
      videoController = new TikTokController(view.getContext());
      videoView.setVideoController(videoController);
      // The title and cover views are looked up inside the controller's views, not in the page
      // layout.
      titleView = videoController.findViewById(R.id.tv_title);
      coverView = videoController.findViewById(R.id.thumb);
      view.setTag(this);
    }
  }

}
