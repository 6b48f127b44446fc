package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.message.Friend;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.FriendListView;
import com.melsato.community.utils.FriendIndexComparator;
import com.nanchen.wavesidebar.a_2;

import f.a.b.b_2;

import java.util.Collections;
import java.util.List;

public class FriendListPresenter extends BasePresenter<FriendListView> implements com.melsato.community.ui.message.chat.contract.FriendListPresenter {

    @Override
    public void searchFriendList(String token) {
        checkViewAttached();
        if (isViewAttached()) {
            view.detachView();
        }
        b_2 disposable =
        ApiManager.getInstance().getService().getFriendList(token)
                .a(ResponseTransformer2.<List<Friend>>handleResult())
                .a(RxSchedulers.applySchedulers())
                .a(list -> {
                    // If the view detached before the response, the list is neither indexed nor
                    // shown.
                    if(isViewAttached()) {
                        for (Friend f : list) {
                            String sort = a_2.a(f.getNickName());
                            f.setIndex(sort);
                        }
                        Collections.sort(list,new FriendIndexComparator());
                        view.showFriendList(list);
                        view.hideLoading();
                    }
                },new FriendListErrorHandler(this));
        disposables.b(disposable);
    }
}
