/*
 * loadGroupMemberSearch fetches up to 999 members of a room in one page, sets each member's
 * first-letter index from its nickname, sorts the response list in place and shows it, with
 * loading shown around the request. operateRedPacketReceive posts the given map and shows the
 * empty-search state when the server answers code 1. The constructor token serves the load, while
 * operateRedPacketReceive sends the token passed to it.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.PageList;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupMemberSearchPresenter;
import com.melsato.community.ui.message.chat.contract.GroupMemberSearchView;
import com.melsato.community.utils.GroupMemberIndexComparator;
import com.nanchen.wavesidebar.FirstLetterUtil;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads every member of a group sorted by index, and sets red-packet receivers.
 */
public class GroupMemberListPresenter extends BasePresenter<GroupMemberSearchView> implements GroupMemberSearchPresenter {

    private String token;

    public GroupMemberListPresenter(String token) {
        this.token = token;
    }

    @Override
    public void loadGroupMemberSearch(String patrialUrl, int index, int page) {
        checkViewAttached();
        if (isViewAttached()){
            view.showLoading();
        }
        Map<String,Object> map = new HashMap<>();
        // patrialUrl is sent to the service as the roomId.
        map.put("roomId",patrialUrl);
        map.put("page",1);
        map.put("size",999);
        Disposable disposable =
                ApiManager.getInstance().getService().getGroupMembers(token,map)
                        .compose(ResponseTransformer2.<PageList<GroupInfoBean.MemberBean>>handleResult())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(list -> {
                            if (isViewAttached()){
                               for (GroupInfoBean.MemberBean bean : list.getData()){
                                   String sort = FirstLetterUtil.getFirstLetter(bean.getNickname());
                                   bean.setIndex(sort);
                               }
                                // The sort is in place, so the list passed to the view is the
                                // response's own data list.
                                Collections.sort(list.getData(),new GroupMemberIndexComparator());
                                view.showSearchResult(list.getData());
                                view.hideLoading();
                            }
                        },new GroupMemberListErrorHandler(this));
        disposables.add(disposable);
    }

    @Override
    public void operateRedPacketReceive(String token, Map<String, Object> map) {
        checkViewAttached();
        // No loading is shown for this request, and GroupOperationErrorHandler does not hide any.
        Disposable disposable =
        ApiManager.getInstance().getService().operateRedPacketReceive(token,map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if(isViewAttached()){
                        // Only code 1 triggers showSearchEmpty; other codes leave the view
                        // untouched.
                        if(response.getCode() == 1){
                            view.showSearchEmpty();
                        }
                    }
                },new GroupOperationErrorHandler(this));
        disposables.add(disposable);
    }

}
