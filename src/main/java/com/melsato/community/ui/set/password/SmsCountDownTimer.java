/*
 * Drives the resend-code label of ForgetPasswordActivity while a countdown runs. Each tick greys
 * tv_code, shows the whole seconds left and makes it unclickable. When time runs out, it restores
 * the app colour, a retry label and clickability.
 */
package com.melsato.community.ui.set.password;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import com.melsato.community.R;

// 自定义CountDownTimer
class SmsCountDownTimer extends CountDownTimer {
  final ForgetPasswordActivity activity;

  SmsCountDownTimer(ForgetPasswordActivity activity, long millisInFuture,
      long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override public void onFinish() {
    activity.tv_code.setText("重新获取");
    activity.tv_code.setTextColor(ContextCompat.getColor(activity.context, R.color.app_color));
    activity.tv_code.setClickable(true);
  }

  @Override public void onTick(long millisUntilFinished) {
    activity.tv_code.setTextColor(ContextCompat.getColor(activity.context, R.color.color_999999));
    // Integer division drops the remainder, so 45 300 ms left shows 45.
    activity.tv_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
    activity.tv_code.setClickable(false);
  }

}
