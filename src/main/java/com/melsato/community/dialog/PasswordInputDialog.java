/*
 * A modal password-entry dialog whose title, subtitle and OnPasswordEnteredListener can be set
 * before or after it is shown. Each setter stores its value and also updates the view if it exists
 * yet. onCreate inflates the layout, and initViews then wires the close button and applies the
 * stored texts. It also attaches a PasswordTextWatcher built around this dialog to the input.
 */
package com.melsato.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.utils.ScreenUtils;
import com.melsato.community.widget.PasswordInputView;

public class PasswordInputDialog extends Dialog {

    private TextView titleView;
    private TextView confirmView;
    private String title;
    private View subtitleLayout;
    private TextView subtitleView;
    private PasswordInputView passwordInput;

    private String subtitle;
    private String confirmText;

    public PasswordInputDialog(Context context) {
        super(context, 2131886328);
    }

    /**
     * Null or empty hides the whole subtitle row. Before onCreate the views are null, so only the
     * field is kept and initViews applies it later.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }

        if (subtitleLayout != null) {
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleLayout.setVisibility(View.VISIBLE);
            } else {
                subtitleLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493258);
        // Touches outside the dialog do not dismiss it; the close button cancels it.
        setCanceledOnTouchOutside(false);

        initViews();
    }

    private void initViews() {
        findViewById(R.id.close).setOnClickListener(v -> cancel());

        titleView = (TextView) findViewById(R.id.title);
        confirmView = (TextView) findViewById(R.id.confirm);

        // A null title keeps the layout's own text, while an empty string clears it. The subtitle
        // instead uses TextUtils.isEmpty.
        if (title != null) {
            titleView.setText(title);
        }

        if (confirmText != null) {
            confirmView.setText(confirmText);
        }

        subtitleLayout = findViewById(R.id.subtitle_layout);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleLayout.setVisibility(View.VISIBLE);
        } else {
            subtitleLayout.setVisibility(View.GONE);
        }


        passwordInput = (PasswordInputView) findViewById(R.id.password_input_view);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

        // Width is 70% of the screen width, truncated: a 1080-pixel screen gives 756. The keyboard
        // is asked to stay visible so typing can start at once.
        getWindow().getAttributes().width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.7);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setTitleText(String s) {
        title = s;
        if (titleView != null) {
            titleView.setText(s);
        }
    }

    /**
     * Package-private, so PasswordTextWatcher in the same package can reach it; it is null until
     * setPasswordListener is called.
     */
    OnPasswordEnteredListener listener;

    public void setPasswordListener(OnPasswordEnteredListener passwordListener) {
        this.listener = passwordListener;
    }

    public interface OnPasswordEnteredListener {
        void onPasswordEntered(String password);
    }

}
