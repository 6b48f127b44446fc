/*
 * Presenter contract for the square list: each method takes one signed parameter string built by
 * the fragment and starts the matching request.
 */
package com.melsato.community.ui.square.fragment;

import com.melsato.community.base.mvp.MvpPresenter;

public interface SquareListPresenter extends MvpPresenter<SquareListView> {

    void requestFollow(String param);

    void requestViewCount(String param);

    void requestLike(String param);

    void requestReport(String param);

    void requestPostList(String param);
}
