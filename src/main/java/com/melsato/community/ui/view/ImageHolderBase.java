package com.melsato.community.ui.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * Supplies the cells of a NineGridImageView: createImageView builds one cell and loadImage fills
 * it with the data item at that place.
 */
public abstract class ImageHolderBase<T> {

    protected abstract void loadImage(Context context, ImageView imageView, T t);

    /**
     * A center-cropped ImageView; subclasses may return their own view instead.
     */
    protected ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
