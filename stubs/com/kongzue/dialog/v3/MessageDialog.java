// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: only the members this app calls.
package com.kongzue.dialog.v3;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;

/** Title, message, an optional cancel button and an OK button; OK closes unless its listener returns true. */
public class MessageDialog extends BaseDialog {
    private String title, message;
    private TextView cancelButton, okButton;
    private OnDialogButtonClickListener onOkButtonClickListener;

    public static MessageDialog show(AppCompatActivity context, String title, String message) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.context = context;
        messageDialog.title = title;
        messageDialog.message = message;
        messageDialog.showDialog();
        return messageDialog;
    }

    public MessageDialog setCancelButton(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Only the font colour is applied here, and -1 leaves the button's colour unchanged;
     * DialogV3's TextInfo also carries font size, gravity and bold, which the library applies to
     * the button as well.
     */
    public MessageDialog setButtonPositiveTextInfo(TextInfo textInfo) {
        if (textInfo.getFontColor() != -1) okButton.setTextColor(textInfo.getFontColor());
        return this;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    @Override
    protected View createView() {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        box.setPadding(40, 30, 40, 20);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(0, 20, 0, 20);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelButton = new TextView(context);
        cancelButton.setPadding(30, 20, 30, 20);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(v -> doDismiss());
        okButton = new TextView(context);
        okButton.setText("确定");
        okButton.setPadding(30, 20, 30, 20);
        okButton.setOnClickListener(v -> {
            if (onOkButtonClickListener == null || !onOkButtonClickListener.onClick(this, v)) doDismiss();
        });
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        box.addView(titleView);
        box.addView(messageView);
        box.addView(buttons);
        return box;
    }
}
