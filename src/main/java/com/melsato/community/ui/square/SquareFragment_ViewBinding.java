/*
 * Connects SquareFragment's layout to its fields and clicks. The constructor looks up the required
 * views by id, assigns the six view fields and attaches a debounced listener to each of the four
 * buttons. unbind reverses this by nulling the fields and removing the listeners, and it can run
 * only once. The fragment's code that reads toolbar, pager or the other fields depends on the
 * constructor having run.
 */
package com.melsato.community.ui.square;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.stx.xhb.androidx.XBanner;

public class SquareFragment_ViewBinding implements Unbinder {
    private SquareFragment target;

    private View btnScreenView;
    private View searchView;
    private View circleTypeView; //全部分类
    private View actionView;

    public SquareFragment_ViewBinding(SquareFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another view type, so layout
        // changes must keep these ids and types.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);

        View view;
        // btn_screen is both a field and a click target, so the view is found once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.btn_screen, "field 'btnScreen' and method 'onClick'");
        target.btnScreen = Utils.castView(view, R.id.btn_screen, "field 'btnScreen'", ImageView.class);
        btnScreenView = view;
        view.setOnClickListener(new BtnScreenClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new SearchClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_all_circle, "method 'onClick'");
        circleTypeView = view;
        view.setOnClickListener(new CircleTypeClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_action, "method 'onClick'");
        actionView = view;
        view.setOnClickListener(new BindingClickListener(this, target));
    }

    @Override
    public void unbind() {
        SquareFragment target = this.target;
        // A second unbind throws because target was cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these are nulled, SquareFragment.scrollToTop's pager check returns early.
        target.toolbar = null;
        target.tabLayout = null;
        target.pager = null;
        target.banner = null;
        target.rv = null;
        target.btnScreen = null;

        btnScreenView.setOnClickListener(null);
        btnScreenView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        circleTypeView.setOnClickListener(null);
        circleTypeView = null;
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
