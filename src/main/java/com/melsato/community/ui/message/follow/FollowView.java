package com.melsato.community.ui.message.follow;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Follow;

import java.util.List;

public interface FollowView extends MvpView {
    /**
     * Both activities show this message as a short toast.
     */
    void showMessage(String msg);
    void showFollows(List<Follow> follows);
    /**
     * A page of the list failed: the refresh or load-more ends, and the next load asks for that
     * page again.
     */
    void showFollowsError();
}
