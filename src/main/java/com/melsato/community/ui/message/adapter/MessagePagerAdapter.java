/*
 * Pager adapter over a fragment list built by the caller; the list reference is kept, so getItem
 * and getCount read its current contents. Behaviour 1 resumes only the visible fragment and keeps
 * the others at most started.
 */
package com.melsato.community.ui.message.adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

public class MessagePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public MessagePagerAdapter(androidx.fragment.app.FragmentManager fm, List<Fragment> fragments) {
        super(fm, 1);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
