/*
 * Empty presenter contract for the cancellation screens, typed to AccountView.
 */
package com.melsato.community.ui.set.daccount;

import com.melsato.community.base.mvp.MvpPresenter;

public interface AccountPresenter extends MvpPresenter<AccountView> {

}
