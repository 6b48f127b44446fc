/*
 * Delivers loaded Setting data to the view through showSetting and then hides loading. If the view
 * has detached by the time the result arrives, nothing is shown.
 */
package com.melsato.community.ui.set;

import com.melsato.community.entity.Setting;

import io.reactivex.functions.Consumer;

class SettingLoadConsumer implements Consumer<Setting> {
  final SettingPresenterImpl presenter;

  SettingLoadConsumer(SettingPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(Setting bean) {
    if (presenter.isViewAttached()) {
      presenter.view.showSetting(bean);
      presenter.view.hideLoading();
    }
  }
}
