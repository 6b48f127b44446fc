package com.melsato.community.ui.set.pay;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import f.a.n;

public class PayPasswordPresenterImpl extends BasePresenter<PayPasswordView>
        implements PayPasswordPresenter {

    @Override
    public void savePayPassword(String jsonBody) {
        if (isViewAttached()) {
            view.detachView();
        }

        // The result is handled by PayPasswordSubscriber, which reports success to the view.
        UploadManager.getInstance()
                .getService()
                .setPayCode(jsonBody)
                .a(ResponseTransformer.handleResult())
                .a(b.a())
                .a(() -> {
                    // Guarded because this may run after the screen is gone; the subscriber also
                    // hides loading.
                    if (isViewAttached()) {
                        view.hideLoading();
                    }
                })
                .a((n) new PayPasswordSubscriber(this));
    }
}
