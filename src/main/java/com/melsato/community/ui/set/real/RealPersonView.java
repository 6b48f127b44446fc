/*
 * View contract adding onAuthSuccess, called after the server confirms verification.
 */
package com.melsato.community.ui.set.real;

import com.melsato.community.base.mvp.MvpView;

public interface RealPersonView extends MvpView {
    void onAuthSuccess();

}
