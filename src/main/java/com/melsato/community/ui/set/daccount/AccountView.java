/*
 * View contract implemented by DeleteAccountActivity; it declares nothing beyond MvpView.
 */
package com.melsato.community.ui.set.daccount;

import com.melsato.community.base.mvp.MvpView;

public interface AccountView extends MvpView {


}
