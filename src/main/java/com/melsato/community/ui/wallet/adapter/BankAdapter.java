package com.melsato.community.ui.wallet.adapter;

import com.melsato.community.R;
import com.melsato.community.entity.Bank;
import com.chad.library.a.a.e.h_2;
import com.chad.library.a.a.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BankAdapter extends i_2<Bank, BaseViewHolder> implements h_2 {

    /**
     * Each row uses the item_bank layout and shows only the bank name, in tv_bank.
     */
    public BankAdapter() {
        super(R.layout.item_bank);
    }

    @Override
    protected void a(BaseViewHolder helper, Bank item) {
        helper.setText(R.id.tv_bank, item.getBankName());
    }
}
