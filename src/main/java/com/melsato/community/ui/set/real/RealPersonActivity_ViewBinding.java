/*
 * Binds RealPersonActivity's auth button to its onClick through a debouncing listener. unbind
 * detaches that listener and drops the references, and it may run only once.
 */
package com.melsato.community.ui.set.real;

import android.view.View;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class RealPersonActivity_ViewBinding extends BaseViewActivity_ViewBinding {
    private RealPersonActivity target;

    private View clickView;

    public RealPersonActivity_ViewBinding(RealPersonActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_auth, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new RealPersonClickListener(this, target));
    }

    @Override
    public void unbind() {
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        clickView.setOnClickListener(null);
        clickView = null;

        super.unbind();
    }
}
