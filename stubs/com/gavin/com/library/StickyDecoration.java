// Stand-in for StickyDecoration (com.gavin.com.library), which no registry serves: only the members this app calls.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.GroupListener;

import java.util.Objects;

/** Puts a header with the group name above the first item of each group and keeps the top group's header stuck. */
public class StickyDecoration extends RecyclerView.ItemDecoration {
    private final GroupListener listener;
    private final Paint background = new Paint(), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int groupHeight;

    private StickyDecoration(Builder builder) {
        listener = builder.listener;
        background.setColor(builder.groupBackground);
        text.setColor(builder.groupTextColor);
        // The text size here is tied to the header height (72 px at the default 120), whereas the
        // library's builder sets the text size separately with setGroupTextSize.
        text.setTextSize(builder.groupHeight * 0.6f);
        groupHeight = builder.groupHeight;
    }

    private String name(int position) {
        return position < 0 ? null : listener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        return position == 0 || !Objects.equals(name(position), name(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position >= 0 && name(position) != null && isFirstInGroup(position) ? groupHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = name(position);
            if (name == null || (i > 0 && !isFirstInGroup(position))) continue;
            int bottom = Math.max(groupHeight, child.getTop());
            View next = i + 1 < parent.getChildCount() ? parent.getChildAt(i + 1) : null;
            if (i == 0 && next != null && isFirstInGroup(position + 1)) bottom = Math.min(bottom, next.getTop() - groupHeight);
            c.drawRect(parent.getPaddingLeft(), bottom - groupHeight, parent.getWidth() - parent.getPaddingRight(), bottom, background);
            c.drawText(name, parent.getPaddingLeft() + 10, bottom - groupHeight * 0.3f, text);
        }
    }

    public static class Builder {
        private final GroupListener listener;
        private int groupBackground = 0xFF48BDFF, groupTextColor = 0xFFFFFFFF, groupHeight = 120;

        private Builder(GroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int background) {
            groupBackground = background;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            groupTextColor = color;
            return this;
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public StickyDecoration build() {
            return new StickyDecoration(this);
        }
    }
}
