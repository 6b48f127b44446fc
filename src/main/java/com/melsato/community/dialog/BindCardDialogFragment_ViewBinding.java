/*
 * Binds the area dialog's two header labels and list, and routes confirm-button taps through a
 * debounced listener to the fragment's onClick. unbind clears the fields and detaches the
 * listener.
 */
package com.melsato.community.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class BindCardDialogFragment_ViewBinding implements Unbinder {
    private BindCardDialogFragment target;
    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View confirmView;

    public BindCardDialogFragment_ViewBinding(final BindCardDialogFragment target, View source) {
        this.target = target;

        target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View confirm = Utils.findRequiredView(source, R.id.tv_bt, "method 'onClick'");
        confirmView = confirm;
        // The listener holds this binding and the fragment, so it is removed in unbind to drop
        // those references.
        confirm.setOnClickListener(new BindCardClickListener(this, target));
    }

    @Override
    public void unbind() {
        BindCardDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_province = null;
        target.tv_city = null;
        target.recyclerView = null;

        // The listener is cleared before the reference is dropped, so the old view no longer calls
        // into the fragment.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
