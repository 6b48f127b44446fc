package com.melsato.community.ui.set.account;

import com.melsato.community.base.mvp.MvpPresenter;

/**
 * Declares nothing beyond MvpPresenter; the screen makes no presenter calls.
 */
public interface AccountSecurityPresenter extends MvpPresenter<AccountSecurityView> {
}
