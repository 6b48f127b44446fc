/*
 * Search presenter with no behavior of its own; everything it does comes from BasePresenter.
 */
package com.melsato.community.ui.search;

import com.melsato.community.base.mvp.BasePresenter;

public class SearchPresenterImpl extends BasePresenter<SearchView> implements SearchPresenter{
}
