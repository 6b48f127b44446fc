/*
 * Gift presenter built on BasePresenter. It receives the signed strings that
 * GiftActivity.loadGifts produces.
 */
package com.melsato.community.ui.mine.gift;

import com.melsato.community.base.mvp.BasePresenter;

public class GiftPresenterImpl extends BasePresenter<GiftView> implements GiftPresenter {
    @Override
    public void loadGifts(String prama) {

    }
}
