/*
 * Presenter contract for the gift screen. loadGifts takes the signed string built in GiftActivity.
 */
package com.melsato.community.ui.mine.gift;

import com.melsato.community.base.mvp.MvpPresenter;

public interface GiftPresenter extends MvpPresenter<GiftView> {
    void loadGifts(String prama);
}
