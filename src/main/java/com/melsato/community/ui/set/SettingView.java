/*
 * The callbacks SettingPresenterImpl uses to deliver results to the settings screen: settings
 * data, logout success, and the token check result. Loading and error methods are inherited.
 */
package com.melsato.community.ui.set;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.CheckBean;
import com.melsato.community.entity.Setting;

public interface SettingView extends MvpView {

    /**
     * 获取设置信息
     * @param bean
     */
    void showSetting(Setting bean);

    /**
     * 退出成功
     */
    void onLogoutSuccess();

    /**
     * 校验token
     * @param bean
     */
    void showCheckResult(CheckBean bean);
}
