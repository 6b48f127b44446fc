/*
 * Presenter for the modify-password screen, with no behavior beyond what BasePresenter gives.
 */
package com.melsato.community.ui.set.pay;

import com.melsato.community.base.mvp.BasePresenter;

public class ModifyPasswordPresenterImpl extends BasePresenter<ModifyPasswordView>
        implements ModifyPasswordPresenter {
}
