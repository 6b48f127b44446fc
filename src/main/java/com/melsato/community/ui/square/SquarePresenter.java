/*
 * Presenter contract taking signed request strings for banners and circle types.
 */
package com.melsato.community.ui.square;

import com.melsato.community.base.mvp.MvpPresenter;

public interface SquarePresenter extends MvpPresenter<SquareView> {
    void loadBanners(String param);
    void getType(String param);
}
