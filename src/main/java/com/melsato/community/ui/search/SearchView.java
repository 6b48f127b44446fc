/*
 * View contract for the search screen, adding no methods to MvpView.
 */
package com.melsato.community.ui.search;

import com.melsato.community.base.mvp.MvpView;

public interface SearchView extends MvpView {
}
