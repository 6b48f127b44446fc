/*
 * Lists strings and posts a TextEvent on the default EventBus when a row's text is tapped. The
 * event carries the text the TextView currently shows.
 */
package com.melsato.community.ui.message.adapter;

import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.event.TextEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class EventTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public EventTextAdapter() {
        super(R.layout.item_f_fans);
        addChildClickViewIds(R.id.txt_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_desc, item);
        TextView txtView = helper.getView(R.id.txt_desc);
        // The listener is set directly on the view and replaced on every bind, so it always reads
        // the bound row's TextView.
        txtView.setOnClickListener(v -> {
            EventBus.getDefault().post(new TextEvent(txtView.getText().toString()));
        });
    }
}
