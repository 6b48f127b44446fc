/*
 * Receives the card chosen in BankCardPopup and stores it on CashActivity for submit to use. It
 * shows the bank name with the takeLast(card number, 4) result in parentheses.
 */
package com.melsato.community.ui.wallet.cash;

import com.melsato.community.entity.BankCard;
import com.melsato.community.utils.StringUtils;
import com.melsato.community.widget.BankCardPopup;

class BankCardSelectListener implements BankCardPopup.OnBankCardSelectedListener {
  final CashActivity activity;

  BankCardSelectListener(CashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBankCardSelected(BankCard card) {
    activity.bankCard = card;
    activity.tvBankName.setText(activity.bankCard.getBank_name() + "(" + StringUtils.takeLast(activity.bankCard.getCard_num(), 4) + ")");
  }
}
