// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** Title, content and 取消 / 确定 buttons; a button calls its listener and closes the popup. */
public class ConfirmPopupView extends CenterPopupView {
    CharSequence title, content;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;
    public boolean isHideCancel;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected void onCreate() {
        LinearLayout box = CenterListPopupView.box(this, title);
        TextView text = new TextView(getContext());
        text.setText(content);
        text.setPadding(0, 20, 0, 20);
        box.addView(text);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView cancel = button("取消");
        cancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        TextView confirm = button("确定");
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        box.addView(buttons);
    }

    private TextView button(String label) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setTextColor(Color.parseColor("#3A85FF"));
        button.setPadding(30, 20, 30, 20);
        return button;
    }
}
