package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupPermissionPresenter;
import com.melsato.community.ui.message.chat.contract.GroupPermissionView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Group permission actions keyed by roomKey. None of the ChatRoom error consumers used here call
 * hideLoading.
 */
public class ChatRoomPresenter extends BasePresenter<GroupPermissionView> implements GroupPermissionPresenter {

    @Override
    public void setGroupAdmin(String roomKey, Map<String, Object> params) {
        checkViewAttached();
        Disposable subscribe = ApiManager.getInstance().getService()
                .listRedPacketReceive(roomKey, params)
                .compose(ResponseTransformer2.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {
                    if (isViewAttached()) {
                        view.showPermissions(response);
                    }
                }, new ChatRoomLeaveErrorConsumer(this));
        disposables.add(subscribe);

    }

    @Override
    public void removeMember(String roomKey, Map<String, Object> maps) {
        checkViewAttached();
        Disposable subscribe = ApiManager.getInstance().getService()
                .setRedPacketReceive(roomKey, maps)
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {
                    if (isViewAttached()) {
                        if (response.getCode() == 1) {
                            view.onPermissionError();
                        }
                    }
                }, new ChatRoomErrorConsumer(this));
        disposables.add(subscribe);

    }

    @Override
    public void banMember(String roomKey, Map<String,Object> maps) {
        checkViewAttached();
        Disposable subscribe = ApiManager.getInstance().getService()
                .operateRedPacketReceive(roomKey, maps)
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {
                    if (isViewAttached()) {
                        if (response.getCode() == 1) {
                            view.onPermissionSaved();
                        }
                    }
                }, new ChatRoomNoticeErrorConsumer(this));
        disposables.add(subscribe);

    }
}
