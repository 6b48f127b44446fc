/*
 * Callbacks for the circle header response and the raw join result text.
 */
package com.melsato.community.ui.circle;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.CirclePosts;

public interface CircleView extends MvpView {
    void showCirclePosts(CirclePosts resp);
    void showJoinResult(String resp);
}
