/*
 * Lists selectable entries with load-more support: each row shows a name, a checkbox checked from
 * the item's selected flag and visible only in edit mode, and either a single avatar or, when the
 * item has no image address, a nine-cell grid.
 */
package com.melsato.community.ui.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.bean.SelectFriendBean;
import com.melsato.community.ui.view.NineGridImageView;
import com.melsato.community.utils.DensityUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SelectMemberAdapter extends BaseQuickAdapter<SelectFriendBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * False by default, so checkboxes stay hidden until setEditMode(true) runs.
     */
    private boolean editMode;

    /**
     * This is read only on the next bind. notifyDataSetChanged() follows each change.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
    public SelectMemberAdapter() {
        super(2131493162);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectFriendBean item) {

        holder.setText(2131297674, item.getUserName());
        // The checked state is set in both modes, so entering edit mode shows each item's current
        // selection.
        CheckBox appCompatCheckBox = (AppCompatCheckBox) holder.getView(2131296538);
        appCompatCheckBox.setChecked(item.isSelected());
        if (this.editMode) {
            appCompatCheckBox.setVisibility(View.VISIBLE);
        } else {
            appCompatCheckBox.setVisibility(View.GONE);
        }

        NineGridImageView nineGridView = (NineGridImageView) holder.getView(2131296887);
        ImageView imageView = (ImageView) holder.getView(2131296820);
        nineGridView.setAdapter(new SelectMemberImageAdapter(this));
        // An empty or null image address picks the grid, fed with the item's group address list
        // and a 2 dp gap; each branch sets both views, using INVISIBLE so the hidden one keeps its
        // space.
        if(TextUtils.isEmpty(item.getImgUrl())){
            nineGridView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            nineGridView.setGap(DensityUtils.dp2px(getContext(), 2));
            nineGridView.setImagesData(item.getGroupUrl());
        }else {
            nineGridView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getImgUrl()),2131624180,2131624179, imageView,3);
        }
    }
}
