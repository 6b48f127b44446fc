/*
 * Binds CircleTypeActivity's tab layout and pager fields to views found in the given source view,
 * and clears those fields on unbind. A missing or mistyped view makes binding fail with an
 * exception that names the field.
 */
package com.melsato.community.ui.circle_type;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class CircleTypeActivity_ViewBinding extends BaseViewActivity_ViewBinding {
    private CircleTypeActivity target;

    public CircleTypeActivity_ViewBinding(CircleTypeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, 2131297396, "field 'tabLayout'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, 2131297136, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CircleTypeActivity target = this.target;
        // unbind can run only once: a second call finds target null and throws. The activity's
        // fields are cleared before the base bindings are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.pager = null;

        super.unbind();
    }
}
