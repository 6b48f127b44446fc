/*
 * An edit text that takes the back key before the input method sees it, and reports it through an
 * optional callback. InputDialog uses it to close itself on back while the keyboard is up.
 */
package com.melsato.community.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class BackEditText extends AppCompatEditText {
    private KeyBackCallback backCallback;

    public BackEditText(Context context) {
        super(context);
    }

    // Catches the back key before the input method consumes it.
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the key release fires the callback, so one press triggers it once, not once for
            // down and again for up.
            if (backCallback != null && event.getAction() == KeyEvent.ACTION_UP) {
                backCallback.onBackPressed();
            }
            // Returns true for both down and up, so the back key is always consumed here. Even
            // with no callback set, neither the input method nor the window receives it.
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setCallBack(KeyBackCallback backCallback) {
        this.backCallback = backCallback;
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface KeyBackCallback {
        void onBackPressed();
    }
}
