/*
 * Turns up to nine data items into square ImageView cells and places them as a centred grid.
 * setImagesData picks the column and row counts, reuses or creates cells through the adapter and
 * asks it to load each image. onMeasure turns the available side into one cell size, and onLayout
 * places each cell from that size, the gap and the cell's index. The counts, the cell size and the
 * data list are state shared by these three steps.
 */
package com.melsato.community.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Square composite of up to nine images, as used for group avatars: one image fills the view, two
 * to four sit in a 2x2 grid and five to nine in a 3x3 grid. Rows that are not full are centred,
 * and the whole block is centred vertically. Cells are built and filled by the ImageHolderBase.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private int gap;
    private int columnCount;
    private int rowCount;
    private int cellSize;
    /**
     * Null while no images are shown; onLayout does nothing until it is set.
     */
    private List<T> imagesData;
    private ImageHolderBase<T> adapter;
    /**
     * Cells created so far, kept across data changes so that position i reuses the same ImageView.
     */
    private final List<ImageView> imageViews = new ArrayList<>();

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(ImageHolderBase<T> adapter) {
        this.adapter = adapter;
    }

    public void setGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    /**
     * Only the first nine items are shown. Needs the adapter to be set first.
     */
    public void setImagesData(List<T> list) {
        if (list == null || list.isEmpty()) {
            imagesData = null;
            removeAllViews();
            return;
        }
        if (list.size() > MAX_SIZE) {
            list = list.subList(0, MAX_SIZE);
        }
        int size = list.size();
        // 1 item gives 1 column, 3 items give 2 columns and 2 rows, and 7 items give 3 columns and
        // 3 rows.
        columnCount = size == 1 ? 1 : (size <= 4 ? 2 : 3);
        // Ceiling division: 5 items in 3 columns take (5 + 2) / 3 = 2 rows.
        rowCount = (size + columnCount - 1) / columnCount;

        // All cells are detached first and added back in data order, so child i shows item i.
        removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = getImageView(i);
            // Null only when no adapter is set; in that case no cells are added.
            if (imageView != null) {
                addView(imageView, generateDefaultLayoutParams());
                adapter.loadImage(getContext(), imageView, list.get(i));
            }
        }
        imagesData = list;
        requestLayout();
    }

    private ImageView getImageView(int position) {
        if (adapter == null) {
            return null;
        }
        if (position < imageViews.size()) {
            return imageViews.get(position);
        }
        ImageView imageView = adapter.createImageView(getContext());
        imageViews.add(imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int side = Math.min(width - getPaddingLeft() - getPaddingRight(), height - getPaddingTop() - getPaddingBottom());
        // With no height limit, the width alone sets the side and the view is made square.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = width - getPaddingLeft() - getPaddingRight();
            height = width;
        }
        if (columnCount > 0) {
            // Side 300, gap 6 and 3 columns give (300 - 12) / 3 = 96 px cells. A negative result
            // is measured as 0.
            cellSize = (side - gap * (columnCount - 1)) / columnCount;
            int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cellSize, 0), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (imagesData == null || adapter == null) {
            return;
        }
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        // The height of all rows plus the gaps between them. With 2 rows of 96 px and a gap of 6
        // it is 198, so in a 300 px area the block starts 51 px down.
        int blockHeight = rowCount * cellSize + (rowCount - 1) * gap;
        int top = getPaddingTop() + (height - blockHeight) / 2;
        int count = Math.min(getChildCount(), imagesData.size());
        for (int i = 0; i < count; i++) {
            ImageView child = (ImageView) getChildAt(i);
            int row = i / columnCount;
            int column = i % columnCount;
            // The last row may hold fewer cells; it is centred like a WeChat group avatar.
            int inRow = Math.min(columnCount, count - row * columnCount);
            // For 5 items the second row holds 2 cells, 2 * 96 + 6 = 198 px wide, so it starts
            // (300 - 198) / 2 = 51 px in from the left padding.
            int rowWidth = inRow * cellSize + (inRow - 1) * gap;
            int left = getPaddingLeft() + (width - rowWidth) / 2 + column * (cellSize + gap);
            int cellTop = top + row * (cellSize + gap);
            child.layout(left, cellTop, left + cellSize, cellTop + cellSize);
        }
    }
}
