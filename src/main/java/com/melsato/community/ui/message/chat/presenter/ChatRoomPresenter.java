/*
 * Runs three requests that report to GroupPermissionView. The list request goes through
 * ResponseTransformer2 and hands its result to showPermissions. The two change requests read the
 * raw code and call the view only when that code is 1. Each subscription joins disposables, and
 * each request sends its failures to its own ChatRoom error consumer.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupPermissionPresenter;
import com.melsato.community.ui.message.chat.contract.GroupPermissionView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Red-packet receiver actions of a group. None of the ChatRoom error consumers used here call
 * hideLoading.
 */
public class ChatRoomPresenter extends BasePresenter<GroupPermissionView> implements GroupPermissionPresenter {

    @Override
    public void listRedPacketReceivers(String token, Map<String, Object> params) {
        checkViewAttached();
        // The transformer unwraps the response, so showPermissions gets the result with no code
        // check here.
        Disposable subscribe = ApiManager.getInstance().getService()
                .listRedPacketReceive(token, params)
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
    public void setRedPacketReceive(String token, Map<String, Object> maps) {
        checkViewAttached();
        // Code 1 calls onPermissionError. Any other code makes no view call at all.
        Disposable subscribe = ApiManager.getInstance().getService()
                .setRedPacketReceive(token, maps)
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
    public void operateRedPacketReceive(String token, Map<String,Object> maps) {
        checkViewAttached();
        // This request has the same shape as setRedPacketReceive, but code 1 calls
        // onPermissionSaved. Other codes make no view call.
        Disposable subscribe = ApiManager.getInstance().getService()
                .operateRedPacketReceive(token, maps)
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
