package com.melsato.community.ui.wallet.bind;

import com.melsato.community.R;
import com.melsato.community.entity.ProvinceEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Rows of the area picker. A province and a city look the same: one line with the area name.
 */
public class ProvinceAdapter extends BaseQuickAdapter<ProvinceEntity, BaseViewHolder> {

    public ProvinceAdapter() {
        super(R.layout.item_bank);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceEntity item) {
        helper.setText(R.id.tv_bank, item.getAreaName());
    }
}
