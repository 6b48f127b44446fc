/*
 * Serves the group info screen. loadGroupInfo fetches a group's details by id and shows them
 * without any loading indicator, errors going to GroupInfoErrorHandler. joinGroup sends a join
 * request with loading shown, passes the returned data to the view on success and hides loading,
 * while ChatRecordErrorHandler handles failures. Both drop results that arrive after the view has
 * detached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupInfoView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GroupInfoPresenter extends BasePresenter<GroupInfoView> implements com.melsato.community.ui.message.chat.contract.GroupInfoPresenter {

    @Override
    public void loadGroupInfo(String token, String groupId) {
        checkViewAttached();
        Map<String,Object> maps = new HashMap<>();
        // groupId is sent to the service as the roomId.
        maps.put("roomId",groupId);
        Disposable disposable =
        ApiManager.getInstance().getService().getGroupInfo(token,maps)
                .compose(ResponseTransformer2.<GroupInfoBean>handleResult())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(bean -> {
                    if(isViewAttached()){
                        view.showGroupInfo(bean);
                    }
                },new GroupInfoErrorHandler(this));
        disposables.add(disposable);
    }

    @Override
    public void joinGroup(String token, Map<String, Object> map) {
        checkViewAttached();
        if (isViewAttached()){
            view.showLoading();
        }
        // joinRoom is not passed through handleResult, so the raw response reaches the subscriber
        // and its code is checked there.
        Disposable disposable =
                ApiManager.getInstance().getService().joinRoom(token,map)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(response -> {
                            if (isViewAttached()){
                                // Only code 1 updates the view; any other code just hides loading
                                // and shows no error.
                                if (response.getCode() == 1){
                                    view.showUpdateResult(response.getData());
                                }
                                view.hideLoading();
                            }
                        },new ChatRecordErrorHandler(this));
        disposables.add(disposable);
    }

}
