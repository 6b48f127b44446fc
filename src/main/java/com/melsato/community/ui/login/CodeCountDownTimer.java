/*
 * Runs the countdown on the login screen's get-code button. Each tick shows the remaining whole
 * seconds, keeps the button unclickable and sets isNavigating. Finishing restores the retry label,
 * colour and clickability and clears isNavigating.
 */
package com.melsato.community.ui.login;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

/**
 * 获取验证码计时器
 */
class CodeCountDownTimer extends CountDownTimer {

    final LoginActivity activity;

    CodeCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.btnGetCode.setTextColor(ContextCompat.getColor(activity.mContext, 2131100021));
        // Integer division rounds down, so 59400 ms left shows 59.
        activity.btnGetCode.setText((millisUntilFinished / 1000L) + "秒后重新获取");
        activity.isNavigating = true;
        activity.btnGetCode.setClickable(false);
    }

    @Override
    public void onFinish() {
        activity.btnGetCode.setText("重新获取");
        activity.btnGetCode.setTextColor(ContextCompat.getColor(activity.mContext, 2131100012));
        activity.btnGetCode.setClickable(true);
        activity.isNavigating = false;
    }
}
