/*
 * Gives grid items left, right and top offsets so that every gap equals space and each column
 * gives up the same total width. Positions count from after headerCount leading items.
 */
package com.melsato.community.widget.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds even spacing between the items of a grid.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int spanCount;
    private boolean reverse;
    private int headerCount = 0;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.space = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);
        // Leading header positions get no offsets, and so does a view with no adapter position
        // (-1).
        if (childPosition < headerCount) return;
        childPosition = childPosition - headerCount;
        int column = childPosition % spanCount;
        if (reverse) {
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (childPosition < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // Example: 3 columns and space 30 give left/right of 0/20, 10/10 and 20/0, so every
            // column loses 20 and each gap is 30.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // Only rows after the first get top spacing, so there is no gap above the grid.
            if (childPosition >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
