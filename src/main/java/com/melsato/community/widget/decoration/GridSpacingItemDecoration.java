/*
 * RecyclerView decoration that spaces grid items by sharing a fixed spacing across spanCount
 * columns. Positions below headerCount get no offsets. In normal order, inner gaps equal spacing,
 * outer edges get none, and every row after the first gets top spacing. In reverse order, outer
 * edges also get spacing, the first row gets top spacing, and every item gets bottom spacing.
 */
package com.melsato.community.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;//列数

    private int spacing;//间隔

    private int headerCount = 0;

    private boolean reverseOrder;//反序偏移

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;

        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // A view being removed reports -1, which is below headerCount, so it gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position < headerCount) {
            return;
        }
        position = position - headerCount; //减去头部数量才是需要处理的数据的位置

        // With spanCount 3 and spacing 30, normal order gives left/right of 0/20, 10/10 and 20/0,
        // so each inner gap is 20 + 10 = 30.
        int column = position % spanCount; // item  column

        if (reverseOrder) {
            //反序的偏移
            //设置左偏移
            outRect.left = (spacing - column * spacing / spanCount);
            //设置右偏移
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // 第一行需要顶部偏移
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // 底部边缘偏移
        } else {
            outRect.left = column * spacing / spanCount;

            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) { // 非第一行需要顶部偏移
                outRect.top = spacing;
            }
        }


    }


}
