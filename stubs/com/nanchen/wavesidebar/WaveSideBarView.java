// Stand-in for WaveSideBar (com.nanchen.wavesidebar), which no registry serves: only the members this app calls.
package com.nanchen.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Draws the index letters top to bottom and reports the letter under the finger. */
public class WaveSideBarView extends View {
    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] indexItems = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnSelectIndexItemListener listener;
    private int current = -1;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexItems(String... indexItems) {
        this.indexItems = indexItems;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    /**
     * Only the letters are drawn, evenly spaced down the full height. The library view also
     * animates a wave and a balloon that shows the chosen letter, which this stub leaves out.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / indexItems.length;
        for (int i = 0; i < indexItems.length; i++) {
            canvas.drawText(indexItems[i], getWidth() / 2f, itemHeight * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getHeight() == 0) return false;
        int index = Math.max(0, Math.min(indexItems.length - 1, (int) (event.getY() / getHeight() * indexItems.length)));
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            current = -1;
        } else if (index != current) {
            current = index;
            if (listener != null) listener.onSelectIndexItem(indexItems[index]);
        }
        return true;
    }
}
