/*
 * Gives BaseViewActivity the same presenter lifecycle as the plain MVP activity. initP creates and
 * attaches the presenter, onDestroy detaches it, and the view callbacks show a loading dialog or a
 * short toast.
 */
package com.melsato.community.base.mvp;

import android.widget.Toast;

import com.melsato.community.base.BaseViewActivity;
import com.melsato.community.dialog.LoadingDialog;

public abstract class BaseMvpViewActivity<P extends MvpPresenter> extends BaseViewActivity implements MvpView {

    public P presenter;

    @Override
    protected void initP() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            presenter.detachView();
            // Clearing the field makes a second onDestroy skip detaching and lets the presenter be
            // collected; System.gc only requests a collection.
            presenter = null;
            System.gc();
        }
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
