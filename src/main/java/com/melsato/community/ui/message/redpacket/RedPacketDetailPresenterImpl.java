/*
 * Loads the details of one red packet by id and passes them to the view. The request carries the
 * id and a type string derived from fromRecord; it is unwrapped by ResponseTransformer2, switched
 * by schedulerProvider and kept in disposables. Success and failure both end with hideLoading, and
 * both are dropped when the view has detached.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer2;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RedPacketDetailPresenterImpl extends BasePresenter<RedPacketDetailView>
        implements RedPacketDetailPresenter {

    @Override
    public void loadRedPacketDetail(String token, long redPacketId, boolean fromRecord) {
        checkViewAttached();

        if (isViewAttached()) {
            this.view.showLoading();
        }

        // ▲ type只能是0或者1
       String type = fromRecord ? "0" : "1";

        Map<String, Object> params = new HashMap<>();
        params.put("id", redPacketId);
        params.put("type", type);

        Disposable disposable = ApiManager.getInstance().getService()
                .getRedPacketDetail(token, params)
                .compose(ResponseTransformer2.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(redpacketDetail -> {
                    if (isViewAttached()) {
                        view.showRedPacketDetail(redpacketDetail);
                        view.hideLoading();
                    }

                }, e -> {
                    // The cast requires the error to be an ApiException so its code and message
                    // can reach showError.
                    ApiException apiException = (ApiException) e;
                    if (isViewAttached()) {
                        view.showError(apiException.getCode(), apiException.getErrorMessage()); //错误提示：网络错误或者请求出错
                        view.hideLoading();
                    }
                });
        disposables.add(disposable);
    }
}
