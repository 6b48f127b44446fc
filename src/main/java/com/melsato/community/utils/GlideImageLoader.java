/*
 * Image engine for the picture selector that loads every picture with Glide. Album covers and grid
 * cells are decoded at a fixed small size and centre-cropped, while the preview decodes a full
 * bitmap and chooses the target view when it arrives. A single eagerly created instance serves all
 * callers.
 */
package com.melsato.community.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide image engine for the picture selector: album covers, grid thumbnails and previews.
 */
public class GlideImageLoader implements ImageEngine {
    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static GlideImageLoader instance = new GlideImageLoader();

    private GlideImageLoader() {
    }

    public static GlideImageLoader getInstance() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Plain load with no resize, so the ImageView's own size and scale type apply.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview: a long image goes to longImageView when the selector shows that view, any other
     * image to imageView. The callback shows loading until the picture is there.
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // The callback is optional; every branch checks for null before using it.
        if (callback != null) {
            callback.onShowLoading();
        }
        // Loaded as a bitmap into a custom target so the decoded image can go to either of two
        // views.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // The long-image view is used only when it exists and is visible; a hidden or
                // absent one sends the bitmap to the ordinary ImageView.
                if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    // cachedBitmap marks the bitmap as not owned by the view, so the view does not
                    // recycle a bitmap Glide still manages.
                    longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure only the loading indicator is hidden; neither view is changed.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Album cover: decoded at 180 by 180 and centre-cropped; asBitmap shows only a still
        // frame.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cell: 200 by 200, centre-cropped, loaded as a drawable rather than a bitmap.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
