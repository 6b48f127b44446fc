/*
 * Presenter contract with one query for the Ga list, taking a single string.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

public interface GaListPresenter extends MvpPresenter<GaListView> {
    void queryGaList(String describe);
}
