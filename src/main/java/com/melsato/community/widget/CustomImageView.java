/*
 * An ImageView that loads a remote URL through Glide only while it is attached to a window.
 * setImageUrl remembers the URL, and the attach hook replays it. The detach hook drops the bitmap.
 * While pressed, the drawable is darkened with a gray MULTIPLY filter, which is removed on UP or
 * CANCEL.
 */
package com.melsato.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class CustomImageView extends AppCompatImageView {

    private String imageUrl;
    private boolean attached;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        // attached must be true before setImageUrl runs, or the remembered URL would only be
        // stored again and not loaded.
        attached = true;
        setImageUrl(imageUrl);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        // Drops the shown image while off-window; onAttachedToWindow loads the remembered URL
        // again.
        setImageBitmap(null);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                Drawable drawable = getDrawable();
                if(drawable!=null){
                    // mutate() keeps the filter from spreading to other drawables that share the
                    // same constant state.
                    drawable = drawable.mutate();
                    drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                drawable = getDrawable();
                if(drawable!=null){
                    drawable = drawable.mutate();
                    drawable.clearColorFilter();
                }
                break;
        }

        return super.onTouchEvent(event);
    }



    public void setImageUrl(String url) {
        // A null or empty URL is ignored, so the previous URL and image stay in place.
        if (!TextUtils.isEmpty(url)) {
            this.imageUrl = url;
            // When not attached, the URL is only stored, and loading waits for onAttachedToWindow.
            if (attached) {
                Glide.with(getContext())
                        .load(url)
                        .placeholder(new ColorDrawable(Color.parseColor("#f5f5f5")))
                        .into(this);
            }
        }
    }

}
