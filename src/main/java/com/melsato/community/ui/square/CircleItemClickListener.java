/*
 * Opens CircleActivity with the id of the circle type tapped in the square screen's horizontal
 * list, using the adapter's own data at the tapped position.
 */
package com.melsato.community.ui.square;

import android.view.View;

import com.melsato.community.entity.CircleType;
import com.melsato.community.ui.circle.CircleActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

class CircleItemClickListener implements OnItemClickListener {
    final SquareFragment fragment;

    CircleItemClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap soon after another is dropped, so the same circle is not opened twice.
        if (DateTimeUtils.isRapidRepeat()){
            return;
        }
        List<CircleType> data = adapter.getData();
        // position indexes the list returned by adapter.getData(); the circle is opened by its id.
        CircleActivity.start(fragment.getActivity(), data.get(position).id);
    }
}
