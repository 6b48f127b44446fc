/*
 * Stacks adapter pages top to bottom, each one content-area tall, and shows one of them by setting
 * the vertical scroll offset to pageHeight times its position. populate keeps the items list in
 * step with the adapter around curItem, onLayout places each child by its item's position, and a
 * Scroller animates settling between pages. Touch handling turns drags into scroll offsets and, on
 * release, picks a target page from velocity or distance and settles onto it, reporting
 * onPageScrolled and state changes to listeners along the way. Saved state carries curItem and
 * adapter state, and is parked in fields until an adapter arrives if none is set yet.
 */
package com.melsato.community.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.os.ParcelableCompat;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ViewPager that pages vertically, one full-height page at a time. Pages come from a PagerAdapter
 * and page changes are reported to ViewPager.OnPageChangeListeners, as with ViewPager. Only the
 * current page and offscreenPageLimit pages on each side are kept.
 */
public class VerticalViewPager extends ViewGroup {

    /**
     * Pairs an object returned by adapter.instantiateItem with the adapter position it stands for;
     * dataSetChanged rewrites position when the adapter reports that the item moved.
     */
    static class ItemInfo {
        Object object;
        int position;
    }

    /**
     * Used by populate to re-sort items after new entries have been appended at the end.
     */
    private static final Comparator<ItemInfo> COMPARATOR = new ItemOrderComparator();

    /**
     * Upper bound in milliseconds for one settle animation, applied in smoothScrollTo.
     */
    private static final int MAX_SETTLE_DURATION = 600;
    /**
     * In dp per second, converted to pixels in the constructor; for example, at density 2 a
     * release counts as a fling only above 800 px/s.
     */
    private static final int MIN_FLING_VELOCITY = 400;
    /**
     * In dp; a release is a fling only when the finger also moved more than this many scaled
     * pixels from where it went down, e.g. 50 px at density 2.
     */
    private static final int MIN_DISTANCE_FOR_FLING = 25;

    /**
     * Quintic ease-out: (t-1)^5+1 maps 0 to 0 and 1 to 1 and moves fast early, e.g. t = 0.5 gives
     * 0.96875, so a settle slows sharply near its target.
     */
    private static final Interpolator INTERPOLATOR = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    /**
     * After populate, this holds only positions within offscreenPageLimit of curItem, sorted by
     * COMPARATOR.
     */
    private final ArrayList<ItemInfo> items = new ArrayList<>();
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    /**
     * Posted or run by completeScroll when a settle ends; onDetachedFromWindow removes any pending
     * post of it.
     */
    private final Runnable endScrollRunnable = new ScrollEndRunnable(this);

