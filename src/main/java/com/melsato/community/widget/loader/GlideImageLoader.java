/*
 * ImageLoader for the image picker. URLs load through Glide with a center crop and 6 dp rounded
 * corners, converted to pixels by CornerTransformHelper. Resource ids are set directly on the
 * view.
 */
package com.melsato.community.widget.loader;

import android.content.Context;
import android.widget.ImageView;

import com.melsato.community.ui.view.imageshowpickerview.CornerTransformHelper;
import com.melsato.community.ui.view.imageshowpickerview.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideImageLoader extends ImageLoader
{
    @Override
    public void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(CornerTransformHelper.getInstance().dpToPx(context, 6.0F)))
                .into(imageView);

    }
    @Override
    public void displayImage(Context context, Integer resId, ImageView imageView) {
        // Resource images bypass Glide, so they get neither the crop nor the rounded corners.
        imageView.setImageResource(resId);
    }
}
