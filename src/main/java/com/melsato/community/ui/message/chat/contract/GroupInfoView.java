/*
 * View callbacks for group info: the loaded GroupInfoBean, or a message string describing an
 * update's result.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GroupInfoBean;

public interface GroupInfoView extends MvpView {
    void showGroupInfo(GroupInfoBean groupInfoBean);

    void showUpdateResult(String msg);
}
