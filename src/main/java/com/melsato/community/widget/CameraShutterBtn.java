/*
 * Turns a press on this view into a recording session reported through CameraStateListener.
 * onTouchEvent starts recording on a finger down and ends it on up or cancel. startRecording runs
 * a ValueAnimator whose sweep both draws the progress ring and ends the recording when the ring
 * closes. stopRecording, reached either from a lifted finger or from a full ring, resets the state
 * before telling the callback whether to keep the clip. The recording flag prevents a second
 * start, and prevents a second stop once the flag is cleared.
 */
package com.melsato.community.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melsato.community.camera.CameraStateListener;

/**
 * Hold-to-record shutter. Pressing starts a recording (onOpened) and a progress ring; lifting stops
 * it and keeps the video (setActive(true)) once it ran at least MIN_RECORD_MS, otherwise drops it
 * (setActive(false)). At MAX_RECORD_MS the recording stops and is kept by itself.
 */
public class CameraShutterBtn extends View {

    private static final long MIN_RECORD_MS = 1000;
    private static final long MAX_RECORD_MS = 15000;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private CameraStateListener callback;
    private ValueAnimator progressAnimator;
    private boolean recording;
    private long recordStart;
    private float sweepAngle;

    public CameraShutterBtn(Context context) {
        this(context, null);
    }

    public CameraShutterBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraShutterBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        outerPaint.setColor(Color.parseColor("#DDDDDD"));
        innerPaint.setColor(Color.WHITE);
        progressPaint.setColor(Color.parseColor("#FFE650FF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
    }

    public void setCameraOprCallback(CameraStateListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // While recording, the circle grows to fill the view and the inner disk shrinks; in a 200
        // px view the outer radius goes from 80 to 100 px and the inner from 60 to 50 px.
        float outerRadius = Math.min(cx, cy) * (recording ? 1f : 0.8f);
        float innerRadius = outerRadius * (recording ? 0.5f : 0.75f);
        canvas.drawCircle(cx, cy, outerRadius, outerPaint);
        canvas.drawCircle(cx, cy, innerRadius, innerPaint);
        if (recording) {
            // The arc is inset by half the stroke width so the ring stays inside the outer circle
            // and isn't cut off at the view's edge.
            float inset = progressPaint.getStrokeWidth() / 2;
            oval.set(cx - outerRadius + inset, cy - outerRadius + inset, cx + outerRadius - inset, cy + outerRadius - inset);
            // -90 starts the arc at twelve o'clock, and it grows clockwise with sweepAngle.
            canvas.drawArc(oval, -90, sweepAngle, false, progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    // A hold of 800 ms drops the clip through setActive(false); a hold of 1200 ms
                    // keeps it.
                    stopRecording(System.currentTimeMillis() - recordStart >= MIN_RECORD_MS);
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so after a down this view keeps receiving the up and cancel
        // events.
        return true;
    }

    private void startRecording() {
        // Without a callback a press does nothing, and a second down during a recording is
        // ignored.
        if (recording || callback == null) {
            return;
        }
        recording = true;
        recordStart = System.currentTimeMillis();
        sweepAngle = 0;
        callback.onOpened();
        progressAnimator = ValueAnimator.ofFloat(0, 360);
        // The ring takes MAX_RECORD_MS to make a full turn, so the angle tracks elapsed time:
        // after 7.5 s it is at 180 degrees.
        progressAnimator.setDuration(MAX_RECORD_MS);
        progressAnimator.addUpdateListener(animation -> {
            sweepAngle = (float) animation.getAnimatedValue();
            invalidate();
            // Ends the recording when the ring closes; the recording check stops a late update
            // from calling stopRecording a second time.
            if (sweepAngle >= 360 && recording) {
                stopRecording(true);
            }
        });
        progressAnimator.start();
        invalidate();
    }

    private void stopRecording(boolean keep) {
        // The flag is cleared first, so neither the animator's listener nor a later up event can
        // stop the recording again.
        recording = false;
        if (progressAnimator != null) {
            // The listeners are removed before cancelling, so no further frame changes sweepAngle
            // or calls stopRecording.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
        sweepAngle = 0;
        invalidate();
        if (callback != null) {
            callback.setActive(keep);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator when the view leaves the window, so it no longer drives redraws of a
        // detached view.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
