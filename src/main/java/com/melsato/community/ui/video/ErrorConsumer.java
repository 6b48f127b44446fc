/*
 * Forwards a request failure to the presenter's view as an error code and message, casting the
 * throwable to ApiException, and drops it when no view is attached.
 */
package com.melsato.community.ui.video;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {

   final VideoPresenter presenter;

   ErrorConsumer(VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(Throwable throwable) {
      ApiException e = (ApiException) throwable;
      if (presenter.isViewAttached()) {
         presenter.view.showError(e.getCode(), e.getErrorMessage());
      }
   }

}
