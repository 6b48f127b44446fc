/*
 * Presenter contract for the circle type screen; it adds nothing beyond MvpPresenter bound to
 * CircleTypeView.
 */
package com.melsato.community.ui.circle_type;

import com.melsato.community.base.mvp.MvpPresenter;

public interface CircleTypePresenter extends MvpPresenter<CircleTypeView> {
}
