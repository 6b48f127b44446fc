/*
 * Loads like notices: after checking the view it shows loading, sends the signed parameters to the
 * service's like list call, unwraps and schedules the response, and routes the list or the error
 * to consumers that update the view and hide loading.
 */
package com.melsato.community.ui.message.like;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class LikePresenterImpl extends BasePresenter<LikeView> implements LikePresenter {

    @Override
    public void loadLikes(String params) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Disposable disposable = UploadManager.getInstance().getService().getLikeList(params)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new LikeListSuccessConsumer(this), new LikeErrorConsumer(this));
        disposables.add(disposable);
    }
}
