/*
 * Connects GroupQrCodeActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it into the activity's fields and routes the back and share buttons to onClick.
 * unbind reverses this by nulling the fields and detaching both listeners, and it may be called
 * only once.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.ui.view.NineGridImageView;

public class GroupQrCodeActivity_ViewBinding implements Unbinder {
    private GroupQrCodeActivity target;

    private View backView;
    private View shareView;

    public GroupQrCodeActivity_ViewBinding(GroupQrCodeActivity target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view has another type; the
        // quoted name appears in that error message.
        target.iv_group_headImg = Utils.findRequiredViewAsType(source, R.id.iv_group_headImg, "field 'iv_group_headImg'", ImageView.class);
        target.iv_group_qrc_headImg = Utils.findRequiredViewAsType(source, R.id.iv_group_qrc_headImg, "field 'iv_group_qrc_headImg'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
        target.tvGroupId = Utils.findRequiredViewAsType(source, R.id.tvGroupId, "field 'tvGroupId'", TextView.class);
        target.iv_group_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_group_qrcode, "field 'iv_group_qrcode'", ImageView.class);
        target.tv_shade_prohibit = Utils.findRequiredViewAsType(source, R.id.tv_shade_prohibit, "field 'tv_shade_prohibit'", TextView.class);
        target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
        target.iv_ngrid_layout = Utils.findRequiredViewAsType(source, R.id.iv_ngrid_layout, "field 'iv_ngrid_layout'", NineGridImageView.class);
        target.iv_ngrid_qrc_layout = Utils.findRequiredViewAsType(source, R.id.iv_ngrid_qrc_layout, "field 'iv_ngrid_qrc_layout'", NineGridImageView.class);
        backView = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        // DebouncingOnClickListener ignores clicks on any view that uses it until the main thread
        // runs the re-enable it posts after the first click, so a rapid double tap reaches onClick
        // once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        shareView = Utils.findRequiredView(source, R.id.btnShare, "method 'onClick'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        GroupQrCodeActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after the layout is
        // released.
        target.iv_group_headImg = null;
        target.iv_group_qrc_headImg = null;
        target.tvGroupName = null;
        target.tvGroupId = null;
        target.iv_group_qrcode = null;
        target.tv_shade_prohibit = null;
        target.cl_content = null;
        target.iv_ngrid_layout = null;
        target.iv_ngrid_qrc_layout = null;

        // Removing the listeners breaks the path from the views back to the activity through the
        // anonymous classes.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
