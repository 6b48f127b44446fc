/*
 * Gives FlowLayout one tag per CircleType: a TextView inflated from a tag layout and labelled with
 * the type's circlename.
 */
package com.melsato.community.ui.release;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melsato.community.entity.CircleType;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class CircleTypeAdapter extends TagAdapter<CircleType> {
    final ReleaseNewsActivity activity;

    CircleTypeAdapter(ReleaseNewsActivity activity, List<CircleType> lists) {
        super(lists);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, CircleType circleType) {
        // The layout root must be a TextView for the cast, and attachToRoot is false because the
        // returned view is added by the tag layout, not by inflate.
        TextView textView = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(2131493156, parent, false);
        textView.setText(circleType.circlename);
        return textView;
    }
}
