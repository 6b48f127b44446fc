/*
 * Error consumer for the group member request in GroupMemberPresenterImpl: it passes the failure's
 * code and message to the view's showError and then hides the loading indicator, but only while a
 * view is still attached to the presenter.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.api.error.ApiException;

import io.reactivex.functions.Consumer;

/**
 * @描述 群成员加载失败的错误处理器
 */
class GroupMemberLoadErrorHandler implements Consumer<Throwable> {
    final GroupMemberPresenterImpl presenter;

    GroupMemberLoadErrorHandler(final GroupMemberPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable e) {
        // The cast requires every error reaching this consumer to be an ApiException.
        ApiException apiException = (ApiException) e;

        if (this.presenter.isViewAttached()) {
            this.presenter.view.showError(
                apiException.getCode(),
                apiException.getErrorMessage()
            ); //错误提示：网络错误或者请求出错

            this.presenter.view.hideLoading();
        }
    }
}
