/*
 * Builds a focusable popup from the text-menu layout and forwards clicks on each TextView placed
 * directly in its content container to a single ItemClickListener, passing the clicked view. The
 * listener is looked up when a click happens, so it can be set or replaced after construction, and
 * clicks made while none is set are ignored.
 */
package com.melsato.community.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsato.community.R;

public class TextMenuPopup extends PopupWindow {

    private View contentView;
    private int contentHeight;
    private int contentWidth;
    private Context context;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onClick(View view);
    }

    public void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public TextMenuPopup(final Context context) {
        super(context);
        this.context = context;

        // With a null parent the root's layout params are ignored, so the WRAP_CONTENT settings
        // below decide the popup size.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_up_text, null);

        // 测量contentView
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentHeight = contentView.getMeasuredHeight();
        contentWidth = contentView.getMeasuredWidth();

        // 设置contentView
        setContentView(contentView);

        // 设置contentView宽高
        contentWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key input, so the back key dismisses it instead of reaching
        // the screen beneath.
        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Only direct children of R.id.content that are TextViews get a click handler; deeper
        // views are not wired.
        for (int i = 0; i < ((ViewGroup) contentView.findViewById(R.id.content)).getChildCount(); i++) {
            View childAt = ((ViewGroup) contentView.findViewById(R.id.content)).getChildAt(i);
            if (childAt instanceof TextView) {
                TextView tv = (TextView) childAt;
                childAt.setOnClickListener((v) -> {
                    if (listener != null) {
                        listener.onClick(childAt);
                    }
                });
            }
        }
    }
}
