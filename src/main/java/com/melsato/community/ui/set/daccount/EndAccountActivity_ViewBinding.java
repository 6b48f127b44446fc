/*
 * Connects EndAccountActivity's six view fields and its two click targets, and clears them again
 * on unbind. btn_get_code is both a field and a click target, so it is looked up once as a View,
 * cast into the field, and given GetCodeClickListener. The view with id tv is only a click target
 * and gets SubmitClickListener. The view references are kept so unbind can detach both listeners.
 */
package com.melsato.community.ui.set.daccount;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class EndAccountActivity_ViewBinding implements Unbinder {
    private EndAccountActivity target;

    private View getCodeView;
    private View submitView;

    public EndAccountActivity_ViewBinding(EndAccountActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Looking up btn_get_code once and casting the same View means the field and the listener
        // refer to one object.
        getCodeView = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'OnClick'");
        target.btn_get_code = Utils.castView(getCodeView, R.id.btn_get_code, "field 'btn_get_code'", TextView.class);
        getCodeView.setOnClickListener(new GetCodeClickListener(this, target));
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_content, "field 'tvTitle'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);

        // Not stored on the activity; kept here only so unbind can remove its listener.
        submitView = Utils.findRequiredView(source, R.id.tv, "method 'OnClick'");
        submitView.setOnClickListener(new SubmitClickListener(this, target));
    }

    @Override
    public void unbind() {
        EndAccountActivity target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btn_get_code = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.tv_phone = null;
        target.et_code = null;

        // Removing the listeners drops their references to the activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
