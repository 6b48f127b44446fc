/*
 * View contract adding to MvpView a call that renders a page of likes.
 */
package com.melsato.community.ui.message.like;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Like;

import java.util.List;

public interface LikeView extends MvpView {

    //显示点赞列表
    void showLikes(List<Like> list);

}
