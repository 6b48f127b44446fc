package com.melsato.community.base.mvp;

import com.melsato.community.base.BaseActivity;

/**
 * Base activity that builds its presenter in initP and attaches itself as the presenter's view.
 */
public abstract class BaseMvpActivity<P extends MvpPresenter> extends BaseActivity implements MvpView {

    public P presenter;

    @Override
    protected void initP() {
        // The subclass may return null here; attaching is then skipped and the field stays null.
        presenter = createPresenter();
        if (presenter != null) presenter.attachView2(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, so the view reference is dropped last.
        presenter.detachView();
    }

    /**
     * 创建p
     */
    protected abstract P createPresenter();
}
