package com.melsato.community.ui.set.account;

import com.melsato.community.base.mvp.BasePresenter;

/**
 * Inherits everything from BasePresenter and gives createPresenter a concrete type.
 */
public class AccountSecurityPresenterImpl extends BasePresenter<AccountSecurityView> implements AccountSecurityPresenter {

}
