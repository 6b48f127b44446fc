// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Lists the strings at the bottom; a tap reports onSelect(position, text) and closes the popup. */
public class BottomListPopupView extends BottomPopupView {
    CharSequence title;
    String[] data;
    OnSelectListener selectListener;

    public BottomListPopupView(Context context) {
        super(context);
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data) {
        this.title = title;
        this.data = data;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        CenterListPopupView.fill(this, title, data, null, selectListener);
    }
}
