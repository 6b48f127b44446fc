/*
 * Callbacks through which the launch presenter's consumers deliver guest-token,
 * launcher-advertisement and watch-limit results to the screen.
 */
package com.melsato.community.ui.launch;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Launcher;
import com.melsato.community.entity.Token;

public interface LaunchView extends MvpView {
   void onGuestTokenLoaded(Token token);

   void onLauncherLoaded(Launcher launcher);

   void onWatchLimitLoaded(Token token);
}
