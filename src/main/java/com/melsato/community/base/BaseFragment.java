/*
 * Fragment base that keeps one inflated root view across view recreations and binds ButterKnife to
 * it only once. Unlike BaseCachedFragment, it calls initView on every onCreateView. EventBus
 * registration is opt-in through initEventBus and is undone in onDestroy. activity is captured in
 * onCreate.
 */
package com.melsato.community.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    //view
    private View rootView = null;

    public Activity activity;

    /**
     * 初始化控件方法
     */
    protected abstract void initView();


    //初始化eventbus
    @Subscribe
    public void initEventBus() {
        // Guarded so that calling this again does not register the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected abstract int getLayoutResId();//设置folyout文件id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            activity  = getActivity();
    }

    /**
     * 绑定view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
            ButterKnife.bind(this, rootView);
        }
        //在view已经存在情况下 避免：上次加载依旧显示
        //获得父组件
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Runs on each onCreateView, even when the view is reused, so subclasses must tolerate
        // setting up the same views repeatedly.
        initView();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters only if initEventBus registered this fragment; fragments that never opted in
        // are skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
