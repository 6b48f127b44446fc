/*
 * Lists a group's admins or its plain members and changes admin roles, using the token given at
 * construction. loadAdminList fetches up to 999 members, keeps role 2 when isAdmin is true and
 * roles above 2 otherwise, then sorts the kept members by first-letter index and shows them.
 * updateAdmins sends roomId, type and userIds and shows the empty-admin state when the server
 * answers code 1. Both show loading first and hide it on success or through their own error
 * handlers.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.PageList;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupMemberAdminPresenter;
import com.melsato.community.ui.message.chat.contract.GroupMemberAdminView;
import com.melsato.community.utils.GroupMemberIndexComparator;
import com.nanchen.wavesidebar.FirstLetterUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberFilterPresenter  extends BasePresenter<GroupMemberAdminView> implements GroupMemberAdminPresenter {
    /**
     * Token fixed at construction and used by both requests.
     */
    private String token;
    public GroupMemberFilterPresenter(String token) {
        this.token = token;
    }
    @Override
    public void loadAdminList(String chatId, int partialRole, int role, boolean isAdmin) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Map<String,Object> maps = new HashMap<>();
        // chatId is sent as the roomId, and page 1 with size 999 pulls the members in one request.
        maps.put("roomId",chatId);
        maps.put("page",1);
        maps.put("size",999);
        Disposable disposable =
                ApiManager.getInstance().getService().getGroupMembers(this.token,maps)
                        .compose(ResponseTransformer2.<PageList<GroupInfoBean.MemberBean>>handleResult())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(list -> {
                            if(isViewAttached()) {
                                List<GroupInfoBean.MemberBean> newList = new ArrayList<>();
                                for(GroupInfoBean.MemberBean bean : list.getData()){
                                    // role 2 are admins, larger values are plain members
                                    if (isAdmin) {
                                        if (bean.getRole() == 2) {
                                            newList.add(bean);
                                        }
                                    }else {
                                        // Example: for roles 1, 2, 3 and 5, isAdmin true keeps
                                        // only the 2, while false keeps 3 and 5; role 1 is kept in
                                        // neither case.
                                        if(bean.getRole() > 2){
                                            newList.add(bean);
                                        }
                                    }
                                }
                                // Only the kept members are indexed, after filtering, so the sort
                                // below works on the filtered list.
                                for(GroupInfoBean.MemberBean bean : newList){
                                    String sort = FirstLetterUtil.getFirstLetter(bean.getNickname());
                                    bean.setIndex(sort);
                                }

                                // The new list is sorted, not the response data, so list.getData()
                                // keeps its original order.
                                Collections.sort(newList,new GroupMemberIndexComparator());
                                view.showAdminList(newList);
                                view.hideLoading();
                            }
                        },new GroupMemberFilterErrorHandler(this));
        disposables.add(disposable);
    }

    @Override
    public void updateAdmins(String roomId, int type,String userIds) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Map<String,Object> maps = new HashMap<>();
        maps.put("roomId",roomId);
        maps.put("type",type);
        // userIds is sent as a single string; joining several ids is left to the caller.
        maps.put("userIds",userIds);
        Disposable disposable =
                ApiManager.getInstance().getService().updateGroupManage(token,maps)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(response -> {
                            if (isViewAttached()){
                                // Any code other than 1 only hides loading.
                                if(response.getCode() == 1){
                                    view.showAdminEmpty();
                                }
                                view.hideLoading();
                            }
                        },new GroupRoleErrorHandler(this));
        disposables.add(disposable);
    }

}
