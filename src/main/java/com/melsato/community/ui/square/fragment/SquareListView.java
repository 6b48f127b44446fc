/*
 * Callbacks the presenter's consumers use: showPosts gets each loaded page, the three result
 * methods get server strings, and showMessage gets the follow message.
 */
package com.melsato.community.ui.square.fragment;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Post;

import java.util.List;

public interface SquareListView extends MvpView {
    //显示视频列表
    void showPosts(List<Post> posts);
    void showViewRecorded(String res);
    void showLikeResult(String res);
    void showReportResult(String res);

    void showMessage(String str);
}
