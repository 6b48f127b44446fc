/*
 * Sends the circle list and circle join requests through the shared service and unwraps each
 * response with ResponseTransformer. It applies the scheduler provider's threading and routes
 * results to the four consumer classes. Both methods call checkViewAttached first and add their
 * subscription to disposables, which BasePresenter holds.
 */
package com.melsato.community.ui.circle_type.fragment;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.CircleType;
import com.melsato.community.http.response.ResponseTransformer;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class TypeChildPresenterImpl extends BasePresenter<TypeChildView> implements TypeChildPresenter {

    @Override
    public void getCircleTypes(String params) {
        checkViewAttached();

        // handleResult turns the raw response into the List<CircleType> the list consumers take;
        // applySchedulers comes after it, so the consumers run on the threads that provider
        // chooses.
        Disposable disposable = UploadManager.getInstance().getService()
                .circleList(params)
                .compose(ResponseTransformer.<List<CircleType>>handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new ListSuccessConsumer(this), new ListErrorConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void joinCircle(String params) {
        checkViewAttached();

        Disposable disposable = UploadManager.getInstance().getService()
                .circleJoin(params)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new JoinSuccessConsumer(this), new JoinErrorConsumer(this));
        disposables.add(disposable);
    }
}
