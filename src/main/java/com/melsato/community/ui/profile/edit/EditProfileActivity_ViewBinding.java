/*
 * Connects EditProfileActivity's annotated fields and submit handler to views in source, and
 * undoes this in unbind so the activity no longer holds those views.
 */
package com.melsato.community.ui.profile.edit;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class EditProfileActivity_ViewBinding extends BaseViewActivity_ViewBinding{

    private EditProfileActivity target16;
    private View submitView;

    public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
        super(target, source);
        this.target16 = target;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatTextView.class);
        // The submit view is kept so unbind can detach its listener.
        this.submitView = view;
        view.setOnClickListener(new EditProfileClickListener(this,target));
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", AppCompatEditText.class);
    }

    @Override
    public void unbind() {
        EditProfileActivity target = this.target16;
        // A second unbind finds target16 already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target16 = null;
            target.btnSubmit = null;
            target.etInput = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            // Base bindings are released last, after this class's own fields.
            super.unbind();
        }
    }

}
