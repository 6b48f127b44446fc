package com.melsato.community.ui.set.password;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import f.a.b.b_2;

public class SetPasswordPresenterImpl extends BasePresenter<SetPasswordView>
		implements SetPasswordPresenter {

	public SetPasswordPresenterImpl() {

	}

	/**
	 * Both set and edit requests reach the same setPassword service call. The returned handle is
	 * kept in disposables.
	 */
	@Override public void setPassword(String sign) {
		checkViewAttached();
		if (isViewAttached()) {
			view.detachView();
		}

		b_2 disposable = UploadManager.getInstance()
				.getService()
				.setPassword(sign)
				.a(ResponseTransformer.handleResult())
				.a(service.a())
				.a(new SetPasswordSuccessConsumer2(this),
						new SetPasswordErrorConsumer(this)
				);
		disposables.b(disposable);
	}
}
