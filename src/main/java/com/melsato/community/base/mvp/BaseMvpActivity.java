/*
 * Base activity for presenter-driven screens. initP obtains a presenter from the subclass's
 * createPresenter and attaches this activity as its view, and onDestroy detaches it. The view
 * callbacks drive a shared loading dialog and short toasts.
 */
package com.melsato.community.base.mvp;

import android.widget.Toast;

import com.melsato.community.base.BaseActivity;
import com.melsato.community.dialog.LoadingDialog;

public abstract class BaseMvpActivity<P extends MvpPresenter> extends BaseActivity implements MvpView {

    public P presenter;

    @Override
    protected void initP() {
        presenter = createPresenter();
        // createPresenter may return null, so every later use of the presenter is null-checked.
        if (presenter != null) presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }

    /**
     * 创建p
     */
    protected abstract P createPresenter();

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    /**
     * Only the message is shown; the code is not used.
     */
    @Override
    public void showError(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
