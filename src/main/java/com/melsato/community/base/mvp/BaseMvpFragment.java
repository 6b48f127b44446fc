/*
 * Base fragment for presenter-driven screens. onCreateView inflates and binds the layout once,
 * then creates and attaches a presenter and calls initView, and onDestroy detaches the presenter.
 * The view callbacks show the loading dialog and toasts against the host activity.
 */
package com.melsato.community.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.melsato.community.base.BaseFragment;
import com.melsato.community.dialog.LoadingDialog;

public abstract class BaseMvpFragment<P extends MvpPresenter> extends BaseFragment implements MvpView {

    private boolean lazyLoaded = false;
    //懒加载的视图
    private View rootView2 = null;
    public P presenter;
    protected abstract P createPresenter();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreations, so inflation and ButterKnife binding
        // happen only on the first call.
        if (rootView2 == null) {
            rootView2 = inflater.inflate(getLayoutResId(), container, false);
            ButterKnife.bind(this, rootView2);
        }
        // A reused root may still sit in its old container, and Android will not add a view that
        // already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView2.getParent();
        if (parent != null) {
            parent.removeView(rootView2);
        }
        // A presenter is created and attached on every onCreateView call, after binding, so
        // initView sees both the bound views and the presenter.
        presenter = createPresenter();
        if (presenter != null) presenter.attachView(this);
        initView();
        return rootView2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(getActivity());
    }

    /**
     * Only the message is shown; the code is not used.
     */
    @Override
    public void showError(int code, String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

}
