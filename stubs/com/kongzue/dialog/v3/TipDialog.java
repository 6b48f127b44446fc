// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: only the members this app calls.
package com.kongzue.dialog.v3;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

/** Shows the message with its type mark and closes itself after the tip time (1500 ms unless set). */
public class TipDialog extends BaseDialog {
    public enum TYPE {
        SUCCESS, ERROR
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = this::doDismiss;
    private String message;
    private TYPE type;

    public static TipDialog show(AppCompatActivity context, String message, TYPE type) {
        TipDialog tipDialog = new TipDialog();
        tipDialog.context = context;
        tipDialog.message = message;
        tipDialog.type = type;
        tipDialog.showDialog();
        tipDialog.setTipTime(1500);
        return tipDialog;
    }

    public TipDialog setTipTime(int time) {
        handler.removeCallbacks(autoDismiss);
        handler.postDelayed(autoDismiss, time);
        return this;
    }

    public TipDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    @Override
    protected View createView() {
        TextView textView = new TextView(context);
        // Only SUCCESS and ERROR exist here, shown as a text mark before the message, and a null
        // type also gets ✕; DialogV3's TipDialog also has WARNING and OTHER and shows an icon for
        // each type.
        textView.setText((type == TYPE.SUCCESS ? "✓ " : "✕ ") + message);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(50, 40, 50, 40);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(20);
        textView.setBackground(background);
        return textView;
    }
}
