/*
 * The view contract for the about screen; it adds nothing to MvpView.
 */
package com.melsato.community.ui.set.about;

import com.melsato.community.base.mvp.MvpView;

public interface AboutView extends MvpView {
}
