// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Lists the strings; a tap reports onSelect(position, text) and closes the popup. */
public class CenterListPopupView extends CenterPopupView {
    CharSequence title;
    String[] data;
    int[] iconIds;
    OnSelectListener selectListener;

    public CenterListPopupView(Context context) {
        super(context);
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        fill(this, title, data, iconIds, selectListener);
    }

    static LinearLayout box(BasePopupView popup, CharSequence title) {
        LinearLayout box = new LinearLayout(popup.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(40, 30, 40, 30);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(popup.getContext());
            titleView.setText(title);
            titleView.setTextSize(17);
            box.addView(titleView);
        }
        popup.addView(box);
        return box;
    }

    static void fill(BasePopupView popup, CharSequence title, String[] data, int[] iconIds, OnSelectListener listener) {
        LinearLayout box = box(popup, title);
        for (int i = 0; data != null && i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(popup.getContext());
            item.setText(data[i]);
            item.setPadding(0, 25, 0, 25);
            if (iconIds != null && i < iconIds.length) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(20);
            }
            item.setOnClickListener(v -> {
                if (listener != null) listener.onSelect(position, data[position]);
                popup.dismiss();
            });
            box.addView(item);
        }
    }
}
