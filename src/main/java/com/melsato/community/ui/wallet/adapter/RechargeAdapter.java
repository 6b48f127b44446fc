/*
 * Draws each recharge option as an item_recharge row whose price label shows the option's price
 * and reflects its isSelect flag.
 */
package com.melsato.community.ui.wallet.adapter;

import com.melsato.community.R;
import com.melsato.community.entity.Recharge;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RechargeAdapter extends BaseQuickAdapter<Recharge, BaseViewHolder> implements LoadMoreModule {

    public RechargeAdapter() {
        super(R.layout.item_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recharge item) {
        // A selected option gets the red background and main_color text, and an unselected one
        // gets the gray background and color_select text, so toggling isSelect and refreshing the
        // row restyles it.
        helper.setBackgroundResource(R.id.tv_price, item.isSelect ? R.drawable.rectangle_red_medium : R.drawable.rectangle_gray_medium);
        helper.setTextColor(R.id.tv_price, item.isSelect ? getContext().getResources().getColor(R.color.main_color) : getContext().getResources().getColor(R.color.color_select));
        helper.setText(R.id.tv_price, item.price);
    }
}
