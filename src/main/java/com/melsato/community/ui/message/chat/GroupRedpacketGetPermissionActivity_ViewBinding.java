/*
 * Binds GroupRedpacketGetPermissionActivity's fields to the views in source and sends clicks on
 * the add label to onClick. unbind clears those fields and detaches the listener, and it throws if
 * called twice.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class GroupRedpacketGetPermissionActivity_ViewBinding implements Unbinder {
    private GroupRedpacketGetPermissionActivity target;

    private View tvAddView;

    public GroupRedpacketGetPermissionActivity_ViewBinding(GroupRedpacketGetPermissionActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.sw_group_redpacket = Utils.findRequiredViewAsType(source, R.id.sw_group_redpacket, "field 'sw_group_redpacket'", Switch.class);
        target.tv_recive = Utils.findRequiredViewAsType(source, R.id.tv_recive, "field 'tv_recive'", TextView.class);
        // The add label is both a field and a click target, so it is found once as a plain View,
        // kept for unbind, and then cast for the field.
        tvAddView = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
        target.tv_add = Utils.castView(tvAddView, R.id.tv_add, "field 'tv_add'", TextView.class);
        // Debounced, so a rapid double tap opens the add screen only once.
        tvAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        GroupRedpacketGetPermissionActivity target = this.target;
        // target is cleared before the views are released, so a repeated unbind throws instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rv_list = null;
        target.sw_group_redpacket = null;
        target.tv_recive = null;
        target.tv_add = null;

        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
