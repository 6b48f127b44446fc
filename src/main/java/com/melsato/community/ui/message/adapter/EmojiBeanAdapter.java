package com.melsato.community.ui.message.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melsato.community.entity.message.EmojiBean;
import com.bumptech.glide.b_2;
import com.bumptech.glide.k_2;
import com.chad.library.a.a.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EmojiBeanAdapter extends i_2<EmojiBean, BaseViewHolder> {

    public EmojiBeanAdapter() {
        super(2131493143);
    }

    @Override
    protected void a(BaseViewHolder helper, EmojiBean item) {
        ImageView imageView = (ImageView) helper.getView(2131296866);
        // The chain is configured in place: getFile() is given as the source, then imageView as
        // the target.
        k_2<Bitmap> asBitmap = b_2.b(h()).b();
        asBitmap.a(item.getFile());
        asBitmap.a(imageView);
    }
}
