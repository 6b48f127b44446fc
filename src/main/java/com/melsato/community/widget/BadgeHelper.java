/*
 * Draws a red dot or count badge over another view's top-right corner. bindToTargetView moves the
 * target into a new FrameLayout placed at the target's old index with its old layout params, then
 * adds this view to that container with top-end gravity. After that, setBadgeNumber switches
 * visibility and asks for a new measure and draw. setBadgeOverlap has to be called before
 * bindToTargetView, which reads ignoreTargetPadding only once. setBadgeType and setBadgeOverlap
 * also need to run before the next measure, because onMeasure reads type and isOverlap.
 */
package com.melsato.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Red badge pinned to the top-right corner of a target view. bindToTargetView puts the target and
 * the badge into a FrameLayout at the target's place. Type 0 draws a dot, type 1 the number
 * ("99+" above 99); a number of 0 or less hides the badge.
 */
public class BadgeHelper extends View {

    public static final int TYPE_POINT = 0;
    public static final int TYPE_TEXT = 1;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Pixels per dp, read once so every size stays in dp; with a density of 3 the dot is 24 px
     * wide.
     */
    private final float density;

    private int type = TYPE_POINT;
    private boolean isOverlap;
    private boolean ignoreTargetPadding;
    /**
     * Kept next to text so onDraw can skip drawing whenever the count is 0 or less.
     */
    private int badgeNumber;
    private String text = "";

    public BadgeHelper(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.parseColor("#FF3B30"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the 10 sp text follow the user's font scale as well as the screen
        // density.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        // Starts hidden, so nothing shows until setBadgeNumber gets a positive count.
        setVisibility(GONE);
    }

    public BadgeHelper setBadgeType(int type) {
        this.type = type;
        return this;
    }

    /**
     * With isOverlap the badge sits inside the target's top-right corner, otherwise it is pushed
     * half out of it. ignoreTargetPadding false keeps it inside the target's padding.
     */
    public BadgeHelper setBadgeOverlap(boolean isOverlap, boolean ignoreTargetPadding) {
        this.isOverlap = isOverlap;
        this.ignoreTargetPadding = ignoreTargetPadding;
        return this;
    }

    public void bindToTargetView(View target) {
        // A target with no parent has no slot to wrap, so the call does nothing.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        // The index and params are read before the target is removed because the container must
        // take the target's exact place; removal must come first since a view can have only one
        // parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);

        FrameLayout container = new FrameLayout(getContext());
        // With clipping off, the badge can still be drawn past the container's edges when it is
        // translated half outside.
        container.setClipChildren(false);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        badgeParams.gravity = Gravity.TOP | Gravity.END;
        // Padding is read only here, so a later change to the target's padding or to
        // setBadgeOverlap doesn't move a badge that is already bound.
        if (!ignoreTargetPadding) {
            badgeParams.topMargin = target.getPaddingTop();
            badgeParams.rightMargin = target.getPaddingRight();
        }
        container.addView(this, badgeParams);
        parent.addView(container, index, targetParams);
    }

    public void setBadgeNumber(int number) {
        badgeNumber = number;
        // For example, 5 gives "5" and 150 gives "99+"; negative counts still get text but stay
        // hidden.
        text = number > 99 ? "99+" : String.valueOf(number);
        setVisibility(number > 0 ? VISIBLE : GONE);
        // requestLayout is needed because the width of the text, and so the measured width,
        // changes with the number.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int width;
        if (type == TYPE_TEXT) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Ascent is negative, so descent - ascent is the full line height, and 4 dp is added
            // to it.
            height = (int) (metrics.descent - metrics.ascent + 4 * density);
            // Width never drops below height, so a one-digit count is drawn as a circle and "99+"
            // as a pill.
            width = Math.max(height, (int) (textPaint.measureText(text) + 8 * density));
        } else {
            height = (int) (8 * density);
            width = height;
        }
        setMeasuredDimension(width, height);
        // The measure specs are ignored. Without overlap the badge shifts right by half its width
        // and up by half its height, which puts its centre on the corner it is pinned to.
        if (!isOverlap) {
            setTranslationX(width / 2f);
            setTranslationY(-height / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber <= 0) {
            return;
        }
        // A corner radius of half the height rounds both ends fully.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (type == TYPE_TEXT) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // The ascent is negative, so this baseline sits below the middle by half of -(ascent +
            // descent), which centres the glyphs vertically.
            float baseline = getHeight() / 2f - (metrics.descent + metrics.ascent) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        }
    }
}
