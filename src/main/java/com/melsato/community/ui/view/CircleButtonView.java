/*
 * Draws a round record button: a grey outer circle, a white inner circle and, while progressShown
 * is set, a coloured arc along the outer edge that sweeps currentProgress degrees. A press
 * released before longPressTimeout counts as a click. A longer press is handed to LongPressHandler
 * through a delayed message with what 1, and on release the radii animate back and
 * onRecordTooShort or onRecordFinish fires. startProgress runs the 15-second animator from 0 to
 * 360 and attaches the update and end listener classes. animateRadii moves both radii over 150 ms.
 */
package com.melsato.community.ui.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.melsato.community.R;

public class CircleButtonView extends View {
    private long pressStartTime;
    private long pressEndTime;

    private Paint backgroundPaint;
    private Paint innerPaint;
    private Paint progressPaint;

    float outerRadius;
    float innerRadius;
    float initialRadius;
    float initialInnerRadius;

    private int viewWidth;
    private int viewHeight;

    /**
     * A press of at least this many milliseconds is treated as a long press; a shorter one is a
     * click.
     */
    private long longPressTimeout = 1000L;
    private int maxProgress = 10;
    private int progressColor;
    /**
     * Every constructor calls initAttributes, so these defaults are replaced: limitSeconds becomes
     * 5 and strokeWidth becomes 12 unless the XML sets them.
     */
    private int limitSeconds = 3;
    private float strokeWidth = 18;

    boolean pressed;
    /**
     * When true, release fires neither onRecordTooShort nor onRecordFinish.
     */
    boolean callbacksBlocked;
    /**
     * onDraw draws the arc only while this is true, and ACTION_UP clears it.
     */
    boolean progressShown;

    float currentProgress;
    ValueAnimator progressAnimator;

    private Handler handler = new LongPressHandler(this);

    public CircleButtonClickListener clickListener;
    public CircleButtonLongClickListener longClickListener;

    public interface CircleButtonClickListener {
        void onClick();
    }

    public interface CircleButtonLongClickListener {
        void onLongClick();

        void onRecordTooShort(int time);

        void onRecordFinish();
    }


    public CircleButtonView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public float getmCurrentProgress() {
        return currentProgress;
    }

    @Override
    public boolean isPressed() {
        return pressed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre uses integer division, so a 201-pixel-wide view centres at x 100.
        super.onDraw(canvas);
        //draw outer circle
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, outerRadius, backgroundPaint);
        //draw inner circle
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, innerRadius, innerPaint);
        //draw progress circle
        if (progressShown) {
            drawProgress(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // viewWidth / 2 is integer division before the float multiply: for width 201 this gives
        // 100 * 0.75 = 75.0, and the inner radius becomes 56.25.
        outerRadius = viewWidth / 2 * 0.75f;
        // The starting radii are kept as the targets that animateRadii returns to on release.
        initialRadius = outerRadius;
        innerRadius = outerRadius * 0.75f;
        initialInnerRadius = innerRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction keeps the pointer-index bits, so secondary-pointer events land in the default
        // case.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                pressStartTime = System.currentTimeMillis();
                Message message = Message.obtain();
                message.what = 1;
                // If the press lasts longer than longPressTimeout, LongPressHandler receives
                // message 1; a short release or a cancel removes it first.
                handler.sendMessageDelayed(message, longPressTimeout);
                break;
            case MotionEvent.ACTION_UP:
                // The elapsed animator time is read before cancel stops the animator, and it
                // serves as the recording length.
                long playTime = progressAnimator.getCurrentPlayTime();
                progressAnimator.cancel();
                pressed = false;
                progressShown = false;
                pressEndTime = System.currentTimeMillis();
                // For example, a 600 ms press clicks and drops the pending message, while a 2500
                // ms press takes the long-press branch.
                if (pressEndTime - pressStartTime < longPressTimeout) {
                    handler.removeMessages(1);
                    if (this.clickListener != null) {
                        this.clickListener.onClick();
                    }
                } else {
                    animateRadii(outerRadius, initialRadius, innerRadius, initialInnerRadius);
                    // Seconds are truncated: with limitSeconds 5, 4999 ms gives 4 and reports too
                    // short, while 5000 ms gives 5 and finishes. If callbacks are blocked, the
                    // else branch also fires nothing.
                    if (progressAnimator != null &&
                            playTime / 1000 < limitSeconds && !this.callbacksBlocked) {
                        if (this.longClickListener != null) {
                            this.longClickListener.onRecordTooShort(limitSeconds);
                        }
                    } else {
                        if (this.longClickListener != null && !this.callbacksBlocked) {
                            this.longClickListener.onRecordFinish();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel only drops the pending long-press message and the pressed flag; the
                // animator, radii and progressShown are left unchanged.
                handler.removeMessages(1);
                pressed = false;
                break;

            default:
                break;
        }
        // Consuming every event keeps ACTION_UP coming to this view after ACTION_DOWN.
        return true;
    }

    /**
     * This overload takes CircleButtonClickListener and is separate from View's own click
     * listener.
     */
    public void setOnClickListener(CircleButtonClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnLongClickListener(CircleButtonLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void setmCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
    }


    private Context context;

    @SuppressLint("NewApi")
    public CircleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        //get attributes
        @SuppressLint("Recycle") TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleButtonView);
        // The minimum recording length in seconds that ACTION_UP compares against.
        limitSeconds = a.getInt(R.styleable.CircleButtonView_recordTime, 5);
        maxProgress = a.getInt(R.styleable.CircleButtonView_progress, 30);
        strokeWidth = a.getDimension(R.styleable.CircleButtonView_strokeWidth, 12);
        progressColor = a.getColor(R.styleable.CircleButtonView_progressColor, Color.parseColor("#FFE650FF"));
        a.recycle();

        //initView
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#DDDDDD"));

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(Color.parseColor("#FFFFFF"));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);

        //init animator
        progressAnimator = ValueAnimator.ofFloat(0, 360);
        // No interpolator is set, so ValueAnimator's default easing applies, and the full 0 to 360
        // run takes 15000 ms.
        progressAnimator.setDuration(15000);
    }

    /**
     * 绘制进度
     */
    private void drawProgress(Canvas canvas) {
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        // The oval is inset by half the stroke so the arc stays inside the outer circle: with
        // radius 75 and stroke 12, the oval radius is 69 and the stroke covers 63 to 75.
        RectF oval = new RectF(viewWidth / 2 - (outerRadius - strokeWidth / 2), viewHeight / 2 - (outerRadius - strokeWidth / 2), viewWidth / 2 + (outerRadius - strokeWidth / 2),
                viewHeight / 2 + (outerRadius - strokeWidth / 2));
        // The arc starts at -90, which is the top, and sweeps clockwise by currentProgress
        // degrees.
        canvas.drawArc(oval, -90, currentProgress, false, progressPaint);
    }

    final void animateRadii(float from, float to, float fromInner, float toInner) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(150);
        animator.addUpdateListener(new OuterRadiusUpdateListener(this));
        ValueAnimator animatorInner = ValueAnimator.ofFloat(fromInner, toInner);
        animatorInner.setDuration(150);
        animatorInner.addUpdateListener(new InnerRadiusUpdateListener(this));
        animator.start();
        animatorInner.start();
        animatorInner.addListener(new RadiusAnimationEndListener(this));
    }

    final void startProgress() {
        // Clearing first stops listeners from piling up, since each call adds a new update and end
        // listener pair.
        progressAnimator.removeAllUpdateListeners();
        progressAnimator.removeAllListeners();
        progressAnimator.start();
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.addListener(new ProgressAnimationEndListener(this));
    }

}
