package com.melsato.community.ui.set.account;

import com.melsato.community.base.mvp.MvpView;

/**
 * Adds no callbacks; the screen needs only the MvpView contract.
 */
public interface AccountSecurityView extends MvpView {

}
