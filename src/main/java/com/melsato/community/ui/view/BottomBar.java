/*
 * Lays out tabs side by side in an inner horizontal row with equal weights and keeps the selected
 * position. addItem wires each tab's click listener and gives the tab its index as its position.
 * setCurrentItem selects a tab through a posted runnable. On save the selected index goes into
 * SavedState, and on restore it is reapplied to the tabs' selected flags.
 */
package com.melsato.community.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of BottomBarTabs of equal width. A tap on a tab reports it to the BottomBarTabListener
 * (BottomBarTabClickListener); the selected position survives a state save.
 */
public class BottomBar extends LinearLayout {

    /**
     * Kept in the same order as tabLayout's children, so getItem(i) and getChildAt(i) are the same
     * tab.
     */
    List<BottomBarTab> tabs = new ArrayList<>();
    LinearLayout tabLayout;
    private LayoutParams tabParams;
    /**
     * Starts at 0. In this class only onRestoreInstanceState changes it, and onSaveInstanceState
     * stores it.
     */
    int currentPosition = 0;
    BottomBarTabListener onTabSelectedListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        tabLayout.setBackgroundColor(Color.WHITE);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The bar itself is vertical and holds only this white row, which fills it.
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Width 0 with weight 1 gives each tab the same share of the row: four tabs on a 360 px
        // bar get 90 px each.
        tabParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tabParams.weight = 1;
    }

    /**
     * The tab's position is its index in the row, so tabs must be added in display order.
     */
    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(new BottomBarTabClickListener(this, tab));
        tab.setTabPosition(tabLayout.getChildCount());
        tab.setLayoutParams(tabParams);
        tabLayout.addView(tab);
        tabs.add(tab);
        return this;
    }

    public void setOnTabSelectedListener(BottomBarTabListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    /**
     * Posted, so the tab is clicked once layout has run and a listener set right after this call
     * already receives it.
     */
    public void setCurrentItem(final int position) {
        tabLayout.post(new TabSelectRunnable(this, position));
    }

    public BottomBarTab getItem(int index) {
        // An index out of range returns null instead of throwing.
        if (index < 0 || index >= tabs.size()) return null;
        return tabs.get(index);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, currentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Nothing changes if the saved tab is already selected or if the row now has fewer tabs
        // than the saved index.
        if (currentPosition != ss.position && ss.position < tabLayout.getChildCount()) {
            // The tab at currentPosition must exist here, so the tabs must be added before state
            // is restored.
            tabLayout.getChildAt(currentPosition).setSelected(false);
            tabLayout.getChildAt(ss.position).setSelected(true);
            currentPosition = ss.position;
        }
    }

    public interface BottomBarTabListener {
        void onTabSelected(int index, int preIndex);

        void onTabUnselected(int i);

        void onTabReselected(int i);
    }

    static class SavedState extends BaseSavedState {
        private int position;

        public SavedState(Parcel source) {
            super(source);
            position = source.readInt();
        }

        public SavedState(Parcelable superState, int position) {
            super(superState);
            this.position = position;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The position is written after the super state, the same order in which the Parcel
            // constructor reads it back.
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }

        public static final Creator<SavedState> CREATOR = new SavedStateCreator();
    }
}
