/*
 * View contract for the circle type screen, declaring nothing beyond MvpView.
 */
package com.melsato.community.ui.circle_type;

import com.melsato.community.base.mvp.MvpView;

public interface CircleTypeView extends MvpView {
}
