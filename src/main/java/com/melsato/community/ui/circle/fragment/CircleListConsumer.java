/*
 * Handles a successful likePost request by passing the result string to the view's likePost and
 * hiding loading. Both steps are skipped if the view has detached.
 */
package com.melsato.community.ui.circle.fragment;

class CircleListConsumer implements io.reactivex.functions.Consumer<String>{
    final CircleListPresenterImpl presenter;

    CircleListConsumer(CircleListPresenterImpl presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(String s) {
        if (presenter.isViewAttached()){
            presenter.view.likePost(s);
            presenter.view.hideLoading();
        }
    }
}
