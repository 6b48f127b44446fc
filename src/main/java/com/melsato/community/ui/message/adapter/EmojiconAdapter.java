package com.melsato.community.ui.message.adapter;

import com.melsato.community.entity.bean.Emojicon;
import com.chad.library.a.a.e.h_2;
import com.chad.library.a.a.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EmojiconAdapter extends i_2<Emojicon, BaseViewHolder> implements h_2 {

    public EmojiconAdapter(List<Emojicon> data) {
        super(2131493289, data);
    }

    @Override
    protected void a(BaseViewHolder helper, Emojicon item) {
        // A null item or null value skips setText and leaves the text view as it was.
        if (item != null && item.getValue() != null) {
            helper.setText(2131297588,item.getValue());
        }
        // Only the last row shows view 2131297796. The check compares the raw layout position with
        // the list size.
        if(i().size() == helper.getLayoutPosition()+1 ){
            helper.setVisible(2131297796,true);
        }else{
            helper.setGone(2131297796,true);
        }
    }

    /**
     * Each position returns its own value.
     */
    @Override
    public int d(int position) {
        return position;
    }

}
