package com.melsato.community.ui.launch;

import com.melsato.community.entity.Launcher;

import f.a.d.d_2;

class LauncherSuccessConsumer implements d_2<Launcher> {
  final LaunchPresenterImpl presenter;

  LauncherSuccessConsumer(LaunchPresenterImpl presenter) {
    this.presenter = presenter;
  }

  /**
   * Dropped if the view detached before the response arrived.
   */
  @Override public void accept(Launcher launcher) {
    if (presenter.isViewAttached()) {presenter.view.onLauncherLoaded(launcher);}
  }
}
