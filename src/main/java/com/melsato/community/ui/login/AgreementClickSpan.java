/*
 * Makes agreement text on the login screen clickable: a tap opens AgreementActivity for the stored
 * agreement type, and the span draws its text in a fixed colour.
 */
package com.melsato.community.ui.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melsato.community.ui.web.AgreementActivity;

/**
 * 协议点击span
 */
class AgreementClickSpan extends ClickableSpan {

    final LoginActivity activity;
    /**
     * Forwarded unchanged to AgreementActivity.start on every tap.
     */
    final int agreementType;

    AgreementClickSpan(LoginActivity activity, int agreementType) {
        this.activity = activity;
        this.agreementType = agreementType;
    }

    @Override
    public void onClick(View view) {
        AgreementActivity.start(activity.mContext, agreementType);
    }

    /**
     * Only the colour is set and super is not called, so the span draws no underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        //点击文字的颜色
        ds.setColor(0xff3a85ff);
    }
}
