/*
 * Opens the circle screen for a tapped row by passing that CircleType's id to
 * CircleActivity.start, using the owning fragment's activity as the context.
 */
package com.melsato.community.ui.circle_type.fragment;

import android.view.View;

import com.melsato.community.entity.CircleType;
import com.melsato.community.ui.circle.CircleActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

class CircleTypeClickListener implements OnItemClickListener {
    final TypeChildFragment fragment;

    CircleTypeClickListener(TypeChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast expects the adapter to hold CircleType items, as CircleTypeAdapter does.
        CircleType item = (CircleType) adapter.getItem(position);
        CircleActivity.start(fragment.getActivity(), item.id);
    }
}
