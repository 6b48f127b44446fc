/*
 * ButterKnife binding for TypeChildFragment. The constructor finds the refresh layout and the
 * RecyclerView in the inflated view and resolves dark_grey into the grey field. unbind clears the
 * two view references and refuses a second call.
 */
package com.melsato.community.ui.circle_type.fragment;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TypeChildFragment_ViewBinding implements Unbinder {
    private TypeChildFragment target;

    public TypeChildFragment_ViewBinding(TypeChildFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'layout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        Context context = source.getContext();
        target.grey = ContextCompat.getColor(context, R.color.dark_grey);
    }

    @Override
    public void unbind() {
        TypeChildFragment target = this.target;
        // target is set to null after the first unbind, so a second call reaches this check and
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.rv = null;
    }
}
