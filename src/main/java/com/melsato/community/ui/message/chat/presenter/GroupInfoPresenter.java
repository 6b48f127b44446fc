package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupInfoView;

import f.a.b.b_2;

import java.util.HashMap;
import java.util.Map;

public class GroupInfoPresenter extends BasePresenter<GroupInfoView> implements com.melsato.community.ui.message.chat.contract.GroupInfoPresenter {

    @Override
    public void saveGroupName(String token, String groupId) {
        checkViewAttached();
        Map<String,Object> maps = new HashMap<>();
        maps.put("roomId",groupId);
        b_2 disposable =
        ApiManager.getInstance().getService().getGroupInfo(token,maps)
                .a(ResponseTransformer2.<GroupInfoBean>handleResult())
                .a(RxSchedulers.applySchedulers())
                .a(bean -> {
                    if(isViewAttached()){
                        view.showGroupInfo(bean);
                    }
                },new GroupInfoErrorHandler(this));
        disposables.b(disposable);
    }

    @Override
    public void saveGroupNotice(String token, Map<String, Object> map) {
        checkViewAttached();
        if (isViewAttached()){
            view.detachView();
        }
        b_2 disposable =
                ApiManager.getInstance().getService().updateGroupInfo(token,map)
                        .a(RxSchedulers.applySchedulers())
                        .a(response -> {
                            if (isViewAttached()){
                                if (response.getCode() == 1){
                                    view.showUpdateResult(response.getData());
                                }
                                view.hideLoading();
                            }
                        },new ChatRecordErrorHandler(this));
        disposables.b(disposable);
    }

}
