/*
 * Callbacks through which the card presenter passes user info and card data to the screen.
 */
package com.melsato.community.ui.mine.card;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Mine;
import com.melsato.community.entity.MyCardEntity;

public interface MyCardView extends MvpView {

    void showUserInfo(Mine mine);

    void showCardInfo(MyCardEntity entity);
}
