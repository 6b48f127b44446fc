/*
 * Builds on BaseViewActivity_ViewBinding: the super constructor binds the base fields first, then
 * this adds the toolbar and the confirm and cancel click listeners. unbind reverses its own work
 * and then calls the base unbind last.
 */
package com.melsato.community.ui.set.daccount;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class DeleteAccountActivity_ViewBinding extends BaseViewActivity_ViewBinding {
    private DeleteAccountActivity target22;

    /**
     * Kept only so that unbind can detach the listeners, because no activity field holds these
     * views.
     */
    private View confirmView;
    private View cancelView;

    public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target22, View source) {
        super(target22, source);

        this.target22 = target22;

        target22.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Confirm and cancel are looked up as plain Views because they are click targets only and
        // are not stored on the activity.
        confirmView = Utils.findRequiredView(source, R.id.confirm, "method 'OnClick'");
        confirmView.setOnClickListener(new ConfirmClickListener(this, target22));
        cancelView = Utils.findRequiredView(source, R.id.cancel, "method 'OnClick'");
        cancelView.setOnClickListener(new CancelClickListener(this, target22));
    }

    @Override
    public void unbind() {
        DeleteAccountActivity target22 = this.target22;
        // A second unbind throws, because target22 was already cleared.
        if (target22 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target22 = null;

        target22.toolbar = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        // The base bindings are released after this class's own, the reverse of the order they
        // were set up in.
        super.unbind();
    }
}
