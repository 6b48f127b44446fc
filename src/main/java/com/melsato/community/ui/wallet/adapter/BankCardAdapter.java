/*
 * Renders each bound bank card as an item_bank_card row with a masked card number and the bank
 * name, and registers the row's btn_exit button so the host screen gets child clicks on it.
 */
package com.melsato.community.ui.wallet.adapter;

import com.melsato.community.R;
import com.melsato.community.entity.BankCard;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BankCardAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> implements LoadMoreModule {

    public BankCardAdapter() {
        super(R.layout.item_bank_card);
        addChildClickViewIds(R.id.btn_exit);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCard item) {
        helper.setText(R.id.tv_bank_card_no, maskCardNumber(item.getCard_num(), 4, 4));
        helper.setText(R.id.tv_bank_card_name, item.getBank_name());

    }

    /**
     * Keeps the first prefixLength and last suffixLength characters and stars the rest: 16 digits
     * with 4 and 4 give four digits, eight stars, four digits. A negative length, or lengths
     * summing to at least the string length, return it unchanged, so eight characters or fewer
     * show in full.
     */
    private static String maskCardNumber(String cardNumber, int prefixLength, int suffixLength) {
        if (prefixLength >= cardNumber.length() || prefixLength < 0) {
            return cardNumber;
        }
        if (suffixLength >= cardNumber.length() || suffixLength < 0) {
            return cardNumber;
        }
        if (prefixLength + suffixLength >= cardNumber.length()) {
            return cardNumber;
        }
        String stars = "";
        for (int i = 0; i < cardNumber.length() - prefixLength - suffixLength; i++) {
            stars += "*";
        }
        cardNumber = cardNumber.substring(0, prefixLength)
                + stars
                + cardNumber.substring(cardNumber.length() - suffixLength, cardNumber.length());
        return cardNumber;
    }
}
