/*
 * Draws a solid divider below RecyclerView items. getItemOffsets reserves dividerHeight pixels
 * under every child, and onDraw paints a rectangle into that gap between the parent's paddings,
 * narrowed by horizontalInset on each side. The short constructor uses a fixed color resource, a
 * height of 3 raw pixels and no inset. The other constructor reads height, inset and color from
 * resource ids.
 */
package com.melsato.community.widget.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private int horizontalInset = 0;
    private Paint paint;

    public ColorDividerDecoration(Context context) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, 2131099682));
        this.dividerHeight = 3;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The gap is reserved under every item, including the last, even though onDraw paints
        // nothing there.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int x1 = parent.getPaddingLeft();
        int x2 = parent.getWidth() - parent.getPaddingRight();
        // The loop stops before the last attached child, so the bottom-most visible item gets the
        // gap but no painted bar.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            float y1 = child.getBottom();
            float y2 = child.getBottom() + dividerHeight;
            // Example: width 1080, no padding and inset 16 draw from x 16 to 1064, spanning child
            // bottom to bottom plus height.
            c.drawRect(x1 + horizontalInset, y1, x2 - horizontalInset, y2, paint);
        }
    }

    public ColorDividerDecoration(Context context, int dividerHeightId, int dividerHorizontalInsetId, int dividerColorId) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, dividerColorId));
        // getDimensionPixelSize converts the dimension to a whole number of pixels.
        this.dividerHeight = context.getResources().getDimensionPixelSize(dividerHeightId);
        this.horizontalInset = context.getResources().getDimensionPixelSize(dividerHorizontalInsetId);
    }
}
