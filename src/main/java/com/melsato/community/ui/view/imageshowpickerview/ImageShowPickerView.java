/*
 * Shows a list of picker items as a grid of square cells with a trailing add tile, and reports
 * taps back to the owner. The setters store the loader, listener, limits and animation flag.
 * show() builds the grid layout and the adapter from those settings, so a later change to the
 * column count or the animation flag takes effect only on the next show(). addData and the delete
 * path change dataList and notify the adapter, which reads dataList and maxNum on every bind and
 * count.
 */
package com.melsato.community.ui.view.imageshowpickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images with a delete badge on each and an add tile after the last one while fewer
 * than maxNum are shown. Taps are reported to the ImageShowPickerListener; pictures are drawn by
 * the ImageLoader. Configure with the setters, then call show().
 */
public class ImageShowPickerView extends FrameLayout {

    /**
     * The same instance that getDataList hands out, so callers see later adds and deletes.
     */
    private final List<ImageShowPickerItem> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private PickerAdapter adapter;
    private ImageLoader imageLoader;
    private ImageShowPickerListener pickerListener;
    /**
     * Upper bound on images. While dataList holds fewer, the grid ends with an add tile.
     */
    private int maxNum = 9;
    private int oneLineShowNum = 4;
    private boolean showAnim;

    public ImageShowPickerView(Context context) {
        this(context, null);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Scrolling is left to the parent, and the grid's height wraps its rows.
        recyclerView.setNestedScrollingEnabled(false);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setImageLoaderInterface(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setPickerListener(ImageShowPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setOneLineShowNum(int oneLineShowNum) {
        this.oneLineShowNum = oneLineShowNum;
    }

    public List<ImageShowPickerItem> getDataList() {
        return dataList;
    }

    /**
     * Builds the grid from the settings made so far.
     */
    public void show() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), oneLineShowNum));
        // A null animator makes changes appear at once, without item animations.
        recyclerView.setItemAnimator(showAnim ? new DefaultItemAnimator() : null);
        // A new adapter is made on each call, and data added earlier through addData shows right
        // away.
        adapter = new PickerAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Appends the items; anything beyond maxNum is dropped.
     */
    public void addData(List<? extends ImageShowPickerItem> list) {
        if (list == null) {
            return;
        }
        for (ImageShowPickerItem item : list) {
            // Stops at the limit: with maxNum 9 and 7 items held, only the first 2 items of a
            // 5-item list are added.
            if (dataList.size() >= maxNum) {
                break;
            }
            dataList.add(item);
        }
        // Before show() there is no adapter. The items are still kept and appear once show() runs.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    final void onImageClick(int position) {
        if (pickerListener != null) {
            pickerListener.onPreview(dataList, position, maxNum - dataList.size());
        }
    }

    final void onAddClick() {
        if (pickerListener != null) {
            pickerListener.onAddClick(dataList.size());
        }
    }

    final void onDeleteClick(int position) {
        // Also rejects the -1 that RecyclerView gives for a holder with no adapter position, which
        // can happen while that holder is being removed.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        // A full grid shows no add tile, so removing one image brings the tile back.
        boolean wasFull = dataList.size() >= maxNum;
        dataList.remove(position);
        if (showAnim) {
            adapter.notifyItemRemoved(position);
            if (wasFull) {
                // The add tile comes back at the end, which after the removal is index
                // dataList.size().
                adapter.notifyItemInserted(dataList.size());
            }
            // Rebinds every cell from the removed position through the add tile. For example,
            // deleting index 2 of 9 rebinds positions 2 to 8.
            adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (pickerListener != null) {
            pickerListener.onCountChanged(position, maxNum - dataList.size());
        }
    }

    private int dp(int value) {
        // Rounded to the nearest pixel: 4 dp at density 2.75 gives 11.5, which truncates to 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A cell as tall as it is wide.
     */
    static class SquareFrameLayout extends FrameLayout {
        SquareFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is reused as the height spec, so the grid's column width decides the
            // cell height.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    static class PickerHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final ImageView deleteView;

        PickerHolder(View itemView, ImageView imageView, ImageView deleteView) {
            super(itemView);
            this.imageView = imageView;
            this.deleteView = deleteView;
        }
    }

    class PickerAdapter extends RecyclerView.Adapter<PickerHolder> {

        @Override
        public PickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            SquareFrameLayout cell = new SquareFrameLayout(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setPadding(dp(4), dp(4), dp(4), dp(4));

            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView deleteView = new ImageView(context);
            LayoutParams deleteParams = new LayoutParams(dp(20), dp(20));
            deleteParams.gravity = android.view.Gravity.TOP | android.view.Gravity.END;
            cell.addView(deleteView, deleteParams);
            return new PickerHolder(cell, imageView, deleteView);
        }

        @Override
        public void onBindViewHolder(PickerHolder holder, int position) {
            Context context = holder.itemView.getContext();
            // Positions below dataList.size() are images; the one position after them is the add
            // tile.
            if (position < dataList.size()) {
                ImageShowPickerItem item = dataList.get(position);
                if (imageLoader != null) {
                    imageLoader.displayImage(context, item.getImageShowPickerUrl(), holder.imageView);
                }
                int delRes = item.getImageShowPickerDelRes();
                holder.deleteView.setImageResource(delRes != 0 ? delRes : android.R.drawable.ic_delete);
                holder.deleteView.setVisibility(View.VISIBLE);
                // The listeners read the holder's position at tap time, so they stay correct after
                // earlier items are removed.
                holder.imageView.setOnClickListener(v -> onImageClick(holder.getAdapterPosition()));
                holder.deleteView.setOnClickListener(v -> onDeleteClick(holder.getAdapterPosition()));
            } else {
                if (imageLoader != null) {
                    imageLoader.displayImage(context, android.R.drawable.ic_input_add, holder.imageView);
                } else {
                    holder.imageView.setImageResource(android.R.drawable.ic_input_add);
                }
                holder.deleteView.setVisibility(View.GONE);
                // Clears the listener left over from when this holder last showed an image.
                holder.deleteView.setOnClickListener(null);
                holder.imageView.setOnClickListener(v -> onAddClick());
            }
        }

        @Override
        public int getItemCount() {
            // With maxNum 9, 3 items give 4 cells, and 9 items give 9 cells with no add tile.
            return dataList.size() < maxNum ? dataList.size() + 1 : dataList.size();
        }
    }
}
