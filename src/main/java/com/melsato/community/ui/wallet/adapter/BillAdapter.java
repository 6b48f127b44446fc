/*
 * Fills each item_bill row from a Bill.Data entry: the remark as the payment description, the
 * creation time as the date, and the cost with the yuan sign 元 appended, so a cost of 12.5 shows
 * as 12.5元.
 */
package com.melsato.community.ui.wallet.adapter;

import com.melsato.community.R;
import com.melsato.community.entity.Bill;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BillAdapter extends BaseQuickAdapter<Bill.Data, BaseViewHolder> implements LoadMoreModule {

    public BillAdapter() {
        super(R.layout.item_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bill.Data item) {
        helper.setText(R.id.tv_pay_content, item.getRemark());
        helper.setText(R.id.tv_date, item.getCreate_time());
        helper.setText(R.id.tv_money, item.getCost() + "元");
    }
}
