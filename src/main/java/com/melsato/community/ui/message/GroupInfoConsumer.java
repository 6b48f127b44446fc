/*
 * Passes the group info returned by the group-creation request to the view, but only while the
 * view is still attached.
 */
package com.melsato.community.ui.message;

import com.melsato.community.entity.message.GroupInfoBean;

import io.reactivex.functions.Consumer;

class GroupInfoConsumer implements Consumer<GroupInfoBean> {
  final MessagePresenterImpl presenter;

  GroupInfoConsumer(MessagePresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(GroupInfoBean groupInfoBean) {
    if (presenter.isViewAttached()) {
      presenter.view.showGroupInfo(groupInfoBean);
    }
  }
}
