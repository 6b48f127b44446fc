/*
 * Binds one post picture per cell of the nested grid in each picture post, loading its file with
 * the shared error and placeholder images.
 */
package com.melsato.community.ui.square.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsato.community.R;
import com.melsato.community.entity.Post;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PictureAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Post.Picture, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public PictureAdapter(List<Post.Picture> data) {
        super(R.layout.item_square_type_post_picture,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Post.Picture item) {
        AppCompatImageView imageView = helper.getView(R.id.image);
        // Loads from item.file, which is the same field the post adapter collects when it opens
        // the image viewer.
        ImageLoader.loadWithPlaceholder(getContext(),item.file, R.mipmap.ic_error_avatar,
                R.mipmap.ic_placeholder_avatar,imageView,3);
        addChildClickViewIds(new int[]{});
    }
}
