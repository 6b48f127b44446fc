/*
 * Binds the loading dialog's animation view from its layout, and clears that field again on
 * unbind.
 */
package com.melsato.community.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.melsato.community.R;

public class LoadingDialog_ViewBinding implements Unbinder {
    private LoadingDialog target;

    public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
        this.target = target;

        target.animationView = Utils.findRequiredViewAsType(source, R.id.lav_loading, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        LoadingDialog target = this.target;
        // Unbinding twice throws, because target is nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animationView = null;
    }
}
