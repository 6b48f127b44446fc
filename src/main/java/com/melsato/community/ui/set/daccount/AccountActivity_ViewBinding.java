/*
 * Connects AccountActivity's ten @BindView fields to views in the given source hierarchy, and
 * clears them again on unbind. The constructor looks up each id and casts it to the field's type;
 * Butter Knife's findRequiredViewAsType throws if an id is missing or has the wrong type. unbind
 * sets every field back to null and releases the activity reference.
 */
package com.melsato.community.ui.set.daccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class AccountActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    private AccountActivity target;

    public AccountActivity_ViewBinding(AccountActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.iv_aq = Utils.findRequiredViewAsType(source, R.id.iv_aq, "field 'iv_aq'", ImageView.class);
        target.toolbar_iv_left = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_left, "field 'toolbar_iv_left'", ImageView.class);
        target.toolbar_tv_content = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_content, "field 'toolbar_tv_content'", TextView.class);
        target.tv_aq = Utils.findRequiredViewAsType(source, R.id.tv_aq, "field 'tv_aq'", TextView.class);
        target.tv_aq_info = Utils.findRequiredViewAsType(source, R.id.tv_aq_info, "field 'tv_aq_info'", TextView.class);
        target.tv_ye = Utils.findRequiredViewAsType(source, R.id.tv_ye, "field 'tv_ye'", TextView.class);
        target.tv_ye_info = Utils.findRequiredViewAsType(source, R.id.tv_ye_info, "field 'tv_ye_info'", TextView.class);
        target.iv_ye = Utils.findRequiredViewAsType(source, R.id.iv_ye, "field 'iv_ye'", ImageView.class);
    }

    @Override
    public void unbind() {
        AccountActivity target = this.target;
        // A second unbind throws instead of failing quietly, because target was cleared by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv = null;
        target.iv_aq = null;
        target.toolbar_iv_left = null;
        target.toolbar_tv_content = null;
        target.tv_aq = null;
        target.tv_aq_info = null;
        target.tv_ye = null;
        target.tv_ye_info = null;
        target.iv_ye = null;
    }
}
