/*
 * Passes the loaded launcher advertisement to the launch view, which then starts the countdown;
 * the result is dropped if the view has detached.
 */
package com.melsato.community.ui.launch;

import com.melsato.community.entity.Launcher;

import io.reactivex.functions.Consumer;

class LauncherSuccessConsumer implements Consumer<Launcher> {
  final LaunchPresenterImpl presenter;

  LauncherSuccessConsumer(LaunchPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(Launcher launcher) {
    if (presenter.isViewAttached()) {presenter.view.onLauncherLoaded(launcher);}
  }
}
