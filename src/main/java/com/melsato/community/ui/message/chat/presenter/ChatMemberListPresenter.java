/*
 * Loads one page of a group's members for GroupMemberListView, using the token given at
 * construction. loadGroupMemberList shows loading first. Then either GroupMemberPageConsumer
 * indexes, sorts and shows the page, or ChatMemberErrorConsumer shows the error, and both end
 * loading.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupMemberListPresenter;
import com.melsato.community.ui.message.chat.contract.GroupMemberListView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ChatMemberListPresenter extends BasePresenter<GroupMemberListView> implements GroupMemberListPresenter {
    private String token;

    public ChatMemberListPresenter(String token) {
        this.token = token;
    }

    @Override
    public void loadGroupMemberList(String roomKey, int page, int pageSize) {
        checkViewAttached();
        if (isViewAttached())
            view.showLoading();
        // The paging arguments go out unchanged: roomKey "r1", page 2 and pageSize 20 send roomId
        // r1, page 2 and size 20.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomKey);
        params.put("page", page);
        params.put("size", pageSize);
        Disposable subscribe = ApiManager.getInstance().getService()
                .getGroupMembers(token, params)
                .compose(ResponseTransformer2.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new GroupMemberPageConsumer(this), new ChatMemberErrorConsumer(this));
        disposables.add(subscribe);

    }
}
