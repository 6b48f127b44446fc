/*
 * Fetches user details. fetchUserDetail sends a signed request string through the shared API
 * service, unwraps the response and applies the scheduler setup. It then routes the user or the
 * error to the two consumer classes.
 */
package com.melsato.community.ui.user.information;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

public class UserInformationPresenterImpl extends BasePresenter<UserInformationView> implements UserInformationPresenter {

    public void fetchUserDetail(String request) {
        checkViewAttached();
        io.reactivex.disposables.Disposable disposable = UploadManager.getInstance().getService().getUserDetail(request)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new UserInfoSuccessConsumer(this),
                        new UserInfoErrorConsumer(this));

        // The subscription is kept in the shared disposables collection rather than dropped.
        disposables.add(disposable);
    }
}
