/*
 * Loads a group's members for GroupMemberView and sends transferRoomOwner, both with the token
 * given at construction. loadGroupMembers shows loading and relies on GroupMemberListConsumer2 or
 * GroupMemberErrorConsumer to end it. transferOwner sends the caller's map unchanged and reports
 * only success code 1. Both subscriptions join disposables.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupMemberPresenter;
import com.melsato.community.ui.message.chat.contract.GroupMemberView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GroupMemberPresenter2 extends BasePresenter<GroupMemberView> implements GroupMemberPresenter {

    private String token;

    public GroupMemberPresenter2(String token) {
        this.token = token;
    }

    @Override
    public void loadGroupMembers(String roomKey, int page, int pageSize) {
        checkViewAttached();
        if (isViewAttached())
            view.showLoading();
        // The page and size sent are fixed at 1 and 999 whatever page and pageSize are passed, so
        // each call asks for the same single page.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomKey);
        params.put("page", 1);
        params.put("size", 999);
        Disposable subscribe = ApiManager.getInstance().getService()
                .getGroupMembers(token, params)
                .compose(ResponseTransformer2.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new GroupMemberListConsumer2(this), new GroupMemberErrorConsumer(this));
        disposables.add(subscribe);


    }

    @Override
    public void transferOwner(Map<String, Object> maps) {
        checkViewAttached();
        // Code 1 calls showMemberEmpty, other codes make no view call, and a failure goes to
        // GroupMemberRemoveErrorConsumer.
        Disposable subscribe = ApiManager.getInstance().getService()
                .transferRoomOwner(token, maps)
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {
                    if (isViewAttached()) {
                        if (response.getCode() == 1) {
                            view.showMemberEmpty();
                        }
                    }
                }, new GroupMemberRemoveErrorConsumer(this));
        disposables.add(subscribe);

    }
}
