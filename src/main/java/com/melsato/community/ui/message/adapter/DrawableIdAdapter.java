package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.chad.library.a.a.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DrawableIdAdapter extends i_2<Integer, BaseViewHolder> {

    public DrawableIdAdapter() {
        super(2131493143);
    }

    @Override
    protected void a(BaseViewHolder helper, Integer num) {
        ImageView imageView = helper.getView(2131296866);
        // The Integer item is the load model, and the bitmap reaches the row's image view through
        // BitmapImageTarget.
        b_2.b(h()).b().a(num).a(new BitmapImageTarget(this, imageView, imageView));
    }
}
