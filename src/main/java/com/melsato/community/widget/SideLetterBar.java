/*
 * Draws LETTERS in equal slots and maps touches back to those slots. dispatchTouchEvent turns the
 * touch's y into a slot index. On a down or move into a new slot within range, it calls the
 * listener, stores choose, redraws and updates the overlay; on up or cancel it clears choose and
 * hides the overlay. onDraw reads choose and showBg to bold the chosen entry and tint the
 * background, so those two fields are the state shared by touch handling and drawing.
 */
package com.melsato.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index of the city list: "定位", "热门" and A-Z, evenly spread over the view's height.
 * Touching or dragging over it reports each newly touched letter and shows it in the overlay
 * TextView until the finger lifts.
 */
public class SideLetterBar extends View {
    private static final String[] LETTERS = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Index of the highlighted entry, or -1 when there is none; it also lets a letter be reported
     * only when the slot changes.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBg = false;
    private OnLetterChangedListener onLetterChangedListener;
    private TextView overlay;

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置悬浮的textview
     */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
            // The background tint shows only while a touch is in progress.
            canvas.drawColor(Color.parseColor("#1A000000"));
        }

        int height = getHeight();
        int width = getWidth();
        // In a 560 px tall view each of the 28 entries gets 20 px.
        float singleHeight = (float) height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#5C5C5C") : Color.parseColor("#8C8C8C"));
            paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float xPos = width / 2f;
            // descent + ascent is negative, so subtracting half of it moves the baseline below the
            // slot centre and centres the text vertically.
            float yPos = singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // For example, y = 50 in a 560 px view gives (int)(50 / 560 * 28) = 2, which is "A"; a
        // drag past the bottom gives 28 or more, which the range check below skips.
        final int c = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showBg = true;
                // The listener hears a letter only when the slot changes, so dragging within one
                // slot doesn't report it again.
                if (oldChoose != c && c >= 0 && c < LETTERS.length) {
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[c]);
                    }
                    choose = c;
                    invalidate();
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(LETTERS[c]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBg = false;
                // Releasing resets choose to -1, so touching the same entry again reports it
                // again.
                choose = -1;
                invalidate();
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                break;
        }
        // Returning true here keeps the whole gesture in this view, and because View's dispatch is
        // not called, onTouchEvent and click listeners never run.
        return true;
    }

    /**
     * Receives each newly touched entry: "定位", "热门" or a capital letter.
     */
    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
