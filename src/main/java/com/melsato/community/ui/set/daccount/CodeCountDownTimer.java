/*
 * Updates EndAccountActivity's get-code button during the resend wait. Each tick writes the
 * remaining whole seconds in grey and disables clicks; when the timer finishes it restores a
 * resend label, the primary color and clickability. It reads the activity's package-visible
 * btn_get_code and mContext directly.
 */
package com.melsato.community.ui.set.daccount;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import com.melsato.community.R;

class CodeCountDownTimer extends CountDownTimer {
    private final EndAccountActivity activity;

    CodeCountDownTimer(EndAccountActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    //计时完毕时触发
    @Override
    public void onFinish() {
        activity.btn_get_code.setText("重新获取");
        activity.btn_get_code.setTextColor(ContextCompat.getColor(activity.mContext, R.color.colorPrimary));
        activity.btn_get_code.setClickable(true);
    }

    //计时过程显示
    @Override
    public void onTick(long millisUntilFinished) {
        activity.btn_get_code.setTextColor(ContextCompat.getColor(activity.mContext, R.color.color_99));
        // Integer division truncates, so 59400 ms left shows as 59.
        activity.btn_get_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
        activity.btn_get_code.setClickable(false);
    }
}
