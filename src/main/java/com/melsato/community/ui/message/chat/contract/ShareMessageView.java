/*
 * View contract with a single success callback, showShareSuccess, carrying no data.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;

public interface ShareMessageView extends MvpView {
    void showShareSuccess();
}
