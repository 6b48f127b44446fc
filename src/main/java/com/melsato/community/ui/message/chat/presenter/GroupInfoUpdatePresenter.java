/*
 * Reports a group with the given parameters and, once the report succeeds, asks the view to show
 * its QR code. Loading is shown first and hidden on success, while failures go to
 * ChatMemberRemoveErrorConsumer.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.message.GroupReportSuccess;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupQrPresenter;
import com.melsato.community.ui.message.chat.contract.GroupQrView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GroupInfoUpdatePresenter extends BasePresenter<GroupQrView> implements GroupQrPresenter {
    public GroupInfoUpdatePresenter(){
    }
    @Override
    public void reportGroup(String token, Map<String, Object> map) {
        checkViewAttached();
        if(isViewAttached()){
            view.showLoading();
        }
        Disposable disposable =
                ApiManager.getInstance().getService().reportGroup(token,map)
                        .compose(ResponseTransformer2.<GroupReportSuccess>handleResult())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(v -> {
                            if(isViewAttached()){
                                view.showQrCode();
                                view.hideLoading();
                            }
                        },new ChatMemberRemoveErrorConsumer(this));
        disposables.add(disposable);
    }
}
