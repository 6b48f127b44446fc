/*
 * Runs TaskActivity's two network calls, the task list and the receive request, and reports each
 * result to TaskView. Each chain unwraps the response with ResponseTransformer.handleResult,
 * applies the provider's schedulers and is stored in the inherited disposables.
 */
package com.melsato.community.ui.task;

import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.http.response.ResponseTransformer;

import io.reactivex.disposables.Disposable;

/**
 * Both requests follow the same order: showLoading first, then hideLoading on success or error.
 * Each result is checked against isViewAttached before it touches the view.
 */
public class TaskPresenterImpl extends BasePresenter<TaskView>implements TaskPresenter {

    @Override
    public void requestTaskList(String sign) {
        checkViewAttached();
        if (isViewAttached()) {
            // On TaskActivity, showLoading shows the loading dialog, and hideLoading dismisses it
            // in both callbacks.
            view.showLoading();
        }
        Disposable mSubscription = UploadManager.getInstance().getService().taskList(sign)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(taskListBean -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                        view.showTaskList(taskListBean);
                    }
                },throwable -> {
                    // This consumer expects an ApiException; the cast throws for any other
                    // Throwable type.
                    ApiException mException = (ApiException) throwable;
                    if (isViewAttached()) {
                        view.hideLoading();
                        view.showError(mException.getCode(), mException.getErrorMessage());
                    }
                });
        disposables.add(mSubscription);
    }

    @Override
    public void requestDayTaskRecords(String sign) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        // One endpoint serves both taskReceive and bonusReceive; the caller's signed request picks
        // which.
        Disposable mSubscription = UploadManager.getInstance().getService().receive(sign)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                        // A successful receive refreshes both task lists.
                        view.reloadTaskList();
                    }
                },throwable -> {
                    // Same ApiException expectation as the list request's error path.
                    ApiException mException = (ApiException) throwable;
                    if (isViewAttached()) {
                        view.hideLoading();
                        view.showError(mException.getCode(), mException.getErrorMessage());
                    }
                });
        disposables.add(mSubscription);
    }
}
