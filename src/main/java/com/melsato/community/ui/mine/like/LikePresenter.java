/*
 * Presenter contract for the liked-posts screen; each method takes a signed request string built
 * by the view and starts one network call.
 */
package com.melsato.community.ui.mine.like;

import com.melsato.community.base.mvp.MvpPresenter;

public interface LikePresenter extends MvpPresenter<LikeView> {
    void loadLikes(String sign);
    void fetchPost(String sign);

    void submitAction(String sign);

    void fetchInfo(String sign);
}
