/*
 * Sends each launch request through the shared API service, unwraps the response with
 * ResponseTransformer, applies the scheduler provider's threading and hands results to small
 * consumer classes. Those consumers forward to the view only while it is attached. Every
 * subscription is added to disposables, so it can be disposed along with the presenter's other
 * subscriptions.
 */
package com.melsato.community.ui.launch;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class LaunchPresenterImpl extends BasePresenter<LaunchView>
        implements LaunchPresenter {
   @Override public void guestLogin(String str) {
      // Each request first calls the base presenter's checkViewAttached.
      checkViewAttached();

      Disposable launcherAndToken =
              UploadManager.getInstance().getService().getToken(str)
                      .compose(ResponseTransformer.handleResult())
                      .compose(schedulerProvider.applySchedulers())
                      .subscribe(new GuestTokenConsumer(this),
                              new GuestErrorConsumer(this));
      disposables.add(launcherAndToken);
   }

   @Override
   public void fetchLauncher(String str) {
      checkViewAttached();

      Disposable launcherAndToken =
              UploadManager.getInstance().getService().getLauncher(str)
                      .compose(ResponseTransformer.handleResult())
                      .compose(schedulerProvider.applySchedulers())
                      .subscribe(new LauncherSuccessConsumer(this),
                              new LauncherErrorConsumer(this));
      disposables.add(launcherAndToken);
   }

   @Override public void fetchWatchLimit(String str) {
      checkViewAttached();

      // Calls the same getToken endpoint as guestLogin. It differs only in the signed string it
      // receives, built with watch_limit and the token, and in the consumers that take the result.
      Disposable launcherAndToken =
              UploadManager.getInstance().getService().getToken(str)
                      .compose(ResponseTransformer.handleResult())
                      .compose(schedulerProvider.applySchedulers())
                      .subscribe(new WatchLimitConsumer(this),
                              new WatchLimitErrorConsumer(this));
      disposables.add(launcherAndToken);
   }


}
