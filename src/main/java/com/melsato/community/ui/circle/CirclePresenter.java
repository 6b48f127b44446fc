/*
 * Contract for the circle screen's presenter: two requests, each taking an already signed JSON
 * string.
 */
package com.melsato.community.ui.circle;

import com.melsato.community.base.mvp.MvpPresenter;

public interface CirclePresenter extends MvpPresenter<CircleView> {
    void loadCirclePosts(String json);
    void joinCircle(String json);
}
