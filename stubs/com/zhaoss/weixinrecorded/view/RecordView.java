// Stand-in for the WeiXinRecorded module (com.zhaoss.weixinrecorded), which no registry serves: only the members this app calls.
package com.zhaoss.weixinrecorded.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** The record button: a tap reports onClick, a long press reports onDown and, on release, onUp. */
public class RecordView extends View {
    public interface OnGestureListener {
        void onDown();

        void onUp();

        void onClick();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnGestureListener listener;
    private boolean longPressed;
    private final Runnable longPress = () -> {
        longPressed = true;
        if (listener != null) listener.onDown();
    };

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (listener == null) break;
                if (longPressed) listener.onUp(); else if (event.getActionMasked() == MotionEvent.ACTION_UP) listener.onClick();
                break;
        }
        return true;
    }
}
