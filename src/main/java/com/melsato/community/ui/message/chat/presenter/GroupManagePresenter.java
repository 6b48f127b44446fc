/*
 * Sends group management switches. All three setters post the caller's parameter map with the
 * caller's token to the same updateGroupManage endpoint, so what each one changes depends only on
 * that map. They differ in which view method runs on code 1 and which error consumer handles
 * failures. None shows loading, and each adds its subscription to the inherited disposables.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.ui.message.chat.contract.GroupManageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GroupManagePresenter extends BasePresenter<GroupManageView> implements com.melsato.community.ui.message.chat.contract.GroupManagePresenter {
    @Override
    public void setMute(String token, Map<String, Object> paramsMap) {
        checkViewAttached();
        Disposable disposable = ApiManager.getInstance().getService().updateGroupManage(token, paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanResponse -> {
                    // Only code 1 reaches the view; other codes give no feedback, and failures go
                    // to the consumer below.
                    if (isViewAttached() && booleanResponse.getCode() == 1) {
                        view.showVerifySuccess();
                    }
                }, new MuteErrorConsumer(this));
        disposables.add(disposable);

    }

    @Override
    public void setTop(String token, Map<String, Object> paramsMap) {
        checkViewAttached();
        // Same endpoint as setMute; only the map decides what changes.
        Disposable disposable = ApiManager.getInstance().getService().updateGroupManage(token, paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanResponse -> {
                    if (isViewAttached() && booleanResponse.getCode() == 1) {
                        view.showTopSuccess();
                    }
                }, new KickErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void setVerify(String token, Map<String, Object> paramsMap) {
        checkViewAttached();
        Disposable disposable = ApiManager.getInstance().getService().updateGroupManage(token, paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanResponse -> {
                    if (isViewAttached() && booleanResponse.getCode() == 1) {
                        view.showMuteSuccess();
                    }
                }, new AdminErrorConsumer(this));
        disposables.add(disposable);
    }
}