    private PagerAdapter adapter;
    private PagerObserver observer;
    private int curItem;
    /**
     * Page from onRestoreInstanceState, held while no adapter is set; -1 means nothing is pending,
     * and setAdapter consumes it together with the two fields below.
     */
    private int restoredCurItem = -1;
    private Parcelable restoredAdapterState;
    private ClassLoader restoredClassLoader;
    /**
     * Number of pages kept on each side of the current one; setOffscreenPageLimit raises anything
     * below 1 to 1.
     */
    private int offscreenPageLimit = 1;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minimumVelocity;
    private int maximumVelocity;
    private int flingDistance;
    private boolean isBeingDragged;
    private float lastMotionY;
    private float initialMotionY;
    private float initialMotionX;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setFocusable(true);
        scroller = new Scroller(context, INTERPOLATOR);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = configuration.getScaledPagingTouchSlop();
        minimumVelocity = (int) (MIN_FLING_VELOCITY * density);
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        flingDistance = (int) (MIN_DISTANCE_FOR_FLING * density);
    }

    public void setAdapter(PagerAdapter adapter) {
        // Tears down the old adapter's pages inside one startUpdate/finishUpdate pair and resets
        // to page 0 at the top before switching.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            this.adapter.startUpdate(this);
            for (ItemInfo ii : items) {
                this.adapter.destroyItem(this, ii.position, ii.object);
            }
            this.adapter.finishUpdate(this);
            items.clear();
            removeAllViews();
            curItem = 0;
            scrollTo(0, 0);
        }
        this.adapter = adapter;
        if (adapter != null) {
            if (observer == null) {
                observer = new PagerObserver();
            }
            adapter.registerDataSetObserver(observer);
            // A restore that arrived before any adapter was set is applied now: first the adapter
            // state, then a forced jump, without animation, to the saved page.
            if (restoredCurItem >= 0) {
                adapter.restoreState(restoredAdapterState, restoredClassLoader);
                setCurrentItemInternal(restoredCurItem, false, true);
                restoredCurItem = -1;
                restoredAdapterState = null;
                restoredClassLoader = null;
            } else {
                // After a swap curItem is 0 here; if no adapter was set before, curItem keeps
                // whatever value it already had.
                populate();
            }
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.remove(listener);
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1) {
            limit = 1;
        }
        if (limit != offscreenPageLimit) {
            offscreenPageLimit = limit;
            populate();
        }
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, true, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    /**
     * always forces the move even when item equals curItem, which is how a drag release snaps back
     * onto the same page; out-of-range items are clamped, e.g. 12 with 10 pages becomes 9.
     */
    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        if (item < 0) {
            item = 0;
        } else if (item >= adapter.getCount()) {
            item = adapter.getCount() - 1;
        }
        // The items.isEmpty test lets a first call on an unpopulated pager through even when item
        // equals curItem.
        if (!always && curItem == item && !items.isEmpty()) {
            return;
        }
        // Taken before curItem is overwritten, so onPageSelected fires only for a real change, and
        // only after the scroll has been started.
        boolean dispatchSelected = curItem != item;
        curItem = item;
        populate();
        int destY = getPageHeight() * item;
        // With zero height, before the first layout, there is nothing to animate, so the offset is
        // set directly.
        if (smoothScroll && getPageHeight() > 0) {
            smoothScrollTo(destY);
        } else {
            // Ends any running settle first so that it cannot pull the offset away from destY
            // afterwards.
            completeScroll(false);
            scrollTo(0, destY);
            pageScrolled(destY);
        }
        if (dispatchSelected) {
            // Iterating over a copy lets a listener add or remove listeners from inside its
            // callback without a ConcurrentModificationException.
            for (ViewPager.OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    /**
     * Content height inside the padding; every page offset in this class is a multiple of it.
     */
    private int getPageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    void setScrollState(int newState) {
        // Listeners hear only real transitions; repeated calls with the same state stay silent.
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
            listener.onPageScrollStateChanged(newState);
        }
    }

    /**
     * Makes the adapter hold exactly the pages within offscreenPageLimit of the current one, in
     * position order, and marks the current one as primary.
     */
    void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Window of live positions: curItem 5 with limit 1 and 10 pages gives 4..6, and curItem 0
        // gives 0..1. With an empty adapter endPos is -1, so every item is destroyed and none is
        // created.
        int startPos = Math.max(0, curItem - offscreenPageLimit);
        int endPos = Math.min(count - 1, curItem + offscreenPageLimit);

        adapter.startUpdate(this);
        // Walks backwards so that removing an entry does not shift the entries still to be
        // visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            if (ii.position < startPos || ii.position > endPos) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        // Only positions without an ItemInfo are instantiated, so pages that are already alive
        // keep their objects.
        for (int pos = startPos; pos <= endPos; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = adapter.instantiateItem(this, pos);
                items.add(ii);
            }
        }
        Collections.sort(items, COMPARATOR);
        ItemInfo current = infoForPosition(curItem);
        // current is null when the window is empty, and null is then passed as the primary object.
        adapter.setPrimaryItem(this, curItem, current != null ? current.object : null);
        adapter.finishUpdate(this);
        // Added or removed children have to be measured and placed at their position offsets.
        requestLayout();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Matches through adapter.isViewFromObject rather than by index, because child order in this
     * view group and the order of items need not agree.
     */
    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) {
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Re-maps each live item through adapter.getItemPosition: POSITION_UNCHANGED keeps it,
     * POSITION_NONE destroys it, and any other value moves it, with curItem following the object
     * it pointed at; if the item at curItem 3 now reports 5, curItem becomes 5. curItem is then
     * clamped to the new count (0 when empty), populate refills the window, and the offset jumps
     * there without animation and without onPageSelected.
     */
    private void dataSetChanged() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int newCurItem = curItem;
        adapter.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            int newPos = adapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            } else {
                if (ii.position == curItem) {
                    newCurItem = newPos;
                }
                ii.position = newPos;
            }
        }
        adapter.finishUpdate(this);
        curItem = newCurItem;
        if (curItem >= count) {
            curItem = Math.max(0, count - 1);
        }
        populate();
        scrollTo(0, getPageHeight() * curItem);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent spec offers and measures each visible page at exactly the
        // padded content size, so every page fills one viewport.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Page offsets are multiples of the height, so a height change ends any settle and
        // re-anchors on curItem; with no padding, going from 1000 to 800 px on page 2 moves the
        // offset from 2000 to 1600.
        if (h != oldh) {
            completeScroll(false);
            scrollTo(0, getPageHeight() * curItem);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        // Pages stack vertically: the page at position p has its top at paddingTop + p *
        // pageHeight, so scrollY = p * pageHeight brings it into view. Children with no matching
        // item are left unplaced.
        int pageHeight = getPageHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ItemInfo ii = infoForChild(child);
            if (ii == null) {
                continue;
            }
            int top = getPaddingTop() + pageHeight * ii.position;
            int left = getPaddingLeft();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /**
     * Starts a settle from the current offset; when the offset is already at destY it instead
     * finishes at once, repopulates and reports idle.
     */
    private void smoothScrollTo(int destY) {
        int sy = getScrollY();
        int dy = destY - sy;
        if (dy == 0) {
            completeScroll(false);
            populate();
            setScrollState(ViewPager.SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(ViewPager.SCROLL_STATE_SETTLING);
        int pageHeight = Math.max(getPageHeight(), 1);
        // 100 ms plus 100 ms per page of distance: one page takes 200 ms, three take 400 ms, and
        // from five pages on the MAX_SETTLE_DURATION cap applies. The max(…, 1) guards against
        // dividing by a zero height.
        int duration = (int) ((Math.abs(dy) / (float) pageHeight + 1) * 100);
        scroller.startScroll(0, sy, 0, dy, Math.min(duration, MAX_SETTLE_DURATION));
        // Requests a frame so that computeScroll runs and advances the scroller.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // On each frame, moves to the scroller's current y, reports it and asks for another frame;
        // once the scroller is done, completeScroll(true) ends the settle.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            if (getScrollY() != y) {
                scrollTo(0, y);
                pageScrolled(y);
            }
            postInvalidateOnAnimation();
            return;
        }
        completeScroll(true);
    }

    /**
     * Acts only while settling: abortAnimation moves the scroller to its final position, the view
     * jumps there, and endScrollRunnable runs either now or, with postEvents, on the next
     * animation frame, with any earlier post removed first so that only one stays pending.
     */
    private void completeScroll(boolean postEvents) {
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            scroller.abortAnimation();
            int y = scroller.getCurrY();
            if (getScrollY() != y) {
                scrollTo(0, y);
                pageScrolled(y);
            }
            if (postEvents) {
                removeCallbacks(endScrollRunnable);
                postOnAnimation(endScrollRunnable);
            } else {
                endScrollRunnable.run();
            }
        }
    }

    /**
     * Splits an offset into the page above the viewport top and the fraction scrolled past it: y
     * 2350 with 1000 px pages gives position 2, offsetPixels 350 and offset 0.35. Nothing is
     * reported before the pager has a height.
     */
    private void pageScrolled(int y) {
        int pageHeight = getPageHeight();
        if (pageHeight <= 0) {
            return;
        }
        int position = y / pageHeight;
        int offsetPixels = y - position * pageHeight;
        float offset = (float) offsetPixels / pageHeight;
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Returning true hands the rest of the gesture to onTouchEvent; once a drag has begun,
        // every later event is taken without further checks.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            recycleVelocityTracker();
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = initialMotionY = ev.getY();
                initialMotionX = ev.getX();
                // A touch during a settle catches the moving pages: the animation is dropped and
                // the gesture becomes a drag at once.
                if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                    scroller.abortAnimation();
                    isBeingDragged = true;
                    setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
                } else {
                    completeScroll(false);
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = Math.abs(y - initialMotionY);
                float dx = Math.abs(ev.getX() - initialMotionX);
                // A drag starts only past the paging slop and when vertical travel is more than
                // twice the horizontal: dy 30 with dx 14 qualifies (15 > 14) but dx 16 does not,
                // which leaves sideways gestures to the children.
                if (dy > touchSlop && dy * 0.5f > dx) {
                    isBeingDragged = true;
                    setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
                    lastMotionY = y;
                    // Stops ancestors from intercepting the rest of this gesture.
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        // Events are fed in even before the drag is claimed, so the release velocity covers the
        // whole gesture.
        obtainVelocityTracker().addMovement(ev);
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages nothing can scroll, so the touch is not consumed.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        obtainVelocityTracker().addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                lastMotionY = initialMotionY = ev.getY();
                initialMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Handles drags that reach here directly, such as when no child took the down
                // event, so onInterceptTouchEvent never claimed them; on this path only the
                // vertical slop is checked.
                if (!isBeingDragged && Math.abs(y - initialMotionY) > touchSlop) {
                    isBeingDragged = true;
                    setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (isBeingDragged) {
                    // A finger moving up gives a positive delta and scrolls toward later pages;
                    // the result is clamped to 0..maxY, where maxY shows the last page, e.g. 5
                    // pages of 1000 px give a maxY of 4000.
                    float deltaY = lastMotionY - y;
                    lastMotionY = y;
                    int maxY = getPageHeight() * Math.max(adapter.getCount() - 1, 0);
                    int newY = (int) Math.max(0, Math.min(maxY, getScrollY() + deltaY));
                    scrollTo(0, newY);
                    pageScrolled(newY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    // Not null here, because this event was added through obtainVelocityTracker at
                    // the top of the method.
                    VelocityTracker tracker = velocityTracker;
                    // Pixels per second, capped at the system maximum; positive while the finger
                    // moves down.
                    tracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocity = (int) tracker.getYVelocity();
                    int totalDelta = (int) (ev.getY() - initialMotionY);
                    int pageHeight = Math.max(getPageHeight(), 1);
                    int currentPage = getScrollY() / pageHeight;
                    float pageOffset = (float) (getScrollY() - currentPage * pageHeight) / pageHeight;
                    int nextPage;
                    // A fling moving down goes to currentPage, the page partly above, and
                    // otherwise to the next page; scrollY 2300 flung upward with 1000 px pages
                    // lands on page 3. Without a fling the nearer page wins by rounding: scrollY
                    // 2600 gives 2 + 0.6 + 0.5 = 3.1, so page 3, and 2400 gives page 2.
                    if (Math.abs(totalDelta) > flingDistance && Math.abs(velocity) > minimumVelocity) {
                        nextPage = velocity > 0 ? currentPage : currentPage + 1;
                    } else {
                        nextPage = (int) (currentPage + pageOffset + 0.5f);
                    }
                    isBeingDragged = false;
                    recycleVelocityTracker();
                    // always = true makes a release on the same page still animate back into
                    // alignment, and the clamp inside keeps nextPage within the adapter.
                    setCurrentItemInternal(nextPage, true, true);
                } else {
                    recycleVelocityTracker();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A cancelled drag settles back onto the page it started from.
                    setCurrentItemInternal(curItem, true, true);
                }
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private VelocityTracker obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        return velocityTracker;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending end-of-scroll post and any running animation so that neither acts after
        // detach.
        removeCallbacks(endScrollRunnable);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Stores curItem and, when an adapter is set, the result of its saveState.
        SavedState ss = new SavedState(superState);
        ss.position = curItem;
        if (adapter != null) {
            ss.adapterState = adapter.saveState();
        }
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // With an adapter present the state applies at once; otherwise it waits in the restored
        // fields until setAdapter picks it up.
        if (adapter != null) {
            adapter.restoreState(ss.adapterState, ss.loader);
            setCurrentItemInternal(ss.position, false, true);
        } else {
            restoredCurItem = ss.position;
            restoredAdapterState = ss.adapterState;
            restoredClassLoader = ss.loader;
        }
    }

    /**
     * This is the persistent state that is saved by VerticalViewPager: the current page and the
     * adapter's own state.
     */
    public static class SavedState extends AbsSavedState {
        int position;
        Parcelable adapterState;
        /**
         * Not written to the parcel: it is the loader the state was read with, later passed on to
         * adapter.restoreState.
         */
        ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Falls back to this class's own loader when the creator passes none.
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            // Reads in the same order writeToParcel writes: position first, then the adapter
            // state.
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
    }

    /**
     * Both callbacks re-map the live items in the same way.
     */
    private class PagerObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    }
}
