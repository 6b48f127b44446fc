/*
 * Drives member selection for a group. startMemberSelection loads up to 999 members in one page,
 * and MemberPageConsumer passes them to the view. searchMembers sends the search words through
 * UploadManager's service, and GroupDetailConsumer answers with the empty-members state. Results
 * arrive on the main thread, are dropped once the view detaches, and both subscriptions join the
 * inherited disposables.
 */
package com.melsato.community.ui.message.chat.presenter;

import android.content.Context;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupMemberSelectPresenter;
import com.melsato.community.ui.message.chat.contract.GroupMemberSelectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GroupMembersPresenter2 extends BasePresenter<GroupMemberSelectView> implements GroupMemberSelectPresenter {

    private String token;

    public GroupMembersPresenter2(final String token) {
        this.token = token;
    }

    @Override
    public void startMemberSelection(Context context, String groupId, int role, int page) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Map<String, Object> requestMap = new HashMap<>();
        // Only roomId, page 1 and size 999 are sent; this request has no role key.
        requestMap.put("roomId", groupId);
        requestMap.put("page", 1);
        requestMap.put("size", 999);
        Disposable disposable = ApiManager.getInstance().getService().getGroupMembers(token, requestMap)
                .compose(ResponseTransformer2.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MemberPageConsumer(this), new MemberPageErrorConsumer(this));
        disposables.add(disposable);

    }

    @Override
    public void searchMembers(String words) {
        checkViewAttached();
        // This call goes through UploadManager's service and ResponseTransformer, not through
        // ApiManager and ResponseTransformer2 like the other call in this presenter.
        Disposable disposable = UploadManager.getInstance().getService().get(words)
                .compose(ResponseTransformer.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupDetailConsumer(this), new GroupDetailErrorConsumer(this));
        disposables.add(disposable);
    }
}
