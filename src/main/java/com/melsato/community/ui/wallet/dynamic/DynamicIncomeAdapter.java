/*
 * Renders a list of String items with one row layout: each row writes the same string into four
 * text views and passes it to ImageLoader for the image view with id head.
 */
package com.melsato.community.ui.wallet.dynamic;

import android.widget.ImageView;

import com.melsato.community.R;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DynamicIncomeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> {

    public DynamicIncomeAdapter() {
        // The row layout id is given to the base adapter, which inflates it for every row.
        super(2131493132);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(2131297674,item);
        helper.setText(R.id.tv_time,item);
        helper.setText(2131297612,item);
        helper.setText(R.id.tv_money,item);
        ImageLoader.load(getContext(),item,(ImageView) helper.getView(R.id.head),3);
    }

}
