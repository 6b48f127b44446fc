/*
 * Shows and hides a full-screen loading animation dialog for an activity, keeping at most one per
 * fragment manager under a fixed tag. A fragment add committed with commitAllowingStateLoss runs
 * later, so a tag lookup just after showLoading cannot find it yet. The static pending field
 * covers that gap: it holds the new dialog and its host activity until the dialog's onCreate
 * clears it. The dialog cannot be cancelled by back or outside touch, so only dismissLoading
 * removes it.
 */
package com.melsato.community.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.melsato.community.R;
import com.melsato.community.base.BaseCachedFragment;

public class LoadingDialog extends BaseCachedFragment {
    @BindView(R.id.lav_loading)
    LottieAnimationView animationView;

    /** The dialog whose add is committed but not run yet, which the tag lookup can't find until it runs. */
    private static LoadingDialog pending;
    private FragmentActivity host;

    public static void dismissLoading(FragmentActivity activity) {
        // Finds only a dialog whose add has already run; one still in pending is not removed by
        // this call.
        LoadingDialog dialog = (LoadingDialog) activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog");
        if (dialog != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(dialog);
            // Commits even after the activity saved its state, instead of throwing. In that case
            // the change may be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    public static void showLoading(FragmentActivity activity) {
        LoadingDialog dialog = (LoadingDialog) activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog");
        if (dialog == null) {
            // Example: two calls in a row. The first finds nothing and creates dialog A, which
            // becomes pending. The second also misses A by tag, but picks up pending A, so no
            // second dialog is made.
            dialog = pending != null && pending.host == activity ? pending : new LoadingDialog();
        }
        // Reuses an instance already in the manager or still waiting to be added, and adds it only
        // when neither, so repeated calls show a single dialog.
        if (!dialog.isAdded() && dialog != pending) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add((Fragment) dialog, "LoadingDialog");
            transaction.commitAllowingStateLoss();
            dialog.host = activity;
            // Host is recorded so a different activity never reuses a dialog pending for another
            // one.
            pending = dialog;
        }
    }

    @Override
    protected void initView() {
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Not cancelable, so the back key and outside touches leave the dialog up until
        // dismissLoading.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By onCreate the add has run and the tag lookup can find this dialog, so it no longer
        // needs to be pending.
        if (pending == this) {
            pending = null;
        }
        setStyle(STYLE_NORMAL, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_loading;
    }
}
