/*
 * Presenter contract for the search screen, adding nothing beyond the base MvpPresenter.
 */
package com.melsato.community.ui.search;

import com.melsato.community.base.mvp.MvpPresenter;

public interface SearchPresenter extends MvpPresenter<SearchView> {
}
