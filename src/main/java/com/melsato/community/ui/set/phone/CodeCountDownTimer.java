/*
 * Drives the get-code button of ChangeMobileActivity during a countdown. Each tick greys the
 * button, shows the remaining whole seconds and blocks clicks. The finish restores the main
 * colour, shows a get-again label and makes the button clickable.
 */
package com.melsato.community.ui.set.phone;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import com.melsato.community.R;

/**
 * 获取验证码按钮的倒计时
 */
class CodeCountDownTimer extends CountDownTimer {
    final ChangeMobileActivity activity;

    CodeCountDownTimer(ChangeMobileActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        //计时结束，显示可点击文字
        activity.btn_get_code.setText("重新获取");
        activity.btn_get_code.setTextColor(ContextCompat.getColor(activity.context, R.color.main_color));
        activity.btn_get_code.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //计时过程，显示不可点击文字
        activity.btn_get_code.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_color));
        // Integer division floors the remaining time, so 59,999 ms shows as 59 seconds.
        activity.btn_get_code.setText((millisUntilFinished / 1000) + "秒后重新获取");
        activity.btn_get_code.setClickable(false);
    }
}
