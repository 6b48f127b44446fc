/*
 * Sends the signed pay-code body to the service's setPayCode endpoint, showing loading first when
 * a view is attached. Results pass through ResponseTransformer.handleResult, are delivered on the
 * main thread, and reach the view through a PayPasswordSubscriber.
 */
package com.melsato.community.ui.set.pay;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

public class PayPasswordPresenterImpl extends BasePresenter<PayPasswordView>
        implements PayPasswordPresenter {

    @Override
    public void savePayPassword(String jsonBody) {
        if (isViewAttached()) {
            view.showLoading();
        }

        UploadManager.getInstance()
                .getService()
                .setPayCode(jsonBody)
                .compose(ResponseTransformer.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                })
                .subscribe((Observer) new PayPasswordSubscriber(this));
    }
}
