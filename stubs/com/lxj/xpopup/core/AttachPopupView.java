// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/** Placed just below popupInfo.atView. */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    void placeWindow(Window window) {
        if (popupInfo.atView == null) return;
        int[] location = new int[2];
        popupInfo.atView.getLocationOnScreen(location);
        window.setGravity(Gravity.TOP | Gravity.START);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = location[0];
        params.y = location[1] + popupInfo.atView.getHeight();
        window.setAttributes(params);
    }
}
