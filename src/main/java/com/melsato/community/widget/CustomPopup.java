/*
 * Builds a confirm dialog from four constructor values, stored in fields and bound to the views in
 * onCreate. The confirm view's click goes to a CustomPopupClickListener holding this popup. The
 * cancel view's click goes to DismissClickListener, which calls dismiss().
 */
package com.melsato.community.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.melsato.community.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centered popup whose title, text, icon and confirm label are fixed at construction and applied
 * in onCreate().
 */
public class CustomPopup extends CenterPopupView {

    private String title;
    private String content;
    private int    iconRes;
    private String confirmText;

    private AppCompatTextView titleView;
    private AppCompatTextView contentView;
    private AppCompatImageView iconView;
    private AppCompatTextView confirmView;

    OnConfirmListener listener;

    public CustomPopup(@NonNull Context context, String title,
                      String content, int iconRes, String confirmText) {
        super(context);
        this.title = title;
        this.content = content;
        this.iconRes = iconRes;
        this.confirmText = confirmText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_mine_custom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        titleView       = findViewById(R.id.id_mine_popup_title_view);
        contentView     = findViewById(R.id.id_mine_popup_content_view);
        iconView        = findViewById(R.id.id_mine_popup_icon_view);
        confirmView     = findViewById(R.id.id_mine_popup_confirm_view);

        titleView.setText(title);
        contentView.setText(content);
        // iconRes is applied as a background, so it must be a drawable resource; a value of 0
        // removes the background.
        iconView.setBackgroundResource(iconRes);
        confirmView.setText(confirmText);

        confirmView.setOnClickListener(new CustomPopupClickListener(this));
        findViewById(R.id.id_mine_custom_popup_cancel_view).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }


    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
