/*
 * View contract for the modify-password screen; it adds no callbacks to MvpView.
 */
package com.melsato.community.ui.set.pay;

import com.melsato.community.base.mvp.MvpView;

public interface ModifyPasswordView extends MvpView {
}
