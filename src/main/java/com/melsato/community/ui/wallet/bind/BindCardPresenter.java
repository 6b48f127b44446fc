package com.melsato.community.ui.wallet.bind;

import com.melsato.community.base.mvp.MvpPresenter;

/**
 * Each argument is the signed request string built by the activity.
 */
public interface BindCardPresenter extends MvpPresenter<BindCardView> {

    void requestProvinces(String Tip);

    void requestCities(String Tip);

    void bindCard(String Tip);
}
