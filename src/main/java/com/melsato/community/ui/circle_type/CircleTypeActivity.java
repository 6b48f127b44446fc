/*
 * Shows a "discover circles" screen with a tabbed pager of two pages, Recommended and Following,
 * each backed by a TypeChildFragment built from its PagerType's type_id. initView links the tabs
 * to the pager and installs an empty adapter. It then fills the shared pagerTypes list and hands
 * it to the adapter, which reads its tab titles back from that same list. The presenter adds no
 * behaviour of its own.
 */
package com.melsato.community.ui.circle_type;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.PagerType;
import com.melsato.community.ui.circle_type.fragment.TypeChildFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CircleTypeActivity extends BaseMvpViewActivity<CircleTypePresenter> implements CircleTypeView {
    /**
     * Holds the page definitions. The adapter reads its tab titles from this list, so the list
     * must stay index-aligned with the fragments built in setTypes.
     */
    private List<PagerType> pagerTypes = new ArrayList<>();
    @BindView(2131297396)
    TabLayout tabLayout;
    @BindView(2131297136)
    ViewPager pager;
    CircleTypePagerAdapter pagerAdapter;
    @Override
    protected int getContentViewResId() {
        return 2131492925;
    }

    @Override
    protected void initView() {
        showLoading();
        // The tabs are linked before the adapter exists; TabLayout rebuilds its tabs when the
        // pager's adapter is set and again when the adapter reports a data change.
        tabLayout.setupWithViewPager(pager);
        tabLayout.setTabMode(0);
        pagerAdapter = new CircleTypePagerAdapter(getSupportFragmentManager(),0);
        pager.setAdapter(pagerAdapter);
        for (int i = 0; i < 2; i++) {
            // Index 0 becomes the Recommended page and index 1 the Following page, and the loop
            // index is also passed as the PagerType's first argument.
            PagerType type = new PagerType(i,0,i==0?"推荐":"关注");
            pagerTypes.add(type);
        }
        pagerAdapter.setTypes(pagerTypes);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    class CircleTypePagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;

        public CircleTypePagerAdapter(FragmentManager fragmentManager, int i) {
            super(fragmentManager, i);
            fragments = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return pagerTypes.get(i).type_name;
        }

        /**
         * Replaces all fragments with new ones built from the given types, in order, then notifies
         * the pager so it and the linked tabs refresh.
         */
        public void setTypes(List<PagerType> types){
            fragments.clear();
            for (int i=0;i<types.size();i++){
                fragments.add(TypeChildFragment.newInstance(types.get(i).type_id));
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        setTitle("发现圈子");
        super.setupToolbar(toolbar);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CircleTypeActivity.class));
    }

    @Override
    protected CircleTypePresenter createPresenter() {
        return new CircleTypePresenterImpl();
    }
}
