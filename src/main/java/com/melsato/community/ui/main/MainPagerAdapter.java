/*
 * Pager adapter over a fixed list of fragments supplied by the caller: list order sets page order,
 * and list size sets the page count.
 */
package com.melsato.community.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private Context context;

    public MainPagerAdapter(FragmentManager fm, int behavior, List<Fragment> fragments, Context context) {
        super(fm, behavior);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Position maps directly to the list index, so positions must stay below getCount().
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
