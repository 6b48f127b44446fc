/*
 * View contract for the restart screen: it receives the token once login succeeds.
 */
package com.melsato.community.ui.restart;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Token;

public interface RestartView extends MvpView {
  void onTokenLoaded(Token token);
}
