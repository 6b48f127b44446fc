// Stand-in for FlowLayout (com.zhy.view.flowlayout), which no registry serves: only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;


/** Shows the adapter's views as tags; a tap toggles the tag's selection (at most maxSelectCount) and reports it. */
public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = tagView(adapter, i);
            tag.setOnClickListener(v -> {
                toggle(position);
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, this);
            });
            // Adds the adapter's view itself as the child; the library wraps each tag in its own
            // Checkable TagView, so there getChildAt returns that wrapper rather than the
            // adapter's view.
            addView(tag);
        }
        showSelection();
    }

    private <T> View tagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    private void toggle(int position) {
        if (!adapter.selected.remove(position)) {
            if (maxSelectCount == 1) adapter.selected.clear();
            if (maxSelectCount < 0 || adapter.selected.size() < maxSelectCount) adapter.selected.add(position);
        }
        showSelection();
    }

    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean on = adapter.selected.contains(i);
            child.setSelected(on);
            if (child instanceof Checkable) ((Checkable) child).setChecked(on);
        }
    }
}
