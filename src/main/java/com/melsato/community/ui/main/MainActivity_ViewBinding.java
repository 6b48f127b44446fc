/*
 * Binds three views of MainActivity from its root view into the activity's fields and clears those
 * fields again on unbind.
 */
package com.melsato.community.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.ui.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Each findRequired call throws when the id is missing or the view has the wrong type, so a
     * layout without fab, mView or the pager fails here.
     */
    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        this.target = mainActivity;
        mainActivity.fab = Utils.findRequiredViewAsType(view, R.id.fab, "field 'fab'", ImageView.class);
        mainActivity.mView = Utils.findRequiredView(view, R.id.mView, "field 'mView'");
        mainActivity.noScrollViewpager = Utils.findRequiredViewAsType(view, R.id.no_scroll_viewpager, "field 'noScrollViewpager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        MainActivity mainActivity = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing the
        // fields twice.
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            mainActivity.fab = null;
            mainActivity.mView = null;
            mainActivity.noScrollViewpager = null;
        }
    }
}
