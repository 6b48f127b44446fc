/*
 * Sends a signed password request through UploadManager's service for either password screen.
 * Success goes to SetPasswordSuccessConsumer2 and failure to SetPasswordErrorConsumer. The
 * subscription handle is kept in disposables.
 */
package com.melsato.community.ui.set.password;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class SetPasswordPresenterImpl extends BasePresenter<SetPasswordView>
		implements SetPasswordPresenter {

	public SetPasswordPresenterImpl() {

	}

	@Override public void setPassword(String sign) {
		checkViewAttached();
		if (isViewAttached()) {
			view.showLoading();
		}

		Disposable disposable = UploadManager.getInstance()
				.getService()
				.setPassword(sign)
				.compose(ResponseTransformer.handleResult())
				.compose(schedulerProvider.applySchedulers())
				.subscribe(new SetPasswordSuccessConsumer2(this),
						new SetPasswordErrorConsumer(this)
				);
		disposables.add(disposable);
	}
}
