/*
 * Reads and changes chat settings for ChatSetView and sends one signed get request.
 * updateChatSetting and loadChatSetting show loading first and end it on every outcome while the
 * view is attached. followUser uses UploadManager's service with ResponseTransformer, not
 * ApiManager with ResponseTransformer2. Errors go to ChatSetErrorConsumer, ChatOptionErrorConsumer
 * and ChatInfoErrorConsumer respectively.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.ChatSetView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ChatSetPresenter extends BasePresenter<ChatSetView> implements com.melsato.community.ui.message.chat.contract.ChatSetPresenter {

    /**
     * key is passed where the other calls pass a token. On code 1 the state argument is echoed
     * back, so state 1 leads to showSwitchState(1) only after the server replies with code 1.
     */
    @Override
    public void updateChatSetting(String key, int state, Map<String, Object> params) {
        checkViewAttached();
        if (isViewAttached())
            view.showLoading();
        Disposable subscribe = ApiManager.getInstance().getService()
                .updateChatSetting(key, params)
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {

                    // Here the code is checked before attachment, but each branch still tests
                    // isViewAttached before any view call.
                    if (response.getCode() == 1) {
                        if (isViewAttached()) {
                            view.showSwitchState(state);
                            view.hideLoading();
                        }
                    } else if (isViewAttached()) {
                        view.showError(response.getCode(), response.getMsg());
                        view.hideLoading();
                    }
                }, new ChatSetErrorConsumer(this));
        disposables.add(subscribe);

    }

    /**
     * sign is the whole argument given to get(). Success goes to ChatStringConsumer, which ignores
     * the string, and this method calls no showLoading.
     */
    @Override
    public void followUser(String sign) {
        checkViewAttached();
        Disposable subscribe = UploadManager.getInstance().getService()
                .get(sign)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new ChatStringConsumer(this), new ChatOptionErrorConsumer(this));
        disposables.add(subscribe);
    }

    @Override
    public void loadChatSetting(String token, Map<String, Object> params) {
        checkViewAttached();
        if (isViewAttached())
            view.showLoading();
        // ResponseTransformer2 unwraps the reply, so showChatSetting gets the result directly.
        Disposable subscribe = ApiManager.getInstance().getService()
                .getChatSetting(token, params)
                .compose(ResponseTransformer2.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe((response) -> {
                    if (isViewAttached()) {
                        view.showChatSetting(response);
                        view.hideLoading();
                    }
                }, new ChatInfoErrorConsumer(this));
        disposables.add(subscribe);
    }
}
