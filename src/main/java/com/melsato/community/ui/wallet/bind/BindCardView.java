package com.melsato.community.ui.wallet.bind;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.ProvinceEntity;

import java.util.List;

/**
 * Callbacks of the bank-card binding screen: the area lists for the picker, and the bind_card_id
 * that the verification step needs.
 */
public interface BindCardView extends MvpView {

    void showProvinces(List<ProvinceEntity> provinces);

    void showCities(List<ProvinceEntity> cities);

    void goToVerification(String bindCardId);
}
