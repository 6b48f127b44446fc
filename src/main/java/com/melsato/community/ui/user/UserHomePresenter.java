/*
 * Loads and refreshes user data for the user home screen through UploadManager's service. Each
 * method first checks that a view is attached. It then builds the request, applies
 * ResponseTransformer.handleResult and the scheduler provider's schedulers, and subscribes a
 * success and error consumer pair. The resulting Disposable goes into the inherited disposables
 * collection. The consumers hold this presenter and read its view only while isViewAttached is
 * true.
 */
package com.melsato.community.ui.user;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

public class UserHomePresenter extends BasePresenter<UserHomeView> implements UserPresenterContract {

  @Override
  public void loadUser(String phone) {
    checkViewAttached();
    // The service's get call with the phone yields a String, which MessageConsumer shows as a
    // message and MessageErrorConsumer reports on failure.
    final io.reactivex.disposables.Disposable d = UploadManager.getInstance()
        .getService()
        .get(phone)
        .compose(ResponseTransformer.handleResult())
        .compose(schedulerProvider.applySchedulers())
        .subscribe(new MessageConsumer(UserHomePresenter.this),
            new MessageErrorConsumer(UserHomePresenter.this));
    disposables.add(d);
  }

  @Override
  public void loadUserDetail(String user_id) {
    checkViewAttached();
    // UserDetailConsumer passes the fetched User to showUser.
    final io.reactivex.disposables.Disposable d = UploadManager.getInstance()
        .getService()
        .getUserDetail(user_id)
        .compose(ResponseTransformer.handleResult())
        .compose(schedulerProvider.applySchedulers())
        .subscribe(new UserDetailConsumer(UserHomePresenter.this),
            new UserDetailErrorConsumer(UserHomePresenter.this));
    disposables.add(d);
  }

  @Override
  public void updateUser(String param) {
    checkViewAttached();
    // This calls the same getUserDetail endpoint as loadUserDetail; only the consumers differ,
    // sending the result to showUpdatedUser instead of showUser.
    final io.reactivex.disposables.Disposable d = UploadManager.getInstance()
        .getService()
        .getUserDetail(param)
        .compose(ResponseTransformer.handleResult())
        .compose(schedulerProvider.applySchedulers())
        .subscribe(new UserUpdateConsumer(UserHomePresenter.this),
            new UserUpdateErrorConsumer(UserHomePresenter.this));
    disposables.add(d);
  }
}
