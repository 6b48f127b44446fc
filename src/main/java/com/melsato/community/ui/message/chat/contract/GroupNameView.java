/*
 * View callback fired once a group name change has succeeded, carrying no data.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;

public interface GroupNameView extends MvpView {
    void showNameUpdated();
}
