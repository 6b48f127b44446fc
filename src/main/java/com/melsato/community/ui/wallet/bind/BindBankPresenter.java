/*
 * Runs the bank-card binding screen's three server calls: the province list, the city list and the
 * bind itself. Each method fetches from the UploadManager service and passes the stream through
 * ResponseTransformer.handleResult and the inherited scheduler provider. It then hands the result,
 * or the ApiException from a failure, to the BindCardView. Every subscription is added to the
 * inherited disposables. Only the city and bind requests show the loading indicator, and both hide
 * it again on success or on failure.
 */
package com.melsato.community.ui.wallet.bind;

import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class BindBankPresenter extends BasePresenter<BindCardView> implements BindCardPresenter {

    @Override
    public void requestProvinces(String Tip) {
        checkViewAttached();
        Disposable disposable = UploadManager.getInstance().getService().getProvinceList(Tip)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe( res -> {
                    view.showProvinces(res);
                }, (e) -> {
                    // The error is cast to ApiException so that its code and message can be given
                    // to showError; nothing reaches a detached view.
                    ApiException apiException= (ApiException) e;
                    if(isViewAttached()){
                        view.showError(apiException.getCode(),apiException.getErrorMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void requestCities(String Tip) {
        checkViewAttached();
        if(isViewAttached()){
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService().getCityList(Tip)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe( res -> {
                    if(isViewAttached()){
                        view.hideLoading();
                    }
                    view.showCities(res);
                }, (e) -> {
                    ApiException apiException= (ApiException) e;
                    if(isViewAttached()){
                        view.hideLoading();
                        view.showError(apiException.getCode(),apiException.getErrorMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void bindCard(String Tip) {
        checkViewAttached();
        if(isViewAttached()){
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService().bindBankCard(Tip)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe( res -> {
                    if(isViewAttached()){
                        view.hideLoading();
                    }
                    // On success, the new card's bind_card_id from the response moves the view to
                    // its verification step.
                    view.goToVerification(res.getBind_card_id());
                }, (e) -> {
                    ApiException apiException= (ApiException) e;
                    if(isViewAttached()){
                        if(isViewAttached()){
                            view.hideLoading();
                        }
                        view.showError(apiException.getCode(),apiException.getErrorMessage());
                    }
                });
        disposables.add(disposable);
    }
}
