/*
 * A barcode viewfinder whose onDraw, without calling super.onDraw, draws a scan-line image
 * sweeping down the framing rectangle, or the result bitmap at reduced opacity once one is set.
 * The sweep is a repeating three-second linear animator that stores scanY and invalidates, so each
 * draw places the line at the latest value. Detaching cancels the animator and re-arms the start
 * flag.
 */
package com.melsato.community.ui.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import com.journeyapps.barcodescanner.ViewfinderView;

public class ScanWidget extends ViewfinderView {

    private ValueAnimator animator;
    public float scanRatio = 0.1f;

    public float cornerStrokeWidth  = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

    public int maskColor = Color.WHITE;

    public int frameColor = Color.TRANSPARENT;

    public float cornerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

    public float frameWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

    public float[] gradientPositions = new float[]{0f, 0.5f,1};

    public int[] gradientColors = new int[]{0xFFFFFF, 0xFF07FFFF,0xFFFFFF};

    float scanY;

    private boolean animationStarted = true;
    private final Rect scanRect;
    private final Bitmap lineBitmap;

    public ScanWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanRect = new Rect();
        // Decoded once here and then scaled into scanRect on every draw.
        lineBitmap = BitmapFactory.decodeResource(context.getResources(), 2131624251);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        // refreshSizes updates framingRect and previewSize; until both exist, nothing is drawn.
        refreshSizes();
        Rect frame = framingRect;
        if (frame == null || previewSize == null) {
            return;
        }
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            drawScanLine(frame,canvas);
        }
    }

    private void drawScanLine(Rect frame ,Canvas canvas) {
        if (animator == null) {
            // The sweep range is fixed from the frame seen on the first draw; later changes to the
            // frame do not update it.
            animator = ValueAnimator.ofFloat(frame.top, frame.bottom);
            animator.setDuration(3000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    scanY = (Float) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // animationStarted means "not yet started", so start() runs once per window attachment.
        if (animationStarted) {
            animator.start();
            animationStarted = false;
        }
        // The band is 40 pixels tall from scanY, so at scanY = frame.bottom it spans frame.bottom
        // to frame.bottom + 40.
        scanRect.set(frame.left, (int) scanY, frame.right, (int) scanY + 40);
        canvas.drawBitmap(lineBitmap, null, scanRect, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        // Re-arming lets the next draw after reattachment start the same animator again.
        animationStarted = true;
    }
}
