/*
 * Binds each Bank in a RecyclerView list to the item_bank row, showing only its bank name, and
 * takes the quick-adapter library's load-more support through LoadMoreModule.
 */
package com.melsato.community.ui.wallet.adapter;

import com.melsato.community.R;
import com.melsato.community.entity.Bank;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BankAdapter extends BaseQuickAdapter<Bank, BaseViewHolder> implements LoadMoreModule {

    public BankAdapter() {
        super(R.layout.item_bank);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bank item) {
        helper.setText(R.id.tv_bank, item.getBankName());
    }
}
