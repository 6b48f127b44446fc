/*
 * Cell loader for SelectGroupAdapter's nine-image grid: each address is resolved through
 * ServerConfig and loaded with the same placeholders as the adapter's single image, while cell
 * views come from the base class unchanged.
 */
package com.melsato.community.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.view.ImageHolderBase;

class SelectGroupImageAdapter extends ImageHolderBase<String> {
    final SelectGroupAdapter owner;

    /**
     * A new instance is created on every row bind.
     */
    SelectGroupImageAdapter(SelectGroupAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, String str) {
        // Loads through owner.getContext() instead of the context argument.
        ImageLoader.loadWithPlaceholder(owner.getContext(), ServerConfig.getInstance().resolveUrl(str),2131624180,2131624179, imageView,3);
    }

    @Override
    protected ImageView createImageView(Context context) {
        return super.createImageView(context);
    }
}
