/*
 * Inflates item_child once for each string in the list. Since convert binds nothing, each row
 * appears exactly as the layout defines it.
 */
package com.melsato.community.ui.test;

import com.melsato.community.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TestAdapter() {
        super(R.layout.item_child);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {

    }
}
