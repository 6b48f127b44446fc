/*
 * Presenter contract for the modify-password screen; it adds no methods to MvpPresenter.
 */
package com.melsato.community.ui.set.pay;

import com.melsato.community.base.mvp.MvpPresenter;

public interface ModifyPasswordPresenter extends MvpPresenter<ModifyPasswordView> {
}
