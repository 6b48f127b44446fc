/*
 * Binds bill notifications to list rows. Trading time, amount and pay type are copied straight
 * from the entity, and the order type picks the two label texts. A child view is registered for
 * click callbacks, which go to whoever sets the adapter's child click listener.
 */
package com.melsato.community.ui.message.adapter;

import com.melsato.community.entity.message.BillMessageEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BillMessageAdapter extends BaseQuickAdapter<BillMessageEntity, BaseViewHolder> {
    public BillMessageAdapter() {
        super(2131493121);
        addChildClickViewIds(2131297513);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillMessageEntity item) {
        holder.setText(2131297775,item.getTradingTime());
        holder.setText(2131297661,item.getAmount());
        holder.setText(2131297698,item.getPayType());
        // Both labels start empty and are always written at the end, so type 2 and unknown types
        // clear any text left in a recycled row.
        String title = "";
        String content = "";
        int type = item.getOrderType();
        switch (type){
            case 0:
                title = "充值金额";
                content = "支付方式";
                break;
            case 1:
                title = "收入提醒";
                content = "支付方式";
                break;
            case 2://暂无
                break;
            case 3://退款
                title = "退款";
                content = "退款方式";
                break;
            case 4://红包退款
                title = "红包退款";
                content = "退款方式";
                break;
            default:
                break;
        }
        holder.setText(2131297519,title);
        holder.setText(2131297516,content);
    }
}
