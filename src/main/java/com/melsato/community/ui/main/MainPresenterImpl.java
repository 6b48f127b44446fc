/*
 * Presenter for the main screen that runs three network calls as RxJava chains. Each chain unwraps
 * the server response with a response transformer, applies the provider's schedulers, and is
 * stored in the inherited disposables container. Results and errors reach the view only while it
 * is attached, either through inline lambdas or through the MineLoadConsumer, CheckErrorConsumer
 * and ErrorConsumer classes.
 */
package com.melsato.community.ui.main;

import com.melsato.community.api.ApiManager;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;
import com.melsato.community.http.response.ResponseTransformer2;

import io.reactivex.disposables.Disposable;

public class MainPresenterImpl extends BasePresenter<MainView> implements MainPresenter {

    @Override
    public void checkLogin(String token, String user_id) {
        checkViewAttached();
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("checking");
        builder.put("token", token);
        builder.put("user_id", user_id);
        // sign() produces the JSON string from the function name and parameters; that string is
        // the only argument the checking call receives.
        String json = builder.sign();
        if (isViewAttached()) {
            // Loading is shown before subscribing, and both the success path and the error path
            // hide it again.
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService()
                .checking(json)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(bean -> {
                    if (isViewAttached()) {
                        view.onCheckResult(bean);
                        view.hideLoading();
                    }
                }, (Throwable throwable) -> {
                    ApiException e = (ApiException) throwable;
                    if (isViewAttached()) {
                        view.showError(e.getCode(), e.getErrorMessage());
                        view.hideLoading();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void bindAccount(String phone, String code) {
        checkViewAttached();
        // Unlike the other two calls, this one uses the ApiManager service and
        // ResponseTransformer2 and shows the unwrapped result as a short toast; errors go to
        // ErrorConsumer, which leaves loading untouched.
        Disposable disposable = ApiManager.getInstance().getService()
                .bindDeviceToken(phone, code)
                .compose(ResponseTransformer2.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(UserInfo -> {
                    com.blankj.utilcode.util.ToastUtils.showShort(UserInfo);
                    isViewAttached();
                }, new ErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void fetchMineInfo(String user_id) {
        checkViewAttached();
        // No showLoading happens here, though both MineLoadConsumer and CheckErrorConsumer call
        // hideLoading when they finish.
        Disposable disposable = UploadManager.getInstance().getService()
                .getUserInfo(user_id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new MineLoadConsumer(this), new CheckErrorConsumer(this));
        disposables.add(disposable);
    }
}
