/*
 * Presenter contract for the like screen: loadLikes takes an already signed parameter string.
 */
package com.melsato.community.ui.message.like;

import com.melsato.community.base.mvp.MvpPresenter;

public interface LikePresenter extends MvpPresenter<LikeView> {

    //加载点赞列表
    void loadLikes(String params);

}
