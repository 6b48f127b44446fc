/*
 * Shows emoji images: each bind loads the item's file as a bitmap with Glide into the row's
 * ImageView, using the same layout and image view ids as DrawableIdAdapter.
 */
package com.melsato.community.ui.message.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melsato.community.entity.message.EmojiBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EmojiBeanAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {

    public EmojiBeanAdapter() {
        super(2131493143);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiBean item) {
        ImageView imageView = (ImageView) helper.getView(2131296866);
        RequestBuilder<Bitmap> asBitmap = Glide.with(getContext()).asBitmap();
        asBitmap.load(item.getFile());
        // into() on a recycled view replaces any earlier Glide request for that view, so a reused
        // row doesn't show a stale image.
        asBitmap.into(imageView);
    }
}
