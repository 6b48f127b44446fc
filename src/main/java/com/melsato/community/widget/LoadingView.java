package com.melsato.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Short-video loading bar: a white line grows from the centre to the full width while fading out,
 * then starts again. RefreshHandler redraws it every refreshDelay ms while it is shown.
 */
public class LoadingView extends View {

    /**
     * Time between two frames, in ms.
     */
    int refreshDelay = 16;

    private static final int FRAMES = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RefreshHandler handler = new RefreshHandler(this);
    private int frame;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float fraction = (float) frame / FRAMES;
        float halfWidth = getWidth() / 2f * fraction;
        float centerX = getWidth() / 2f;
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawRect(centerX - halfWidth, 0, centerX + halfWidth, getHeight(), paint);
        frame = (frame + 1) % (FRAMES + 1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRefreshing();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRefreshing();
    }

    /**
     * Runs the frames only while the view is attached and shown, and restarts them from the first
     * frame.
     */
    private void updateRefreshing() {
        // Visibility set from XML arrives while View's constructor runs, before the handler exists.
        if (handler == null) {
            return;
        }
        handler.removeMessages(1);
        if (isAttachedToWindow() && isShown()) {
            frame = 0;
            handler.sendEmptyMessage(1);
        }
    }
}
