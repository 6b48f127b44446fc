/*
 * Image holder for GroupNoticeDetailActivity that turns each path into a full URL through
 * ServerConfig and loads it with placeholder images.
 */
package com.melsato.community.ui.message.chat;

import android.content.Context;
import android.widget.ImageView;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.view.ImageHolderBase;

class GroupNoticeImageHolder extends ImageHolderBase<String> {
  final GroupNoticeDetailActivity activity;

  GroupNoticeImageHolder(GroupNoticeDetailActivity target) {
    activity = target;
  }

  @Override
  protected ImageView createImageView(Context context) {
    return super.createImageView(context);
  }

  @Override
  protected void loadImage(Context context, ImageView imageView, String path) {
    ImageLoader.loadWithPlaceholder(activity.mContext, ServerConfig.getInstance().resolveUrl(path),
        2131624180, 2131624179, imageView, 3);
  }
}
