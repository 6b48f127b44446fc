/*
 * Presenter contract for the fans screen. Each method takes a request string the activity has
 * already signed.
 */
package com.melsato.community.ui.mine.fans;

import com.melsato.community.base.mvp.MvpPresenter;

public interface FansListPresenter extends MvpPresenter<FansListView> {
    void loadFans(String prama);
    void followUser(String prama);
}
