/*
 * Drives the code button on BindMobileActivity during the resend wait. Each tick shows the seconds
 * left in the disabled color and makes the button unclickable. The finish restores the normal
 * color, sets the retry text and makes the button clickable again.
 */
package com.melsato.community.ui.set.phone;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import com.melsato.community.R;

class BindMobileCountDownTimer extends CountDownTimer {
  final BindMobileActivity activity;

  BindMobileCountDownTimer(BindMobileActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    activity.btn_get_code.setText("重新获取");
    activity.btn_get_code.setTextColor(ContextCompat.getColor(activity.context, R.color.login_code_normal));
    activity.btn_get_code.setClickable(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    activity.btn_get_code.setTextColor(ContextCompat.getColor(activity.context, R.color.login_code_disable));
    // Integer division floors, so 59400 ms left shows 59.
    activity.btn_get_code.setText((millisUntilFinished / 1000) + "秒后重新获取");
    activity.btn_get_code.setClickable(false);
  }
}
