package com.melsato.community.ui.set.password;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import f.a.b.b_2;

/**
 * Runs the three forgot-password requests. Send and check report to observer classes, while
 * setLoginCode reports to a success and an error callback.
 */
public class ForgetPasswordPresenterImpl extends BasePresenter<ForgetPasswordView>
		implements ForgetPasswordPresenter {

	public ForgetPasswordPresenterImpl() {

	}

	@Override public void sendSmsCode(String sign) {
		checkViewAttached();
		if (isViewAttached()) {
			view.detachView();
		}
		// The lambda below touches the view only while it is attached. The observers may hide
		// loading again.
		UploadManager.getInstance()
				.getService()
				.sendSms(sign)
				.a(ResponseTransformer.handleResult())
				.a(service.a())
				.a(() -> {
					if (isViewAttached()) {
						view.hideLoading();
					}
				})
				.a((f.a.n) new SendSmsObserver(this));
	}

	@Override public void setLoginCode(String sign) {
		checkViewAttached();
		if (isViewAttached()) {
			view.detachView();
		}

		b_2 disposable = UploadManager.getInstance()
				.getService()
				.setPassword(sign)
				.a(ResponseTransformer.handleResult())
				.a(service.a())
				.a(new SetPasswordSuccessConsumer(this),
						new PasswordErrorConsumer(this)
				);
		// Only this request keeps its returned handle in disposables. sendSmsCode and checkSmsCode
		// keep none.
		disposables.b(disposable);
	}

	/**
	 * Success leads to submitNewPassword, which calls setLoginCode on this presenter.
	 */
	@Override public void checkSmsCode(String sign) {
		checkViewAttached();
		if (isViewAttached()) {
			view.detachView();
		}

		UploadManager.getInstance()
				.getService()
				.checkSms(sign)
				.a(ResponseTransformer.handleResult())
				.a(service.a())
				.a(() -> {
					if (isViewAttached()) {
						view.hideLoading();
					}
				})
				.a((f.a.n) new CheckSmsObserver(this));
	}

}
