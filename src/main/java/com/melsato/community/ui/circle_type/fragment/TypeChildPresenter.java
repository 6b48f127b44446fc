/*
 * Presenter contract for the circle type screen: both methods take a parameter string that is
 * already signed, one to load circles and one to join or leave a circle.
 */
package com.melsato.community.ui.circle_type.fragment;

import com.melsato.community.base.mvp.MvpPresenter;

public interface TypeChildPresenter extends MvpPresenter<TypeChildView> {
    void getCircleTypes(String params);

    void joinCircle(String params);
}
