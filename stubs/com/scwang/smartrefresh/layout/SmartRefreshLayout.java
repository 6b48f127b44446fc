// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Holds its content child; a pull down at the top refreshes, scrolling a RecyclerView to its end loads more. */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, refreshing, loading, noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) autoLoadMore();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && (content == null || !content.canScrollVertically(-1));
    }

    /**
     * No header is shown and the content does not follow the finger, while the library drags the
     * content and animates its header. Here, letting go after a downward pull longer than one
     * eighth of the view's height starts a refresh.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > getHeight() / 8f) autoRefresh();
        return true;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public boolean autoRefresh() {
        if (refreshing) return false;
        refreshing = true;
        noMoreData = false;
        // The listener runs at once, with no header animation before it as the library has.
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    private void autoLoadMore() {
        if (!enableLoadMore || loading || refreshing || noMoreData) return;
        loading = true;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(this::finishLoadMore, delayed);
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    public RefreshLayout closeHeaderOrFooter() {
        refreshing = loading = false;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }
}
