// Stand-in for the WeiXinRecorded module (com.zhaoss.weixinrecorded), which no registry serves: only the members this app calls.
package com.zhaoss.weixinrecorded.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A progress line (0..1) with split marks where segments ended; safe to update from any thread. */
public class LineProgressView extends View {
    private final Paint paint = new Paint();
    private final List<Float> splits = new ArrayList<>();
    private volatile float progress;

    public LineProgressView(Context context) {
        this(context, null);
    }

    public LineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    public synchronized void setSplit() {
        splits.add(progress);
        postInvalidate();
    }

    public synchronized void removeSplit() {
        if (!splits.isEmpty()) progress = splits.remove(splits.size() - 1);
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#3A85FF"));
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
        paint.setColor(Color.WHITE);
        for (float split : splits) canvas.drawRect(getWidth() * split - 2, 0, getWidth() * split, getHeight(), paint);
    }
}
