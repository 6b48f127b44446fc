/*
 * Binds gift record rows whose items are plain strings. The same string feeds the image loader,
 * the "来自" sender line and the nickname, and it is parsed with Long.valueOf for the time.
 */
package com.melsato.community.ui.mine.gift;

import com.melsato.community.R;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GiftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GiftAdapter() {
        super(R.layout.item_gift_record);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.load(getContext(),item,helper.getView(R.id.riv_gift), 3);
        helper.setText(R.id.tv_from,"来自"+item);
        helper.setText(R.id.tv_gift_nickname,item);
        // Long.valueOf throws NumberFormatException unless the item is a decimal integer string.
        helper.setText(R.id.tv_time, DateTimeUtils.formatMessageTime(Long.valueOf(item)));
    }
}
