/*
 * Receives the card chosen in BankCardPopup, stores it in the activity's bankCard field, which
 * submitOrder later reads, and writes its label into tvBankCard.
 */
package com.melsato.community.ui.wallet.recharge;

import com.melsato.community.entity.BankCard;
import com.melsato.community.utils.StringUtils;
import com.melsato.community.widget.BankCardPopup;

class MallBankCardSelectListener implements BankCardPopup.OnBankCardSelectedListener {
    final MallActivity activity;

    MallBankCardSelectListener(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBankCardSelected(BankCard card) {
        activity.bankCard = card;
        // Same label format as onActivityResult: bank name, then StringUtils.takeLast of the card
        // number with 4, in parentheses.
        activity.tvBankCard.setText(activity.bankCard.getBank_name() + "(" + StringUtils.takeLast(activity.bankCard.getCard_num(), 4) + ")");
    }
}
