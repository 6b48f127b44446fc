/*
 * Presenter for the circle type screen; it adds no behaviour to BasePresenter.
 */
package com.melsato.community.ui.circle_type;

import com.melsato.community.base.mvp.BasePresenter;

public class CircleTypePresenterImpl extends BasePresenter<CircleTypeView> implements CircleTypePresenter {

}
