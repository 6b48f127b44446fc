/*
 * Restart-screen presenter contract: a single login call that takes a signed request string.
 */
package com.melsato.community.ui.restart;

import com.melsato.community.base.mvp.MvpPresenter;

public interface RestartPresenter extends MvpPresenter<RestartView> {
  void login(String sign);
}
