package com.melsato.community.ui.message.redpacket;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer2;

import f.a.b.b_2;

import java.util.HashMap;
import java.util.Map;

public class RedPacketRecordPresenterImpl extends BasePresenter<RedPacketRecordView>
        implements RedPacketRecordPresenter {
    @Override
    public void loadSentRecords(String token, int pageNum, String year) {

        checkViewAttached();

        if (isViewAttached()) {
            this.view.detachView();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type", pageNum);
        params.put("year", year);

        b_2 disposable = ApiManager.getInstance().getService()
                .getSentRedPacketRecords(token, params)
                .a(ResponseTransformer2.handleResult())
                .a(schedulerProvider.applySchedulers())
                .a(red_packet -> {
                    if (isViewAttached()) {
                        view.showSentRecords(red_packet);
                        view.hideLoading();
                    }

                }, e -> {
                    ApiException apiException = (ApiException) e;
                    if (isViewAttached()) {
                        view.showError(apiException.getCode(), apiException.getErrorMessage()); //错误提示：网络错误或者请求出错
                        view.hideLoading();
                    }
                });
        disposables.b(disposable);
    }

    @Override
    public void loadReceivedRecords(String token, int pageNum, String year) {
        checkViewAttached();

        if (isViewAttached()) {
            this.view.detachView();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type", pageNum);
        params.put("year", year);

        b_2 disposable = ApiManager.getInstance().getService()
                .getReceivedRedPacketRecords(token, params)
                .a(ResponseTransformer2.handleResult())
                .a(schedulerProvider.applySchedulers())
                .a(red_packet -> {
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
        disposables.b(disposable);
    }
}
