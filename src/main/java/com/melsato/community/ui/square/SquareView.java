/*
 * View contract through which the square screen receives the banner list and the circle-type list
 * to display.
 */
package com.melsato.community.ui.square;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.BannerEntity;
import com.melsato.community.entity.CircleType;

import java.util.List;

public interface SquareView extends MvpView {

    /**
     * 刷新轮播图
     */
    void showBanners(List<BannerEntity> list);

    /**
     * 刷新圈子类型list
     */
    void showCircleTypes(List<CircleType> types);
}
