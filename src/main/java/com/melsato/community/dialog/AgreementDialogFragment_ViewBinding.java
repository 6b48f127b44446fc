/*
 * Looks up the agreement dialog's four views in the inflated layout and assigns them to the
 * fragment's fields. unbind later clears those fields. findRequiredViewAsType throws if an id is
 * missing or has the wrong type, so a layout change fails at bind time rather than on first use.
 */
package com.melsato.community.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class AgreementDialogFragment_ViewBinding implements Unbinder {
    private AgreementDialogFragment target;

    public AgreementDialogFragment_ViewBinding(AgreementDialogFragment target, View source) {
        this.target = target;

        target.tv_agreement_and_policy_entrance = Utils.findRequiredViewAsType(source, R.id.tv_agreement_and_policy_entrance, "field 'tv_agreement_and_policy_entrance'", TextView.class);
        target.tv_disAgree = Utils.findRequiredViewAsType(source, R.id.tv_disAgree, "field 'tv_disAgree'", TextView.class);
        target.tv_disAgree_and_exit = Utils.findRequiredViewAsType(source, R.id.tv_disAgree_and_exit, "field 'tv_disAgree_and_exit'", TextView.class);
        target.btn_agree_and_continue = Utils.findRequiredViewAsType(source, R.id.btn_agree_and_continue, "field 'btn_agree_and_continue'", Button.class);
    }

    @Override
    public void unbind() {
        AgreementDialogFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views so the fragment does not hold the old view tree.
        target.tv_agreement_and_policy_entrance = null;
        target.tv_disAgree = null;
        target.tv_disAgree_and_exit = null;
        target.btn_agree_and_continue = null;
    }
}
