/*
 * Runs the card screen's two network calls through RxJava. Each call fetches from the shared
 * UploadManager service and unwraps the response with ResponseTransformer. It then applies the
 * scheduler provider's threads and subscribes. The resulting Disposable is kept in the inherited
 * disposables set. loadUserInfo shows loading first and uses UserInfoConsumer and ErrorConsumer,
 * which both test isViewAttached. loadQrCode uses inline consumers.
 */
package com.melsato.community.ui.mine.card;

import android.annotation.SuppressLint;

import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.Mine;
import com.melsato.community.entity.MyCardEntity;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MyCardPresenterImpl extends BasePresenter<MyCardView> implements MyCardPresenter {

    @SuppressLint("CheckResult")
    @Override
    public void loadQrCode(String url) {
        // The explicit type argument to handleResult makes the unwrapped value a MyCardEntity,
        // which the success consumer then passes to showCardInfo.
        Disposable disposable = UploadManager.getInstance().getService().getMyCard(url)
                .compose(ResponseTransformer.<MyCardEntity>handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<MyCardEntity>() {
                    @Override
                    public void accept(MyCardEntity entity) {
                        view.showCardInfo(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // The failure is read as an ApiException for its code and message.
                        ApiException exception = (ApiException) t;
                        view.showError(exception.getCode(), exception.getErrorMessage());
                    }
                });

        // The subscription is kept in the inherited set rather than dropped.
        disposables.add(disposable);
    }

    @Override
    public void loadUserInfo(String url) {
        // Runs before the view is touched, ahead of showLoading below.
        checkViewAttached();

        if (isViewAttached()) view.showLoading();

        // Uses the signed string built in MyCardActivity.requestUserInfo as the request argument.
        Disposable disposable = UploadManager.getInstance().getService().getUserInfo(url)
                .compose(ResponseTransformer.<Mine>handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new UserInfoConsumer(this), new ErrorConsumer(this));

        // Stored like loadQrCode's subscription.
        disposables.add(disposable);
    }
}
