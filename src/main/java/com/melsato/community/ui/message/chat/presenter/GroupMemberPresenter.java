/*
 * Drives a group's member list, bound to the token passed at construction. loadGroupMembers
 * fetches the members, and GroupMemberListConsumer splits them into admins and members.
 * removeGroupMember removes users, and on success AddMembersConsumer tells the view to reload.
 * Both calls show loading first and register their subscription with the inherited disposables.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupMemberPresenter2;
import com.melsato.community.ui.message.chat.contract.GroupMemberView2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GroupMemberPresenter extends BasePresenter<GroupMemberView2> implements GroupMemberPresenter2 {

    private String token;

    public GroupMemberPresenter(final String token) {
        this.token = token;
    }

    @Override
    public void loadGroupMembers(String groupId, int role, int page) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("roomId", groupId);
        // The request is fixed at role 0, page 1 and size 1000, so one call returns at most 1000
        // members.
        requestMap.put("role", 0);
        requestMap.put("page", 1);
        requestMap.put("size", 1000);
        Disposable disposable = ApiManager.getInstance().getService().getGroupMembers(token, requestMap)
                .compose(ResponseTransformer2.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupMemberListConsumer(this), new GroupMemberListErrorConsumer(this));
        disposables.add(disposable);
    }


    @Override
    public void removeGroupMember(String groupId, String userIds) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("roomId", groupId);
        requestMap.put("userIds", userIds);
        // No transformer on this call, so AddMembersConsumer reads the raw response code itself.
        Disposable disposable = ApiManager.getInstance().getService().removeGroupMembers(token, requestMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddMembersConsumer(this), new AddMembersErrorConsumer(this));
        disposables.add(disposable);
    }

}
