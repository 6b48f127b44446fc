/*
 * Presenter contract whose confirmAuth sends the server confirmation after a face check.
 */
package com.melsato.community.ui.set.real;

import com.melsato.community.base.mvp.MvpPresenter;

public interface RealPersonPresenter extends MvpPresenter<RealPersonView> {
    void confirmAuth(String channel);
}
