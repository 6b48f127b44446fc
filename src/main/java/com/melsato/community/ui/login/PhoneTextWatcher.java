/*
 * Watches the phone field and, after every edit, recomputes two flags on the activity from whether
 * the trimmed text is empty. It then picks the account button's text colour and background from
 * those flags.
 */
package com.melsato.community.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

/**
 * 手机号输入监听
 */
class PhoneTextWatcher implements TextWatcher {

    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.isPhoneVisible = activity.etPhone.getText().toString().trim().isEmpty();
        activity.isFirstLaunch = activity.etPhone.getText().toString().trim().isEmpty();
        // Both flags hold the same emptiness test, so "  138" trims to non-empty and picks the
        // first pair, while spaces alone pick the second.
        int textColor = !activity.isPhoneVisible && !activity.isFirstLaunch ? 2131100069 : 2131100021;
        int bgId = !activity.isPhoneVisible && !activity.isFirstLaunch ? 2131231470 : 2131231460;
        activity.btnAccount.setTextColor(ContextCompat.getColor(activity.mContext, textColor));
        activity.btnAccount.setBackgroundResource(bgId);
    }
}
