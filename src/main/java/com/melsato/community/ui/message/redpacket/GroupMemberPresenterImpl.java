/*
 * Fetches members of a room, tags each one with the first letter of its nickname, sorts the list
 * with GroupMemberIndexComparator and hands it to the view. The request runs through
 * schedulerProvider and is kept in disposables, and failures go to GroupMemberLoadErrorHandler.
 * The view sees the result only if it is still attached when the response arrives.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.utils.GroupMemberIndexComparator;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GroupMemberPresenterImpl extends BasePresenter<GroupMemberView>
        implements GroupMemberPresenter {
    @Override
    public void loadGroupMembers(String token, long room_id) {
        checkViewAttached();

        if (isViewAttached()) {
            this.view.showLoading();
        }

        // Only a single request for page 1 with size 1000 is made; no further pages are fetched,
        // and role 0 is sent as is.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", room_id);
        params.put("page", 1);
        params.put("role", 0);
        params.put("size",1000);

        Disposable disposable = ApiManager.getInstance().getService()
                .getGroupMembers(token, params)
                .compose(ResponseTransformer2.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(groupMember -> {
                    if (isViewAttached()) {
                        for (GroupInfoBean.MemberBean listBean : groupMember.getData()) {
                            // Each member's index is filled here, before the sort on the next
                            // lines, so the comparator finds it set on every entry.
                            listBean.setIndex(com.nanchen.wavesidebar.FirstLetterUtil.getFirstLetter(listBean.getNickname()));
                        }
                        Collections.sort(groupMember.getData(), new GroupMemberIndexComparator());
                        // hideLoading comes after the list is shown, and is skipped together with
                        // it when the view has detached.
                        view.showGroupMembers(groupMember.getData());
                        view.hideLoading();
                    }

                }, new GroupMemberLoadErrorHandler(this));
        disposables.add(disposable);
    }
}
