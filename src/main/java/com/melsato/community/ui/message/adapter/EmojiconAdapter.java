/*
 * Lists text emoticons with load-more support; each row shows the emoticon's value, and only the
 * last row shows an extra marker view.
 */
package com.melsato.community.ui.message.adapter;

import com.melsato.community.entity.bean.Emojicon;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EmojiconAdapter extends BaseQuickAdapter<Emojicon, BaseViewHolder> implements LoadMoreModule {

    public EmojiconAdapter(List<Emojicon> data) {
        super(2131493289, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Emojicon item) {
        if (item != null && item.getValue() != null) {
            helper.setText(2131297588,item.getValue());
        }
        // The layout position is compared without subtracting headers: with three items, only
        // position 2 shows the marker.
        if(getData().size() == helper.getLayoutPosition()+1 ){
            helper.setVisible(2131297796,true);
        }else{
            helper.setGone(2131297796,true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
