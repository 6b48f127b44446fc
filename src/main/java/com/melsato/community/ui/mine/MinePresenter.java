/*
 * Fetches the user's profile and checks real-name eligibility through the API service, and sends
 * results to the attached MineViewContract. loadUserInfo hands its results to
 * UserInfoSuccessConsumer and UserInfoErrorConsumer. checkAuth handles its results inline and also
 * shows and hides the loading dialog. Each subscription is added to disposables.
 */
package com.melsato.community.ui.mine;

import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class MinePresenter extends BasePresenter<MineViewContract> implements MinePresenterContract {
    @Override
    public void loadUserInfo(String sign) {
        checkViewAttached();
        // The caller has already built and signed the request. The response passes through
        // ResponseTransformer.handleResult and schedulerProvider before reaching the two
        // consumers.
        Disposable disposable = UploadManager.getInstance().getService().getUserInfo(sign)
                .compose(ResponseTransformer.handleResult()).compose(schedulerProvider.applySchedulers())
                .subscribe(
                        new UserInfoSuccessConsumer(this),
                        new UserInfoErrorConsumer(this)
                );

        disposables.add(disposable);
    }

    /**
     * 判断是否能实名认证
     */
    @Override
    public void checkAuth(String token, String user_id) {
        checkViewAttached();
        // Signs func checking with token and user_id, the same way MineFragment signs user_info.
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("checking");
        builder.put("token", token);
        builder.put("user_id", user_id);
        String sign = builder.sign();
        // On MineFragment, showLoading shows the loading dialog. Both handlers below dismiss it
        // through hideLoading.
        if (isViewAttached()) {
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService().checking(sign)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(bean -> {
                    if (isViewAttached()) {
                        view.showRealPersonCheck(bean);
                        view.hideLoading();
                    }
                }, e -> {
                    // The failure is cast to ApiException so its code and message can be shown.
                    ApiException exception = (ApiException) e;
                    if (isViewAttached()) {
                        view.showError(exception.getCode(), exception.getErrorMessage());
                        view.hideLoading();
                    }
                });
        disposables.add(disposable);
    }
}
