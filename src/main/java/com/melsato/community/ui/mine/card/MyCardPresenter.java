/*
 * Declares the card screen's two loads, each taking a signed request string.
 */
package com.melsato.community.ui.mine.card;

import com.melsato.community.base.mvp.MvpPresenter;

public interface MyCardPresenter extends MvpPresenter<MyCardView> {
    void loadQrCode(String url);

    void loadUserInfo(String url);
}
