/*
 * Sends the signed login request through the upload service and unwraps the response. The token or
 * error is delivered on the main thread to the two consumer classes.
 */
package com.melsato.community.ui.restart;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;


public class RestartPresenterImpl extends BasePresenter<RestartView> implements RestartPresenter{
  @Override public void login(String sign) {
    checkViewAttached();
    io.reactivex.disposables.Disposable d = UploadManager.getInstance().getService()
            .login(sign)
            .compose(ResponseTransformer.handleResult())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new TokenSuccessConsumer(this), new TokenErrorConsumer(this));

    // Adding the subscription to the presenter's disposables lets it be disposed together with the
    // others.
    disposables.add(d);
  }
}
