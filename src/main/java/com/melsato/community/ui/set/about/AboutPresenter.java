/*
 * The presenter contract for the about screen; it adds nothing to MvpPresenter.
 */
package com.melsato.community.ui.set.about;

import com.melsato.community.base.mvp.MvpPresenter;

public interface AboutPresenter extends MvpPresenter<AboutView> {
}
