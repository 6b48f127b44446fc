package com.melsato.community.widget.loader;

import android.content.Context;
import android.widget.ImageView;

import com.melsato.community.ui.view.imageshowpickerview.CornerTransformHelper;
import com.melsato.community.ui.view.imageshowpickerview.ImageLoader;
import com.bumptech.glide.b_2;
import com.bumptech.glide.load.d.a.i_2;
import com.bumptech.glide.load.d.a.z;

public class GlideImageLoader extends ImageLoader
{
    /**
     * Rounds the corners by 6 dp, converted to pixels for this context's density.
     */
    @Override
    public void displayImage(Context context, String url, ImageView imageView) {
        b_2.b(context)
                .a(url)
                .a(new i_2(), new z(CornerTransformHelper.getInstance().dpToPx(context, 6.0F)))
                .a(imageView);

    }
    /**
     * Sets local resources directly, so no corner rounding is applied.
     */
    @Override
    public void displayImage(Context context, Integer resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }
}
