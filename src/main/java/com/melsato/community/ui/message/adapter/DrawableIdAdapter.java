/*
 * Shows a list of drawable resource ids as images: each bind starts a Glide bitmap load of the id
 * into a new BitmapImageTarget, which receives the row's ImageView for both of its view
 * parameters.
 */
package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DrawableIdAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public DrawableIdAdapter() {
        super(2131493143);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer num) {
        ImageView imageView = helper.getView(2131296866);
        Glide.with(getContext()).asBitmap().load(num).into(new BitmapImageTarget(this, imageView, imageView));
    }
}
