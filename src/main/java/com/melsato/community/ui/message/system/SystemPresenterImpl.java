/*
 * Fetches system notices. It shows loading, calls getSystemNotice with the parameter string,
 * unwraps the response through ResponseTransformer and applies the scheduler provider's
 * schedulers. It then routes the list to MessagesConsumer and any error to ErrorConsumer.
 */
package com.melsato.community.ui.message.system;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

public class SystemPresenterImpl extends BasePresenter<SystemView> implements SystemPresenter {

    @Override
    public void fetchMessages(String param) {
        checkViewAttached();
        if (this.isViewAttached()) this.view.showLoading();
        io.reactivex.disposables.Disposable disposable = UploadManager.getInstance().getService()
                .getSystemNotice(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new MessagesConsumer(this),
                        new ErrorConsumer(this));
        // The subscription is kept in the presenter's disposables collection.
        this.disposables.add(disposable);
    }
}
