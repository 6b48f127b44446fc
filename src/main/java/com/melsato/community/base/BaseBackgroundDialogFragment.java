package com.melsato.community.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;

/**
 * Dialog fragment whose window background is supplied by the subclass. The layout is inflated and
 * bound on each onCreateView, then initView() runs; the background is put on the window in onStart.
 */
public abstract class BaseBackgroundDialogFragment extends AppCompatDialogFragment {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract Drawable getBackgroundDrawable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subclasses that resize the window do so after this call, over this background.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(getBackgroundDrawable());
        }
    }
}
