package com.melsato.community.ui.view.imageshowpickerview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the pictures of an ImageShowPickerView: paths of the picked images, and resource ids for
 * the add tile.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, String url, ImageView imageView);

    public abstract void displayImage(Context context, Integer resId, ImageView imageView);
}
