/*
 * Turns an AppCompatEditText into a six-box PIN field. init sets the input type, a length filter
 * and a transparent background, and onDraw is replaced entirely so only the boxes and dots appear.
 * onSelectionChanged pins the caret to the end, which together with the filter keeps every change
 * at the end of the text. The drawing depends only on the text length, not on what the text holds.
 */
package com.melsato.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Digit-only EditText drawn as a row of six boxes with a dot for each digit typed. The text itself
 * is never drawn, and input stops at six digits; listeners added with addTextChangedListener see
 * every change.
 */
public class PasswordInputView extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();
    private float borderRadius;
    private float dotRadius;

    public PasswordInputView(Context context) {
        super(context);
        init(context);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        borderRadius = 4 * density;
        dotRadius = 5 * density;

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
        borderPaint.setColor(Color.parseColor("#DDDDDD"));

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);

        setBackgroundColor(Color.TRANSPARENT);
        // The caret is hidden because the filled boxes already show the position.
        setCursorVisible(false);
        // Turning off long click stops a long press from starting text selection.
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set earlier, such as from XML, with this single length
        // filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The caret always stays after the last digit, so digits are only added or removed at the
        // end.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // setSelection calls onSelectionChanged again, but the selection then already equals
            // the length, so the call stops there.
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so EditText draws neither the text, the hint nor the caret.
        int width = getWidth();
        int height = getHeight();
        float half = borderPaint.getStrokeWidth() / 2;
        // The rect is inset by half the stroke so the edges of the view don't cut off the 1 dp
        // border.
        borderRect.set(half, half, width - half, height - half);
        canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);

        // In a 300 px wide view each box is 50 px, and the five dividers sit at 50, 100, 150, 200
        // and 250 px.
        float boxWidth = (float) width / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = boxWidth * i;
            canvas.drawLine(x, 0, x, height, borderPaint);
        }

        int length = getText() == null ? 0 : getText().length();
        float cy = height / 2f;
        // The second bound keeps dots from being drawn past the sixth box.
        for (int i = 0; i < length && i < PASSWORD_LENGTH; i++) {
            // Dot i sits at the centre of box i; in a 300 px view the third dot is at 125 px.
            float cx = boxWidth * i + boxWidth / 2;
            canvas.drawCircle(cx, cy, dotRadius, dotPaint);
        }
    }
}
