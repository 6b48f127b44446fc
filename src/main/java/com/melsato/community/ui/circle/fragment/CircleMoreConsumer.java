/*
 * Handles a successful followUser request by passing the result string to the view's followUser
 * while a view is attached. It does not touch the loading state.
 */
package com.melsato.community.ui.circle.fragment;

class CircleMoreConsumer implements io.reactivex.functions.Consumer<String>{
    final CircleListPresenterImpl presenter;

    CircleMoreConsumer(CircleListPresenterImpl presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(String s) {
        if (presenter.isViewAttached()){
            presenter.view.followUser(s);
        }
    }
}
