/*
 * Loads images from address strings for an ImageHolderBase view. Each address is resolved through
 * ServerConfig and loaded with placeholder and error images.
 */
package com.melsato.community.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.view.ImageHolderBase;

/*按地址加载图片*/
class StringImageLoader extends ImageHolderBase<String> {
    /**
     * Kept for its context, which loadImage uses in place of the context passed in.
     */
    final ConversationAdapter adapter;

    StringImageLoader(ConversationAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, String resId) {
        ImageLoader.loadWithPlaceholder(adapter.getContext(), ServerConfig.getInstance().resolveUrl(resId),
                R.mipmap.default_portrait_placeholder, R.mipmap.default_portrait,
                imageView, 3);
    }

    @Override
    protected ImageView createImageView(Context context) {
        // Defers to the base class's view creation.
        return super.createImageView(context);
    }
}
