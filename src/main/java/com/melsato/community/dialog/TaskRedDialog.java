/*
 * Shows an amount formatted to two decimals in a transparent-background dialog with a button that
 * closes it. setAmount must be called before the view is created, because onViewCreated reads the
 * amount once.
 */
package com.melsato.community.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsato.community.R;

import java.text.DecimalFormat;

public class TaskRedDialog extends DialogFragment {
    private String amount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_bt)
    TextView tv_bt;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_task_red, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the transparent background is applied there
        // rather than in onCreateView.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String result;
        if (this.amount == null) {
            // With no amount, neither the text nor the button's click handler is set.
            return;
        }
        DecimalFormat fnum = new DecimalFormat("0.00");
        // A non-numeric string makes Double.valueOf throw NumberFormatException. Example: "3.456"
        // is shown as "3.46".
        result = fnum.format(Double.valueOf(amount));
        tvMoney.setText(result);
        tv_bt.setOnClickListener(v -> dismiss());
    }
}
