/*
 * Runs the settings screen's three network requests and routes each result to SettingView. Each
 * method shows loading on an attached view and builds a call on the shared UploadManager service.
 * It passes the call through ResponseTransformer.handleResult and then the scheduler provider, and
 * subscribes success and error handlers that each hide loading. The returned Disposable goes into
 * the inherited disposables collection. The handlers check isViewAttached again because the view
 * can detach while a request is in flight.
 */
package com.melsato.community.ui.set;

import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class SettingPresenterImpl extends BasePresenter<SettingView> implements SettingPresenter {

    @Override
    public void loadSetting(String token) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        // The success and error paths use the separate consumer classes, each holding this
        // presenter for view access.
        Disposable disposable = UploadManager.getInstance().getService().getSettings(token)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new SettingLoadConsumer(this), new SettingLoadErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void logout(String token) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService().getToken(token)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new LogoutConsumer(this), new LogoutErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void checkToken(String token, String user_id) {
        checkViewAttached();
        // The parameters are gathered under the function name "checking", and sign() turns them
        // into the single string that the checking call takes.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("checking");
        builder.put("token", token);
        builder.put("user_id", user_id);
        String params = builder.sign();
        if (isViewAttached()) {
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService().checking(params)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(bean -> {
                    if (isViewAttached()) {
                        view.showCheckResult(bean);
                        view.hideLoading();
                    }
                }, throwable -> {
                    // The cast relies on errors in this stream arriving as ApiException.
                    ApiException exception = (ApiException) throwable;
                    if (isViewAttached()) {
                        view.showError(exception.getCode(), exception.getErrorMessage());
                        view.hideLoading();
                    }
                });
        disposables.add(disposable);
    }
}
