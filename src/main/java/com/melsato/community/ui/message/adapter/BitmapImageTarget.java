package com.melsato.community.ui.message.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.f.a.b_2;

/**
 * Wraps the loaded bitmap in a new BitmapDrawable and sets it on imageView after the base handling
 * has run.
 */
class BitmapImageTarget extends b_2 {
    final DrawableIdAdapter owner;
    final ImageView imageView;

    BitmapImageTarget(DrawableIdAdapter owner, ImageView view, ImageView imageView) {
        super(view);
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    protected void a(Bitmap bitmap) {
        super.a(bitmap);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        this.imageView.setImageDrawable(bitmapDrawable);
    }

}
