/*
 * Drives the friend picker. searchFriends loads the user's friends, turns each into a
 * SelectFriendBean with a first-letter index and sorts the list before showing it. submitSelection
 * posts the chosen friends. Both calls show loading first, deliver results on the main thread,
 * ignore replies once the view detaches, and add their subscription to the inherited disposables
 * so they are cleared together.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.message.Friend;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.bean.SelectFriendBean;
import com.melsato.community.ui.message.chat.contract.SelectFriendPresenter;
import com.melsato.community.ui.message.chat.contract.SelectFriendView;
import com.melsato.community.utils.FriendIndexComparator2;

import com.nanchen.wavesidebar.FirstLetterUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FriendSelectPresenter2 extends BasePresenter<SelectFriendView> implements SelectFriendPresenter {

    @Override
    public void searchFriends(long userId, String token) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }

        // handleResult unwraps the reply, so the lambda below iterates the friend list directly,
        // and failures go to FriendListErrorConsumer.
        Disposable disposable = ApiManager.getInstance().getService().getFriends(token)
                .compose(ResponseTransformer2.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friends -> {
                    if (isViewAttached()) {
                        List<SelectFriendBean> friendBeanList = new ArrayList<>();
                        for (Friend friend : friends) {
                            // The caller's own entry is skipped: with userId 7 and friends 7, 8
                            // and 9, only 8 and 9 are listed.
                            if (userId == friend.getUserId()) {
                                continue; //不显示自身
                            }
                            SelectFriendBean bean = new SelectFriendBean();
                            bean.setUserId(friend.getUserId());
                            bean.setImgUrl(friend.getAvatar());
                            bean.setUserName(friend.getNickName());
                            // The index is set from the nickname's first letter before the sort
                            // below, so FriendIndexComparator2 sees every bean's index.
                            bean.setIndex(FirstLetterUtil.getFirstLetter(bean.getUserName()));
                            friendBeanList.add(bean);
                        }
                        Collections.sort(friendBeanList, new FriendIndexComparator2());
                        view.showFriends(friendBeanList);
                        view.hideLoading();
                    }
                }, new FriendListErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void submitSelection(String token, Map<String, Object> paramsMap) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }

        // No transformer here, so the lambda receives the raw response and checks its code itself;
        // errors go to GroupSettingsErrorConsumer.
        Disposable disposable = ApiManager.getInstance().getService().submitFriends(token, paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanResponse -> {
                    if (isViewAttached()) {
                        // Only code 1 switches the view to its empty state; loading is hidden
                        // either way while the view is attached.
                        if (booleanResponse.getCode() == 1) {
                            view.showEmptyView();
                        }
                        view.hideLoading();
                    }
                }, new GroupSettingsErrorConsumer(this));
        disposables.add(disposable);
    }
}
