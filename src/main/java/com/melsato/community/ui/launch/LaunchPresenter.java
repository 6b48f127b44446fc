/*
 * Declares the three signed requests the launch screen sends: launcher advertisement, guest login
 * and watch-limit refresh.
 */
package com.melsato.community.ui.launch;

import com.melsato.community.base.mvp.MvpPresenter;

public interface LaunchPresenter extends MvpPresenter<LaunchView> {
   void fetchLauncher(String str);

   void guestLogin(String str);

   void fetchWatchLimit(String str);
}
