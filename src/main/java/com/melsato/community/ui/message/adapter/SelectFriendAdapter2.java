package com.melsato.community.ui.message.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.bean.SelectFriendBean;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Friend picker rows, grouped under an index header. The checkbox is shown only in edit mode.
 */
public class SelectFriendAdapter2 extends BaseQuickAdapter<SelectFriendBean, BaseViewHolder> implements LoadMoreModule {
    private boolean editMode;

    public SelectFriendAdapter2(){
        super(2131493160);
    }

    /**
     * convert() reads this flag at bind time, so rows show a change only once they are bound again. notifyDataSetChanged()
     * follows each change.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectFriendBean item) {
        // The header shows only on the first row of each run of equal indexes, so the list must
        // keep equal indexes adjacent. The layout position is reduced by getHeaderLayoutCount() before the previous
        // item is read from getData().
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (position != 0 && getData().get(position - 1).getIndex().equals(item.getIndex())) {
            holder.setGone(2131297631,true);
        } else {
            holder.setVisible(2131297631,true);
            holder.setText(2131297631, item.getIndex());
        }
        holder.setText(2131297674, item.getUserName());
        ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getImgUrl()),2131624180,2131624179, (ImageView) holder.getView(2131296820),3);//好友框
        CheckBox appCompatCheckBox = (AppCompatCheckBox) holder.getView(2131296538);
        // The checked state is set on every bind, so a reused row never keeps another item's
        // state.
        appCompatCheckBox.setChecked(item.isSelected());
        if (this.editMode) {
            appCompatCheckBox.setVisibility(View.VISIBLE);
        } else {
            appCompatCheckBox.setVisibility(View.GONE);
        }
    }
}
