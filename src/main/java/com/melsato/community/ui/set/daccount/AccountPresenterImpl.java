/*
 * Presenter created by DeleteAccountActivity; all its behavior comes from BasePresenter.
 */
package com.melsato.community.ui.set.daccount;

import com.melsato.community.base.mvp.BasePresenter;

public class AccountPresenterImpl extends BasePresenter<AccountView>
        implements AccountPresenter {
}
