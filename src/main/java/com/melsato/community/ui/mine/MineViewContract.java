/*
 * Callbacks the presenter uses to hand the loaded profile and the real-name check result to the
 * screen.
 */
package com.melsato.community.ui.mine;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.CheckBean;
import com.melsato.community.entity.Mine;

public interface MineViewContract extends MvpView {
    void showUserInfo(Mine data);
    void showRealPersonCheck(CheckBean bean);
}
