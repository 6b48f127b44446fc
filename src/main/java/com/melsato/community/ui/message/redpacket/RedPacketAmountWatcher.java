/*
 * Keeps the single packet screen's amount and confirm button in step with the amount field. After
 * every edit, text accepted by the activity's isValidMoney is parsed into its money field, shown
 * on the button through R.string.money_format, and the button becomes clickable. Any other text
 * resets money to 0 and greys the button out.
 */
package com.melsato.community.ui.message.redpacket;

import android.text.Editable;
import android.text.TextWatcher;

import com.melsato.community.R;

/**
 * @描述 红包金额输入框内容变化监听器
 */
class RedPacketAmountWatcher implements TextWatcher {
    final SendRedPacketActivity activity;

    RedPacketAmountWatcher(SendRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        String txt = s.toString();
        if (this.activity.isValidMoney(txt)) {
            // Parsing only follows a passed isValidMoney check; for example "8" sets money to 8.0.
            this.activity.money = Double.parseDouble(txt);
            this.activity.btn_confirm.setText(
                    this.activity.getString(R.string.money_format, this.activity.money)
            );
            this.activity.btn_confirm.setBackgroundResource(R.drawable.common_btn_corner_normal);
            this.activity.btn_confirm.setClickable(true);
        } else {
            // Resetting to 0 keeps RedPacketPayCallback from reading an earlier valid amount.
            this.activity.money = 0;
            this.activity.btn_confirm.setText(
                    this.activity.getString(R.string.money_format, this.activity.money)
            );
            this.activity.btn_confirm.setBackgroundResource(R.drawable.common_btn_corner_gray);
            this.activity.btn_confirm.setClickable(false);
        }
    }
}
