package com.melsato.community.ui.launch;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import f.a.b.b_2;

/**
 * guestLogin and fetchWatchLimit call the same getToken service method; only the signed func
 * inside str tells them apart.
 */
public class LaunchPresenterImpl extends BasePresenter<LaunchView>
        implements LaunchPresenter {
   @Override public void guestLogin(String str) {
      checkViewAttached();

      // Success and error each go to their own consumer, which ignores results once the view has
      // detached.
      b_2 launcherAndToken =
              UploadManager.getInstance().getService().getToken(str)
                      .a(ResponseTransformer.handleResult())
                      .a(schedulerProvider.applySchedulers())
                      .a(new GuestTokenConsumer(this),
                              new GuestErrorConsumer(this));
      // The subscription is kept in disposables along with the presenter's other requests.
      disposables.b(launcherAndToken);
   }

   @Override
   public void fetchLauncher(String str) {
      checkViewAttached();

      b_2 launcherAndToken =
              UploadManager.getInstance().getService().getLauncher(str)
                      .a(ResponseTransformer.handleResult())
                      .a(schedulerProvider.applySchedulers())
                      .a(new LauncherSuccessConsumer(this),
                              new LauncherErrorConsumer(this));
      disposables.b(launcherAndToken);
   }

   @Override public void fetchWatchLimit(String str) {
      checkViewAttached();

      b_2 launcherAndToken =
              UploadManager.getInstance().getService().getToken(str)
                      .a(ResponseTransformer.handleResult())
                      .a(schedulerProvider.applySchedulers())
                      .a(new WatchLimitConsumer(this),
                              new WatchLimitErrorConsumer(this));
      disposables.b(launcherAndToken);
   }


}
