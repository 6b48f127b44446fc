/*
 * Loads a user's red packet records for a year: one method asks for sent records and passes a
 * RedPacketRecordSend to showSentRecords, the other asks for received ones and passes a
 * RedPacketRecord to showReceivedRecords. Both build the same two-entry map from pageNum and year
 * and differ only in endpoint and view callback. Each request shows loading first, is unwrapped by
 * ResponseTransformer2, switched by schedulerProvider and kept in disposables. Results and errors
 * reach the view only while it is attached.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer2;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RedPacketRecordPresenterImpl extends BasePresenter<RedPacketRecordView>
        implements RedPacketRecordPresenter {
    @Override
    public void loadSendRecords(String token, int pageNum, String year) {

        // checkViewAttached runs before showLoading and before the request is built.
        checkViewAttached();

        if (isViewAttached()) {
            this.view.showLoading();
        }

        // The map holds exactly two entries, taken from pageNum and year as passed in.
        Map<String, Object> params = new HashMap<>();
        params.put("type", pageNum);
        params.put("year", year);

        Disposable disposable = ApiManager.getInstance().getService()
                .getSentRedPacketRecords(token, params)
                .compose(ResponseTransformer2.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(red_packet -> {
                    if (isViewAttached()) {
                        view.showSentRecords(red_packet);
                        view.hideLoading();
                    }

                }, e -> {
                    // The cast requires the error to be an ApiException.
                    ApiException apiException = (ApiException) e;
                    if (isViewAttached()) {
                        view.showError(apiException.getCode(), apiException.getErrorMessage()); //错误提示：网络错误或者请求出错
                        view.hideLoading();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void loadReceiveRecords(String token, int pageNum, String year) {
        checkViewAttached();

        if (isViewAttached()) {
            this.view.showLoading();
        }

        // Same parameters as loadSendRecords; only the endpoint and the view callback differ.
        Map<String, Object> params = new HashMap<>();
        params.put("type", pageNum);
        params.put("year", year);

        Disposable disposable = ApiManager.getInstance().getService()
                .getReceivedRedPacketRecords(token, params)
                .compose(ResponseTransformer2.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(red_packet -> {
                    if (isViewAttached()) {
                        view.showReceivedRecords(red_packet);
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
