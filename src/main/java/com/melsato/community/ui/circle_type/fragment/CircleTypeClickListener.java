package com.melsato.community.ui.circle_type.fragment;

import android.view.View;

import com.melsato.community.entity.CircleType;
import com.melsato.community.ui.circle.CircleActivity;
import com.chad.library.a.a.c.g_2;
import com.chad.library.a.a.i_2;

class CircleTypeClickListener implements g_2 {
    final TypeChildFragment fragment;

    CircleTypeClickListener(TypeChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(i_2 adapter, View view, int position) {
        CircleType item = (CircleType) adapter.j(position);
        CircleActivity.start(fragment.getActivity(), item.id);
    }
}
