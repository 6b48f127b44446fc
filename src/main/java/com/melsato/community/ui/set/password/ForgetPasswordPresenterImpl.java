/*
 * Runs the forgot-password requests through UploadManager's service and reports back to
 * ForgetPasswordView. Each request checks that the view is attached and shows loading. It then
 * passes the response through ResponseTransformer.handleResult and the scheduler provider and
 * hands results to a helper: SendSmsObserver, CheckSmsObserver, or the SetPasswordSuccessConsumer
 * and PasswordErrorConsumer pair. Every subscription ends up in disposables, which detachView
 * clears through unsubscribe.
 */
package com.melsato.community.ui.set.password;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

public class ForgetPasswordPresenterImpl extends BasePresenter<ForgetPasswordView>
		implements ForgetPasswordPresenter {

	public ForgetPasswordPresenterImpl() {

	}

	@Override public void sendSmsCode(String sign) {
		checkViewAttached();
		if (isViewAttached()) {
			view.showLoading();
		}
		// SendSmsObserver.onSubscribe ignores its Disposable, so the doOnSubscribe registration
		// below is what lets detachView cancel this request.
		UploadManager.getInstance()
				.getService()
				.sendSms(sign)
				.compose(ResponseTransformer.handleResult())
				.compose(schedulerProvider.applySchedulers())
				.doFinally(() -> {
					// This runs from doFinally, so loading is hidden on completion, error or
					// disposal; the observer also hides it on completion and error.
					if (isViewAttached()) {
						view.hideLoading();
					}
				})
				.doOnSubscribe(d -> disposables.add(d))
				.subscribe((io.reactivex.Observer) new SendSmsObserver(this));
	}

	@Override public void setLoginCode(String sign) {
		checkViewAttached();
		if (isViewAttached()) {
			view.showLoading();
		}

		Disposable disposable = UploadManager.getInstance()
				.getService()
				.setPassword(sign)
				.compose(ResponseTransformer.handleResult())
				.compose(schedulerProvider.applySchedulers())
				.subscribe(new SetPasswordSuccessConsumer(this),
						new PasswordErrorConsumer(this)
				);
		// This request keeps its returned handle in disposables. sendSmsCode and checkSmsCode
		// add theirs on subscribe.
		disposables.add(disposable);
	}

	@Override public void checkSmsCode(String sign) {
		checkViewAttached();
		if (isViewAttached()) {
			view.showLoading();
		}

		// CheckSmsObserver also ignores onSubscribe, so cancelling this request also relies on
		// doOnSubscribe.
		UploadManager.getInstance()
				.getService()
				.checkSms(sign)
				.compose(ResponseTransformer.handleResult())
				.compose(schedulerProvider.applySchedulers())
				.doFinally(() -> {
					if (isViewAttached()) {
						view.hideLoading();
					}
				})
				.doOnSubscribe(d -> disposables.add(d))
				.subscribe((io.reactivex.Observer) new CheckSmsObserver(this));
	}

	/**
	 * The screen is gone: its pending requests are disposed with the view.
	 */
	@Override public void detachView() {
		super.detachView();
		unsubscribe();
	}

}
