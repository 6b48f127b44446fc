/*
 * The send button handler for InputDialog. It trims the typed text and rejects empty input with a
 * toast. Otherwise it passes the text to the dialog's callback and closes the dialog.
 */
package com.melsato.community.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SendClickListener implements View.OnClickListener {
    final InputDialog dialog;

    SendClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes whitespace-only input count as empty; the callback receives the trimmed
        // text.
        String text = this.dialog.inputField.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this.dialog.getContext(), "请输入内容...", Toast.LENGTH_SHORT).show();
            return;
        }
        this.dialog.callback.onSend(text);
        // Dismiss runs after the callback, so the callback sees the dialog still open.
        this.dialog.dismiss();
    }
}
