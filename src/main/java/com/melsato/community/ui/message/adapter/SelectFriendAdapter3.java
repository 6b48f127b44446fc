/*
 * Lists friends to choose from, grouped by index letter, with a checkbox bound to each bean's
 * selected flag. The letter header shows only where the index differs from the row above.
 */
package com.melsato.community.ui.message.adapter;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.bean.SelectFriendBean;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SelectFriendAdapter3 extends BaseQuickAdapter<SelectFriendBean, BaseViewHolder> implements LoadMoreModule {

    public SelectFriendAdapter3() {
        super(R.layout.index_item_select_friend2);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectFriendBean item) {
        // The header count is subtracted so that pos indexes into getData().
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        if(pos == 0) {
            helper.setVisible(R.id.tvIndex, true);
            helper.setText(R.id.tvIndex, item.getIndex());
        } else {
            // Example: indexes B, C, C show headers on rows 0 and 1 only; the previous item's
            // index must not be null.
            if(getData().get(pos - 1).getIndex().equals(item.getIndex())) {
                helper.setGone(R.id.tvIndex, true);
            } else {
                helper.setVisible(R.id.tvIndex, true);
                helper.setText(R.id.tvIndex, item.getIndex());
            }
        }

        helper.setText(R.id.tvName, item.getUserName());
        ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(item.getImgUrl()),
                R.mipmap.default_portrait_placeholder, R.mipmap.default_portrait,
                (ImageView) helper.getView(R.id.ivPortrait), 3);
        AppCompatCheckBox cb = helper.getView(R.id.cb);
        // No change listener is attached here, so toggling a friend must update the bean and
        // refresh the row.
        cb.setChecked(item.isSelected());

    }
}
