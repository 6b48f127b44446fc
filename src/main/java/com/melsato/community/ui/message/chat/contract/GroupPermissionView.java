/*
 * View callbacks for group permissions: the loaded permission list, a failure signal, or a signal
 * that settings were saved.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.ui.message.bean.GroupPermissionBean;

import java.util.List;

public interface GroupPermissionView extends MvpView {
    void showPermissions(List<GroupPermissionBean> list);

    void onPermissionError();

    void onPermissionSaved();
}
