/*
 * Handles a successful reportPost request by passing the result string to the view's reportPost
 * and hiding loading. It does nothing once the view has detached.
 */
package com.melsato.community.ui.circle.fragment;

class CircleRefreshConsumer implements io.reactivex.functions.Consumer<String>{
    final CircleListPresenterImpl presenter;

    CircleRefreshConsumer(CircleListPresenterImpl presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(String s) {
        if (presenter.isViewAttached()){
            presenter.view.reportPost(s);
            presenter.view.hideLoading();
        }
    }
}
