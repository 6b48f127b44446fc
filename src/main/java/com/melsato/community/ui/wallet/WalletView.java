/*
 * Presenter-to-screen callbacks: user record, real-name check result and bank list amounts, plus
 * the inherited base view methods.
 */
package com.melsato.community.ui.wallet;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.BankCardData;
import com.melsato.community.entity.CheckBean;
import com.melsato.community.entity.Mine;

public interface WalletView extends MvpView {

    void setMine(Mine mine);

    void openRealPerson(CheckBean bean);

    void showBankCard(BankCardData data);
}
