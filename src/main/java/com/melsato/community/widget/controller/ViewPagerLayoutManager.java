/*
 * Wires a PagerSnapHelper and a child attach listener into the RecyclerView on attach, and turns
 * what they report into ViewCallback calls. The scroll overrides record the latest delta in drift,
 * which the detach callback reads to tell forward moves from backward ones. When scrolling comes
 * to rest, the snapped view's adapter position is reported along with whether it is the last item,
 * but only while exactly one child is laid out.
 */
package com.melsato.community.widget.controller;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that snaps one full page at a time, like a ViewPager, and reports the page
 * events to a ViewCallback.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
    private ViewCallback onViewPagerListener;
    /**
     * Direction of the latest scroll: positive towards later pages.
     */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // A single attached child means the first page has just come in.
                    if (onViewPagerListener != null && getChildCount() == 1) {
                        onViewPagerListener.onClear();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (onViewPagerListener != null) {
                        // A drift of 0 also counts as forward.
                        onViewPagerListener.onStateChanged(drift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(ViewCallback listener) {
        this.onViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Both the snap helper and the listener need the RecyclerView, which first becomes
        // available here.
        pagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = pagerSnapHelper.findSnapView(this);
            // findSnapView gives null when there is no child to snap to, and then nothing is
            // reported.
            if (snapView == null) {
                return;
            }
            int position = getPosition(snapView);
            // Requiring a single child holds the report back while two pages still share the
            // screen.
            if (onViewPagerListener != null && getChildCount() == 1) {
                onViewPagerListener.onSelectChanged(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before the scroll runs, so detach callbacks fired while views are recycled during
        // it see this direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
