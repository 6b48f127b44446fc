/*
 * Attaches DynamicPressionActivity's fields and click handling to views found by numeric id in
 * source, and reverses this in unbind. Each of the three option rows and the submit button gets
 * its own listener instance. Those views are kept in fields so unbind can remove the listeners.
 * This class implements Unbinder directly, so there is no base binding to release.
 */
package com.melsato.community.ui.release;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DynamicPressionActivity_ViewBinding implements Unbinder {
    private DynamicPressionActivity target;
    private View dynamicOptionView;
    private View friendsOptionView;
    private View myselfOptionView;
    private View submitView;

    public DynamicPressionActivity_ViewBinding(DynamicPressionActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.iv_dynamic_visible = Utils.findRequiredViewAsType(source, 2131296851, "field 'iv_dynamic_visible'", ImageView.class);
        target.iv_friends_visible = Utils.findRequiredViewAsType(source, 2131296856, "field 'iv_friends_visible'", ImageView.class);
        target.iv_myself_visible = Utils.findRequiredViewAsType(source, 2131296884, "field 'iv_myself_visible'", ImageView.class);
        target.toolbar_normal = Utils.findRequiredViewAsType(source, 2131297449, "field 'toolbar_normal'", Toolbar.class);
        // Option and submit views are not stored on the activity; only these binding fields
        // reference them.
        View view = Utils.findRequiredView(source, 2131296568, "method 'onClick'");
        this.dynamicOptionView = view;
        view.setOnClickListener(new DynamicPressionClickListener(this, target));
        view = Utils.findRequiredView(source, 2131296569, "method 'onClick'");
        this.friendsOptionView = view;
        view.setOnClickListener(new DynamicPressionClickListener2(this, target));
        view = Utils.findRequiredView(source, 2131296573, "method 'onClick'");
        this.myselfOptionView = view;
        view.setOnClickListener(new DynamicPressionClickListener3(this, target));
        view = Utils.findRequiredView(source, 2131297567, "method 'onClick'");
        this.submitView = view;
        view.setOnClickListener(new DynamicPressionClickListener4(this, target));
    }

    @Override
    public void unbind() {
        DynamicPressionActivity target = this.target;
        // unbind is one-shot: the target is nulled first, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.iv_dynamic_visible = null;
            target.iv_friends_visible = null;
            target.iv_myself_visible = null;
            target.toolbar_normal = null;
            // Listeners are cleared before the view references are dropped, so the views stop
            // pointing back to the activity through them.
            this.dynamicOptionView.setOnClickListener(null);
            this.dynamicOptionView = null;
            this.friendsOptionView.setOnClickListener(null);
            this.friendsOptionView = null;
            this.myselfOptionView.setOnClickListener(null);
            this.myselfOptionView = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
        }
    }
}
