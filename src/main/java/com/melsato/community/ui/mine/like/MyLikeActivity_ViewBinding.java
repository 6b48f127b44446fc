/*
 * Wires MyLikeActivity's fields to its layout: the constructor looks up the list and refresh
 * layout by id as required views of the given types and resolves the divider color, and unbind
 * clears them again.
 */
package com.melsato.community.ui.mine.like;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLikeActivity_ViewBinding extends BaseViewActivity_ViewBinding {

    private MyLikeActivity target;

    public MyLikeActivity_ViewBinding(MyLikeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", SmartRefreshLayout.class);

        Context context = source.getContext();
        target.grey = ContextCompat.getColor(context, R.color.grey);
    }

    @Override
    public void unbind() {
        MyLikeActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException, because
        // target is cleared before the view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.rv = null;
        target.layout = null;
        super.unbind();
    }
}
