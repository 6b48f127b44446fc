/*
 * Measures and places its children in a grid of square cells. onMeasure gets the columns and rows
 * from computeGrid, sizes each shown child to one cell, and sets its own height from the row
 * count. onLayout reuses the columns field from that pass, so it relies on onMeasure having run
 * first. Children past the ninth are not measured and get an empty frame, so they take no space.
 */
package com.melsato.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out up to nine children as square cells: three to a row, or two to a row when there are
 * exactly four. Each child gets a NineGridClickListener when it is added.
 */
public class NineGridlayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final int gap;
    private int columns;
    private int rows;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (5 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new NineGridClickListener(this));
    }

    private void computeGrid(int count) {
        // For example, 4 children give 2 columns and 2 rows, 5 children give 3 columns and 2 rows,
        // and 0 children give no rows.
        columns = count == 4 ? 2 : Math.min(count, 3);
        rows = columns == 0 ? 0 : (count + columns - 1) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = Math.min(getChildCount(), MAX_COUNT);
        computeGrid(count);
        int available = width - getPaddingLeft() - getPaddingRight();
        // The cell is a third of the width less two gaps, whatever the column count, so the two
        // columns for four children fill two thirds of the width. For example, 330 px available
        // with a 10 px gap gives 103 px cells.
        int cell = (available - gap * 2) / 3;
        // The size is clamped to 0 when the padding is wider than the view.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Height is the rows of cells plus the gaps between them; two rows of 103 px with a 10 px
        // gap give 216 px before padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = Math.min(getChildCount(), MAX_COUNT);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= count) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            // The measured width is the cell size, so the same value is used for both width and
            // height.
            int cell = child.getMeasuredWidth();
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cell + gap);
            int top = getPaddingTop() + row * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
