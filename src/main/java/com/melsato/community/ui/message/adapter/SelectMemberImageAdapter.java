/*
 * Cell loader for SelectMemberAdapter's grid: a new instance is made on each row bind, and each
 * cell address is resolved through ServerConfig and loaded through the owning adapter's context
 * with its placeholders, while cell creation is left to the base class.
 */
package com.melsato.community.ui.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.view.ImageHolderBase;

class SelectMemberImageAdapter extends ImageHolderBase<String> {

    final SelectMemberAdapter owner;

    SelectMemberImageAdapter(SelectMemberAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, String str) {
        ImageLoader.loadWithPlaceholder(owner.getContext(), ServerConfig.getInstance().resolveUrl(str),2131624180,2131624179, imageView,3);
    }

    @Override
    protected ImageView createImageView(Context context) {
        return super.createImageView(context);
    }
}
