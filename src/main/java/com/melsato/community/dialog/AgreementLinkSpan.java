/*
 * A clickable span in the agreement prompt that opens the agreement screen for either the user
 * agreement or the privacy policy. It also gives the link text a fixed colour.
 */
package com.melsato.community.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melsato.community.ui.web.AgreementActivity;

class AgreementLinkSpan extends ClickableSpan {
    final AgreementDialogFragment fragment;
    final boolean isUserAgreement;

    AgreementLinkSpan(AgreementDialogFragment agreementDialogFragment, boolean userAgreement) {
        fragment = agreementDialogFragment;
        isUserAgreement = userAgreement;
    }

    // Opens the user agreement (1) or the privacy policy (2)
    @Override
    public void onClick(View widget) {
        AgreementActivity.start(fragment.getContext(), isUserAgreement ? 1 : 2);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so the ClickableSpan default link colour and underline are not
        // applied. Only this fixed colour is drawn.
        ds.setColor(-12941825);
    }
}
