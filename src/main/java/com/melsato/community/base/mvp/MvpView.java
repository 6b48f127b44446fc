/*
 * Callbacks a presenter calls to show loading and report errors.
 */
package com.melsato.community.base.mvp;

public interface MvpView {
    void showLoading();

    void hideLoading();

    void showError(int code, String msg);
}
