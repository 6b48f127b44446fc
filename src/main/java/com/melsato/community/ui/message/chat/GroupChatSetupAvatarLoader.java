/*
 * Image holder for group setup avatars: each avatar string is resolved into a full URL through
 * ServerConfig and loaded into the given ImageView, passing two image resource ids and a final
 * argument of 3.
 */
package com.melsato.community.ui.message.chat;

import android.content.Context;
import android.widget.ImageView;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.view.ImageHolderBase;

class GroupChatSetupAvatarLoader extends ImageHolderBase<String> {
    final GroupChatSetupActivity activity;

    GroupChatSetupAvatarLoader(GroupChatSetupActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.melsato.community.ui.view.ImageHolderBase
    protected void loadImage(Context context, ImageView imageView, String str) {
        // The activity's mContext is used, not the context passed into this method.
        ImageLoader.loadWithPlaceholder(this.activity.mContext, ServerConfig.getInstance().resolveUrl(str), 2131624180, 2131624179, imageView, 3);
    }

    @Override
    protected ImageView createImageView(Context context) {
        return super.createImageView(context);
    }
}
