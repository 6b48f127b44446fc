// Stand-in for PayPassDialog (com.lzj.pass.dialog), which no registry serves: only the members this app calls.
package com.lzj.pass.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Amount, balance and a 6-digit password field; the sixth digit reports the password. */
public class PayPassView extends LinearLayout {
    public interface OnPayClickListener {
        void onPassFinish(String password);

        void onPayClose();

        void onPayForget();

        void onPayTypeClick(TextView payTypeView);
    }

    private final TextView moneyView, balanceView;
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        setPadding(40, 30, 40, 30);
        TextView close = text("✕");
        close.setOnClickListener(v -> {
            if (listener != null) listener.onPayClose();
        });
        moneyView = text("");
        moneyView.setTextSize(22);
        balanceView = text("");
        balanceView.setOnClickListener(v -> {
            if (listener != null) listener.onPayTypeClick(balanceView);
        });
        // A plain EditText that uses the system keyboard takes the place of the library's six
        // password boxes and built-in number pad. At most six digits are kept, and the listener
        // hears the password each time the text reaches six.
        EditText password = new EditText(context);
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        password.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (s.length() == 6 && listener != null) listener.onPassFinish(s.toString());
            }
        });
        addView(password);
        TextView forget = text("忘记密码？");
        forget.setOnClickListener(v -> {
            if (listener != null) listener.onPayForget();
        });
    }

    private TextView text(String value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setPadding(0, 10, 0, 10);
        addView(view);
        return view;
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    public void setMoneyText(String text) {
        moneyView.setText(text);
    }

    public void setBalanceText(String text) {
        balanceView.setText(text);
    }
}
