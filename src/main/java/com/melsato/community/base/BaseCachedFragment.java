/*
 * Dialog fragment base that inflates its layout once and returns the same view on every later
 * onCreateView. ButterKnife binding and initView run only for that first inflation.
 */
package com.melsato.community.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;

public abstract class BaseCachedFragment extends AppCompatDialogFragment {
    private View cachedView = null;

    protected abstract int getLayoutResId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cachedView == null) {
            cachedView = inflater.inflate(getLayoutResId(), container, false);
            ButterKnife.bind(this, cachedView);
            initView();
        }
        //在view已经存在情况下 避免：上次加载依旧显示
        //获得父组件
        ViewGroup parent = (ViewGroup) cachedView.getParent();
        if (parent != null) {
            parent.removeView(cachedView);
        }

        return cachedView;

    }
}
