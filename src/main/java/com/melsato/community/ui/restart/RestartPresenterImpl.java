package com.melsato.community.ui.restart;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

public class RestartPresenterImpl extends BasePresenter<RestartView> implements RestartPresenter{
  /**
   * The outcome goes to the success and error consumers, and each checks that the view is still
   * attached.
   */
  @Override public void login(String sign) {
    checkViewAttached();
    f.a.b.b_2 d = UploadManager.getInstance().getService()
            .i(sign)
            .a(ResponseTransformer.handleResult())
            .a(b.a())
            .a(new TokenSuccessConsumer(this), new TokenErrorConsumer(this));

    disposables.b(d);
  }
}
