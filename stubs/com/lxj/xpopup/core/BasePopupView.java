// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** Shows itself in a Dialog: the impl layout is inflated into this view, onCreate runs once, onShow on every show. */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    void placeWindow(Window window) {
        window.setGravity(Gravity.CENTER);
    }

    public BasePopupView show() {
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            dialog.setContentView(this);
            dialog.setCancelable(popupInfo.isDismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
            dialog.setOnDismissListener(d -> {
                onDismiss();
                if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss();
            });
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                if (!popupInfo.hasShadowBg) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                placeWindow(window);
            }
            onCreate();
        }
        dialog.show();
        // onShow and the callback's onShow run straight after dialog.show because this stub has no
        // show animation; XPopup runs them once its show animation has finished.
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > max)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
