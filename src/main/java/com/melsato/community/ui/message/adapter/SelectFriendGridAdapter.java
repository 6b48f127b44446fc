/*
 * Supplies images to the nine-grid in friend picker rows. Each string is turned into a full URL by
 * ServerConfig.resolveUrl and loaded with placeholders.
 */
package com.melsato.community.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.view.ImageHolderBase;

class SelectFriendGridAdapter extends ImageHolderBase<String> {
    final SelectFriendAdapter adapter;

    SelectFriendGridAdapter(SelectFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, String resId) {
        // This uses the owning adapter's context instead of the context parameter.
        ImageLoader.loadWithPlaceholder(adapter.getContext(), ServerConfig.getInstance().resolveUrl(resId),
                2131624180, 2131624179, imageView, 3);
    }

    @Override
    protected ImageView createImageView(Context context) {
        // Image views are created exactly as in the base class.
        return super.createImageView(context);
    }
}
