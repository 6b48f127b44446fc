/*
 * Adds to the base MvpView the two results the presenter delivers: the fetched card list and the
 * unbind outcome.
 */
package com.melsato.community.ui.wallet.bank;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.BankCard;
import com.melsato.community.entity.UnBindCard;

import java.util.List;

public interface BankCardView extends MvpView {
    void showBankList(List<BankCard> bankCards);

    void showUnbindResult(UnBindCard unBind);
}
