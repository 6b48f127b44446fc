/*
 * A bottom-anchored, full-width dialog with one text field and a send button. Non-empty trimmed
 * text goes to an InputCallback. onCreate inflates the layout, binds the two views, attaches the
 * focus, back and send listeners, and then sets the window size and gravity. The listeners live in
 * separate classes and reach back into this dialog's package-visible fields. Every close goes
 * through dismiss, which hides the keyboard before the window goes away.
 */
package com.melsato.community.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.melsato.community.R;

public class InputDialog extends androidx.appcompat.app.AlertDialog {
    /**
     * Package-private so SendClickListener can read the field and call the callback. The callback
     * must be set before send is tapped.
     */
    InputCallback callback;
    BackEditText inputField;
    private AppCompatTextView sendButton;

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    private void setupListeners() {
        this.inputField.setOnFocusChangeListener(new DialogFocusChangeListener(this));

        this.inputField.setCallBack(new DismissOnBackListener(this));

        this.sendButton.setOnClickListener(new SendClickListener(this));
    }

    private void setupWindow(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Inflated with a null parent because the view becomes the dialog's content only in
        // setContentView below.
        View view = View.inflate(context, R.layout.dialog_input, null);

        // Views are bound before the listeners are set, because setupListeners uses both fields.
        bindViews(view);

        setupListeners();

        setContentView(view);

        // Full width, wrapped height, anchored to the bottom of the screen
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width and height are changed on the window's own attributes and then applied with
        // setAttributes, so the dialog spans the screen width at its content height.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        View focusView = getCurrentFocus();
        // Hides the keyboard only when the focused view is a TextView, which includes
        // BackEditText. This runs before super.dismiss so the window token is still valid.
        if (focusView instanceof TextView) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        super.dismiss();
    }

    private void bindViews(View view) {
        this.inputField = (BackEditText) view.findViewById(R.id.et_input);
        this.sendButton = (AppCompatTextView) view.findViewById(R.id.btn_send);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content and window are set up when the dialog is first created, not in the constructor,
        // so the window exists by then.
        setupWindow(getContext());
    }

    protected InputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public InputDialog(Context context) {
        // The public constructor always uses the input-dialog theme.
        this(context, R.style.InputDialogTheme);
    }

    public interface InputCallback {
        void onSend(String str);
    }
}
