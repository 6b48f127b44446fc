/*
 * Carries out the single red packet screen's requests. loadBalance sends a signed user_info call
 * through UploadManager and shows the gold field as the balance. sendRedPacket builds a parameter
 * map with count 1 and the hashed pay password and posts it through ApiManager. Each request is
 * unwrapped by a response transformer, switched by schedulerProvider and kept in disposables, and
 * its outcome reaches the view only while the view is attached.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.utils.Md5Utils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 发送红包的具体实现
 */
public class RedPacketSendPresenterImpl extends BasePresenter<RedPacketSendView>
        implements RedPacketSendPresenter {

    @Override
    public void loadBalance(String token) {
        // No showLoading is called before this request, though both callbacks call hideLoading.
        checkViewAttached();

        // Only the string from sign() is passed to getUserInfo, built from func user_info and the
        // token.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("user_info");
        builder.put("token", token);
        String sign = builder.sign();

        Disposable disposable = UploadManager.getInstance().getService()
                .getUserInfo(sign)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        view.showBalance(Double.valueOf(result.gold));
                        view.hideLoading();
                    }

                }, e -> {
                    // The cast requires the error to be an ApiException carrying the code and
                    // message for showError.
                    ApiException apiException = (ApiException) e;
                    if (isViewAttached()) {
                        view.showError(apiException.getCode(), apiException.getErrorMessage()); //错误提示：网络错误或者请求出错
                        view.hideLoading();
                    }

                });

        disposables.add(disposable);
    }

    @Override
    public void sendRedPacket(String token, double money, int type, long userId, String receivername, long toUserId, int payType, String bankCardId, String payPassword, String greetings) {
        checkViewAttached();

        if (isViewAttached()) {
            view.showLoading();
        }

        Map<String, Object> params = new HashMap<>();
        // count is always 1, and no roomId is sent, unlike the group screen's single-receiver
        // send.
        params.put("count", 1);
        params.put("money", money);
        // Only the MD5 digest from Md5Utils.md5 goes into the map.
        params.put("payPassword", Md5Utils.md5(payPassword));
        params.put("payType", payType);
        params.put("type", type);
        params.put("userId", userId);
        params.put("bankCardId", bankCardId);
        params.put("toUserId", toUserId);
        params.put("userNickname", receivername);
        params.put("greetings", greetings);

        Disposable disposable = ApiManager.getInstance().getService()
                .sendRedPacket(token, params)
                .compose(ResponseTransformer2.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(response -> {
                    if (isViewAttached()) {
                        view.onSendSuccess();
                        view.hideLoading();
                    }
                }, e -> {
                    ApiException apiException = (ApiException) e;
                    if (isViewAttached()) {
                        view.showError(apiException.getCode(), apiException.getErrorMessage()); //错误提示：网络错误或者请求出错
                        view.hideLoading();
                    }
                });
        disposables.add(disposable);
    }

}
