/*
 * Wallet screen requests: user record, bank list, and a real-name check by token and user id.
 */
package com.melsato.community.ui.wallet;

import com.melsato.community.base.mvp.MvpPresenter;

public interface WalletPresenter extends MvpPresenter<WalletView> {

    void loadUserInfo(String params);

    void loadBankList(String params);

    void checkAuth(String token, String user_id);
}
