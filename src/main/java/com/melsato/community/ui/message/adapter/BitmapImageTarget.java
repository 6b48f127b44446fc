/*
 * Glide bitmap target for DrawableIdAdapter rows: after the base class shows the loaded bitmap,
 * setResource wraps it in a BitmapDrawable and sets that on the stored imageView, which
 * DrawableIdAdapter also passes as the target view.
 */
package com.melsato.community.ui.message.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class BitmapImageTarget extends BitmapImageViewTarget {
    final DrawableIdAdapter owner;
    final ImageView imageView;

    BitmapImageTarget(DrawableIdAdapter owner, ImageView view, ImageView imageView) {
        super(view);
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        super.setResource(bitmap);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        this.imageView.setImageDrawable(bitmapDrawable);
    }

}
