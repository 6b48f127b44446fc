/*
 * Binds each post in the square feed to a row. It fills in the author and text fields and the
 * avatar, then shows either a video player or a three-column picture grid, and finally sets the
 * like and follow styling. For video posts, the cover image is fetched on a background thread to
 * size the thumbnail. Video playback goes through a proxy URL, and a VideoStateListener records
 * views. Both paths read and write the shared viewedIds list, which is stored as JSON in
 * UserPrefs, to decide whether the free viewing limit blocks the current video.
 */
package com.melsato.community.ui.square.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsato.community.R;
import com.melsato.community.entity.Post;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.DensityUtils;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.ScreenUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.device.ProxyCacheManager;
import com.melsato.community.widget.controller.RotateInFullscreenController;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PostAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Post, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
  /**
   * Recomputed from the screen width on each resizeThumb call, so 360 only matters until the first
   * cover has been sized.
   */
  private int maxImageWidth = 360;

  /**
   * Ids of posts this user has viewed. The list is reloaded from UserPrefs before each use, and
   * VideoStateListener also writes to it.
   */
  List<String> viewedIds = new ArrayList<>();

  String viewedIdsJson;

  PostViewedListener viewedListener;

  public void setViewedListener(PostViewedListener viewedListener) {
    this.viewedListener = viewedListener;
  }

  public PostAdapter() {
    super(R.layout.item_square_type_post);
    // Only these child ids reach the adapter's child click listener; a new clickable view must be
    // added here too.
    addChildClickViewIds(R.id.delete, R.id.thumb, R.id.report, R.id.follow, R.id.verify_button, R.id.likes, R.id.comments_button, R.id.circletype, R.id.btn_share);
  }

  @Override
  protected void convert(BaseViewHolder helper, Post item) {
    // These values are read again on every bind, so changes to the preferences show up when rows
    // are rebound.
    final long userId = UserPrefs.getUserId(getContext());
    final int freeLimit = UserPrefs.getLimit(getContext());
    final int mode = UserPrefs.getUserLevel(getContext());
    // create_time is multiplied by 1000 before formatting, so it is treated as seconds and turned
    // into milliseconds.
    helper
        .setText(R.id.name, item.username)
        .setText(R.id.city, item.city)
        .setText(R.id.time, DateTimeUtils.formatDateMinute(item.create_time * 1000))
        .setText(R.id.content, item.text)
        .setText(R.id.views, item.views + "")
        .setText(R.id.circletype, item.circlename)
        .setText(R.id.comments, item.comment + "")
        .setText(R.id.likes, item.likes + "");
    ((AppCompatImageView) helper.getView(R.id.sex)).setBackgroundResource(
        item.gender == 1 ? R.mipmap.ic_gender_boy : R.mipmap.ic_gender_girl);
    AppCompatImageView imageView = helper.getView(R.id.thumb);
    ImageLoader.loadWithPlaceholder(getContext(), item.avatar, R.mipmap.ic_error_avatar,
        R.mipmap.ic_placeholder_avatar, imageView, 3);
    // A poststype of 1 shows the video player and hides the picture grid; every other type shows
    // pictures.
    if (item.poststype == 1) {
      helper.setGone(R.id.rv_img, true);
      helper.setVisible(R.id.player, true);
      VideoView videoView = helper.getView(R.id.player);
      videoView.setScreenScaleType(0);
      // A new controller is built on every bind, so its limit and thumbnail always start from this
      // post's data.
      RotateInFullscreenController controller = new RotateInFullscreenController(getContext());
      final ImageView thumb = controller.getThumb();
      // Without a videoList, the player gets no URL and the thumbnail is not sized or loaded.
      if (item.videoList != null) {
        String proxyUrl = ProxyCacheManager.getProxyServer(getContext()).getProxyUrl(item.videoList.file);
        // URL.openStream blocks, so the cover is fetched off the main thread and the sizing is
        // posted back with runOnUiThread; getContext() must therefore be an Activity.
        Thread thread = new Thread(() -> {
          Drawable drawable = loadDrawable(item.videoList.cover);
          ((Activity) getContext()).runOnUiThread(() -> {
            if (drawable != null) {
              // The intrinsic width goes into the first argument of resizeThumb, which becomes the
              // layout width.
              int videoheight = drawable.getIntrinsicWidth();
              int videowidth = drawable.getIntrinsicHeight();
              // Small covers are enlarged: 120x90 becomes 200x200 before scaling, and a cover that
              // fails to load also gets 200x200.
              if (videoheight < 160) {
                videoheight = 200;
              }
              if (videowidth < 160) {
                videowidth = 200;
              }
              resizeThumb(videoheight, videowidth, thumb);
            }else {
              resizeThumb(200, 200, thumb);
            }
            // The cover is loaded after the thumbnail has its size, so the image fits the new
            // bounds.
            ImageLoader.load(getContext(), item.videoList.cover, thumb,
                    3);
          });
        });
        thread.start();
        videoView.setUrl(proxyUrl);
      }
      //读取已浏览过的id
      viewedIds.clear();
      // If parsing fails or gives null, the exception is caught and viewedIds stays empty, as if
      // nothing had been viewed.
      viewedIdsJson = UserPrefs.getPostId(getContext());
      try {
        viewedIds.addAll(
            (Collection<String>) GsonHolder.getInstance().getGson().fromJson(viewedIdsJson,
                new ViewedIdsTypeToken(this).getType()));
      } catch (Exception e) {
        e.printStackTrace();
      }
      //不能查看当前视频，不显示查看按钮
      if (mode != 1) {
        // With freeLimit 3, a user who has viewed 3 other posts is limited on a fourth new post,
        // but not on an already viewed post or their own. A mode of 1 skips this check.
        controller.setLimit(userId != item.userid && viewedIds.size() >= freeLimit &&
            !viewedIds.contains(item.id));
      }
      controller.setPlayerState(10);
      controller.setEnableOrientation(true);
      controller.setTitle("");
      videoView.setVideoController(controller);
      // The listener keeps the bind-time mode, userId and freeLimit, so it checks against those
      // values when playback changes.
      videoView.setOnVideoViewStateChangeListener(
          new VideoStateListener(this, videoView, mode, userId, item, controller,
              freeLimit));
    } else {
      helper.setVisible(R.id.rv_img, true);
      helper.setGone(R.id.player, true);
      //初始化图片显示
      RecyclerView rv_img = helper.getView(R.id.rv_img);
      // Each bind creates a new three-column grid and PictureAdapter for this post's picList.
      rv_img.setLayoutManager(new GridLayoutManager(getContext(), 3));
      PictureAdapter pictureAdapter = new PictureAdapter(item.picList);
      rv_img.setAdapter(pictureAdapter);
      pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
        // Collects every picture's file so the viewer can page through the whole post, starting at
        // the tapped position.
        List<Post.Picture> datas = (List<Post.Picture>) adapter.getData();
        List<Object> objects = new ArrayList<>();
        for (Post.Picture picture : datas
        ) {
          objects.add(picture.file);
        }
        new com.lxj.xpopup.XPopup.Builder(getContext())
            .asImageViewer((ImageView) view, position, objects,
                -1, -1, -1, false,
                new PhotoSourceProvider(this, rv_img), new PopupImageLoader())
            .show();
      });
    }
    AppCompatTextView likes = helper.getView(R.id.likes);
    // TextUtils.equals accepts null, so a missing likes_status gets the not-liked icon.
    if (TextUtils.equals("1", item.likes_status)) {
      //已点赞
      Drawable nav_up =
          androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_likes);
      // setCompoundDrawables draws a drawable within its bounds, so the bounds must be set first
      // or the icon will not appear.
      nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
      likes.setCompoundDrawables(nav_up, null, null, null);
    } else {
      //未点赞
      Drawable nav_up =
          androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_no_likes);
      nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
      likes.setCompoundDrawables(nav_up, null, null, null);
    }
    // The follow button is shown only on other users' posts.
    helper.setVisible(R.id.follow, userId != item.userid);
    TextView follow = helper.getView(R.id.follow);
    if (TextUtils.equals("1",item.follow_status)) {
      //已关注
      follow.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),
          R.color.colorWhite87));
      follow.setText("");
    } else {
      //未关注
      follow.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),
          R.color.colorAccent));
      follow.setText("");
    }
    // The verify text is set only on the user's own posts.
    if (userId == item.userid){
      helper.setText(R.id.verify,item.status);
    }
  }

  /**
   * Example for a 1080-pixel-wide screen: (800, 600) gives a max of 460 and aspect
   * 0.5+800/460≈2.239, which scales to 357 and 268. (400, 600) gives a max of 270 and scales to
   * 201.9 and 302.9; that ratio of 1.5 is over 1.2, so the second value becomes
   * (int)(201*1.2)=241.
   */
  private void resizeThumb(int videoheight, int videowidth, ImageView thumb) {
    if (videoheight > videowidth) {
      maxImageWidth = ScreenUtils.getScreenWidth(getContext()) / 3 + 100;
    } else {
      maxImageWidth = ScreenUtils.getScreenWidth(getContext()) / 4;
    }
    // The first value scales only when it is above maxImageWidth. Otherwise both values are used
    // as they are, so 200x200 stays 200dp by 200dp.
    if (videoheight > maxImageWidth) {
      float aspect = 0.5F +
          (float) videoheight / (float) maxImageWidth;
      float scaledVideoheight = (float) videoheight / aspect;
      float scaledVideowidth = (float) videowidth / aspect;
      videoheight = (int) scaledVideoheight;
      if (scaledVideowidth / scaledVideoheight > 1.2) {
        videowidth = (int) (videoheight * 1.2);
      } else {
        videowidth = (int) scaledVideowidth;
      }
    }
    // The thumbnail's parent must be a FrameLayout, or this cast fails.
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thumb.getLayoutParams();
    // The computed numbers are treated as dp and converted to pixels here.
    lp.width = DensityUtils.dp2px(getContext(), videoheight);
    lp.height = DensityUtils.dp2px(getContext(), videowidth);
    thumb.setLayoutParams(lp);
  }

  /**
   * Blocks while the image downloads, so it must not run on the main thread. It returns null for a
   * null or malformed URL, a read error, or a stream that cannot be decoded.
   */
  private Drawable loadDrawable(String url) {
    Drawable drawable = null;
    try {
      URL _url = new URL(url);
      drawable = Drawable.createFromStream(_url.openStream(), url);
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    if (drawable == null) {
      Log.e("----drawable", "null");
    }
    return drawable;
  }

  /**
   * Called by VideoStateListener with the post id the first time another user's post is recorded
   * as viewed.
   */
  public interface PostViewedListener {
    void onPostViewed(String postId);
  }

  /**
   * Loads images for the image viewer popup through Glide.
   */
  class PopupImageLoader implements com.lxj.xpopup.interfaces.XPopupImageLoader {
    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
      // Integer.MIN_VALUE is Glide's original-size marker, so the viewer shows the image at full
      // resolution instead of fitting it to the view.
      com.bumptech.glide.Glide.with(imageView).load(uri).apply(
          new com.bumptech.glide.request.RequestOptions().override(Integer.MIN_VALUE))
          .into(imageView);
    }

    @Override
    public File getImageFile(Context context, Object uri) {
      try {
        RequestBuilder<File> request = com.bumptech.glide.Glide.with(context).asFile();
        request.load(uri);
        // Waits until Glide's file download finishes; on any failure the stack trace is printed
        // and null is returned.
        return request.submit().get();
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }
  }
}
