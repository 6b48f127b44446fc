/*
 * A ViewPager whose swiping can be switched off, and whose one-argument setCurrentItem uses a
 * configurable animation flag. With noScroll set, both touch hooks return false before the pager
 * sees the event, so drags are neither intercepted nor able to move pages, while setCurrentItem
 * still changes pages from code.
 */
package com.melsato.community.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean scrollAnim = false;
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollAnim(boolean anim) {
        scrollAnim = anim;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Smooth scrolling here follows setScrollAnim, which is false by default, so code-driven
        // page jumps are instant unless it is enabled.
        super.setCurrentItem(item, scrollAnim);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !noScroll && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !noScroll && super.onTouchEvent(event);

    }
}
