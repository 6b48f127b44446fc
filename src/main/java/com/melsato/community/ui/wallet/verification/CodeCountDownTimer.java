/*
 * Drives the get-code button during the resend wait. Each tick changes its colour, shows the
 * remaining whole seconds, marks the activity as counting and makes the button unclickable, and
 * the finish callback restores the text, colour, clickability and flag.
 */
package com.melsato.community.ui.wallet.verification;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import com.melsato.community.R;

class CodeCountDownTimer extends CountDownTimer {

    final BankVerificationActivity activity;

    CodeCountDownTimer(BankVerificationActivity activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.btn_get_code.setTextColor(ContextCompat.getColor(activity.context, R.color.colorHalf2));
        // Integer division truncates, so 59400 ms remaining shows as 59.
        activity.btn_get_code.setText((millisUntilFinished / 1000)  + "秒后重新获取");
        activity.counting = true;
        activity.btn_get_code.setClickable(false);
    }
    @Override
    public void onFinish() {
        activity.btn_get_code.setText("重新获取");
        activity.btn_get_code.setTextColor(ContextCompat.getColor(activity.context, R.color.colorWhite99));
        activity.btn_get_code.setClickable(true);
        activity.counting = false;
    }
}
