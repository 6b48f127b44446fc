/*
 * Fetches the friend list for a token, tags each friend with the first letter of its nick name,
 * sorts by that tag with FriendIndexComparator and hands the list to the view. Loading is shown
 * before the request and hidden on success here or on failure in FriendListErrorHandler. Results
 * that arrive after the view has detached are dropped without touching the view.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.message.Friend;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.FriendListView;
import com.melsato.community.utils.FriendIndexComparator;
import com.nanchen.wavesidebar.FirstLetterUtil;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

public class FriendListPresenter extends BasePresenter<FriendListView> implements com.melsato.community.ui.message.chat.contract.FriendListPresenter {

    @Override
    public void searchFriendList(String token) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        // Collections.sort works in place, so the view receives the same list object the
        // transformer produced, now reordered.
        Disposable disposable =
        ApiManager.getInstance().getService().getFriends(token)
                .compose(ResponseTransformer2.<List<Friend>>handleResult())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(list -> {
                    if(isViewAttached()) {
                        // Every friend gets its index before the sort runs, so the comparator
                        // never sees a friend without one.
                        for (Friend f : list) {
                            String sort = FirstLetterUtil.getFirstLetter(f.getNickName());
                            f.setIndex(sort);
                        }
                        Collections.sort(list,new FriendIndexComparator());
                        view.showFriendList(list);
                        view.hideLoading();
                    }
                },new FriendListErrorHandler(this));
        disposables.add(disposable);
    }
}
