/*
 * Pins the current section header above a RecyclerView's items. onDraw runs before the children
 * are drawn: it refreshes the adapter and header view, computes headerOffset so the next header
 * pushes this one up, and saves the canvas with a clip that hides items under the header.
 * onDrawOver then restores that save and draws the header at the offset. An item is a header when
 * its view type has a registered HeaderCallback that returns true. Adapter changes set dirty
 * through AdapterChangeObserver, which makes the next draw rebuild the header.
 */
package com.melsato.community.widget.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that keeps the current section header pinned at the top of the list.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Keyed by view type; registering the same type again replaces the callback.
     */
    private final SparseArray<HeaderCallback> callbacks = new SparseArray();
    private final RecyclerView.AdapterDataObserver adapterObserver = new AdapterChangeObserver(this);
    /**
     * Adapter position of the header being shown, or -1 when none is built.
     */
    private int headerPosition = -1;
    boolean dirty;
    private int headerOffset;
    private RecyclerView.Adapter adapter;
    private Rect clipBounds;
    private View headerView;
    /**
     * Links the save made in onDraw to the restore in onDrawOver, so onDraw must run earlier in
     * the same frame.
     */
    private int clipSaveCount;


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (headerView != null) {
            // Drops the item clip, then reuses its bounds with top 0 so the header can draw from
            // the top.
            c.restoreToCount(clipSaveCount);
            c.save();
            clipBounds.top = 0;
            c.clipRect(clipBounds);
            c.translate(0, headerOffset);
            headerView.draw(c);
            c.restore();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        updateHeader(parent);
        if (headerView != null) {
            int topChild = headerView.getTop() + headerView.getHeight();
            // Probes the item just below the header's bottom at the horizontal center; the header
            // is laid out at top 0.
            View topChildBelow = parent.findChildViewUnder(c.getWidth() / 2, topChild + 1);
            if (isHeaderView(parent, topChildBelow)) {
                // Example: with header height 100 and the next header's top at 60, the offset is
                // -40 and the header slides 40 px up.
                headerOffset = topChildBelow.getTop() - headerView.getHeight();
            } else {
                headerOffset = 0;
            }
            clipBounds = c.getClipBounds();
            // Items are clipped above the header's bottom edge so they don't show through it; the
            // earlier example gives a clip top of 60.
            clipBounds.top = headerOffset + headerView.getHeight();
            clipSaveCount = c.save();
            c.clipRect(clipBounds);
        }
    }

    /**
     * Resets the header and moves the observer when the adapter was replaced or its data changed.
     */
    private void updateAdapter(RecyclerView parent) {
        RecyclerView.Adapter newAdapter = parent.getAdapter();
        // Compares the adapter by identity; dirty forces the same rebuild when the data changed.
        if (adapter != newAdapter || dirty) {
            reset();
            if (adapter != null) {
                // Unregistering first keeps the old adapter from flagging this decoration after
                // the switch.
                adapter.unregisterAdapterDataObserver(adapterObserver);
            }
            adapter = newAdapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(adapterObserver);
            }
            dirty = false;
        }
    }

    private void updateHeader(RecyclerView parent) {
        updateAdapter(parent);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // With no layout manager or no attached children, the current header is kept unchanged.
        if (lm == null || lm.getChildCount() <= 0) return;
        View child = lm.getChildAt(0);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The first attached child may report NO_POSITION, so findHeaderPosition returns -1 and
        // the header stays as is.
        int adapterPos = params.getViewAdapterPosition();
        int topChildPosition = adapterPos;
        // handle first header
        int headerPosition = findHeaderPosition(parent, topChildPosition);
        // The view is rebuilt only when the section changes; reset() sets headerPosition to -1 to
        // force a rebuild.
        if (headerPosition >= 0 && this.headerPosition != headerPosition) {
            this.headerPosition = headerPosition;
            int layoutResId = adapter.getItemViewType(headerPosition);
            // Creates a separate holder outside the RecyclerView's recycling and binds it to the
            // header's position.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, layoutResId);
            adapter.bindViewHolder(holder, headerPosition);
            headerView = holder.itemView;

            // if layout parameters were not set, use MATCH_PARENT width and WRAP_CONTENT height
            ViewGroup.LayoutParams params2 = headerView.getLayoutParams();
            if (params2 == null) {
                params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(params2);
            }

            // The layout-param height is decoded as a MeasureSpec; a plain pixel height like 120
            // decodes as UNSPECIFIED and becomes EXACTLY 120.
            int heightMode = View.MeasureSpec.getMode(params2.height);
            int heightSize = View.MeasureSpec.getSize(params2.height);
            if (heightMode == View.MeasureSpec.UNSPECIFIED) heightMode = View.MeasureSpec.EXACTLY;
            // the header total height must not exceed max allowed height
            int maxAllowed = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();

            // Keeps the header no taller than the parent's height minus its vertical padding.
            if (heightSize > maxAllowed) {
                heightSize = maxAllowed;
            }

            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode);

            headerView.measure(widthSpec, heightSpec);
            // Laid out at the origin, so headerView.getTop() is 0 and onDraw can use the height
            // alone.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    /**
     * iterate backwards from position to zero find the header. This can be inefficient.
     */
    private int findHeaderPosition(RecyclerView parent, int position) {
        // Negative positions have no header and give -1.
        if (position > adapter.getItemCount() || position < 0) return -1;
        // Scans backwards to the nearest header, so the cost grows with the distance to it.
        while (position >= 0) {
            int type = adapter.getItemViewType(position);
            if (isHeaderType(parent, position, type)) {
                return position;
            }
            position--;
        }
        return -1;
    }

    private boolean isHeaderType(RecyclerView parent, int position, int type) {
        HeaderCallback callback = callbacks.get(type);
        // View types without a registered callback are never headers.
        return callback != null && callback.isHeader(parent, position);
    }

    private boolean isHeaderView(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        // Views with no adapter position can't be headers.
        if (position == RecyclerView.NO_POSITION) return false;
        int type = adapter.getItemViewType(position);
        return isHeaderType(parent, position, type);
    }


    private void reset() {
        headerPosition = -1;
        // With headerView cleared, both draw methods skip drawing until updateHeader builds a new
        // one.
        headerView = null;
    }


    public void registerCallback(int type, HeaderCallback callback) {
        this.callbacks.put(type, callback);
    }

    /**
     * Decides whether the item at a position is a sticky header.
     */
    public interface HeaderCallback {
        boolean isHeader(RecyclerView parent, int position);
    }


}
