/*
 * The presenter for the about screen; all its behavior comes from BasePresenter.
 */
package com.melsato.community.ui.set.about;

import com.melsato.community.base.mvp.BasePresenter;

public class AboutPresenterImpl extends BasePresenter<AboutView> implements AboutPresenter {

}
