/*
 * Declares the liked-posts load, which takes the activity's signed request string.
 */
package com.melsato.community.ui.mine.fabulous;

import com.melsato.community.base.mvp.MvpPresenter;

public interface FabulousPresenter extends MvpPresenter<FabulousView> {
    void loadLikedPosts(String url);
}
