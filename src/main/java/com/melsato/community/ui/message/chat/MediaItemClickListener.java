/*
 * Handles taps on the picture and video search grid. In edit mode a tap flips the item's check
 * mark and rebinds only that row. Otherwise, for a type 3 message, it works out the content url
 * and shows a problem toast if the url is empty.
 */
package com.melsato.community.ui.message.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.MySection;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 图片视频查看列表或全选
 */
class MediaItemClickListener implements OnItemClickListener {

    final GcSearchByPicVidActivity activity;

    MediaItemClickListener(GcSearchByPicVidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item is read from the adapter held by the activity, not from the adapter argument.
        MySection mySection= (MySection) activity.mediaAdapter.getData().get(position);
        if(activity.mediaAdapter.isEditMode()){
            mySection.setCheck(!mySection.isCheck());
            activity.mediaAdapter.setData(position,mySection);
            // Passing a payload lets the adapter update only the changed part of the row, if it
            // handles payloads.
            activity.mediaAdapter.notifyItemChanged(position, "1");
        }else {
            ChatMessage message = (ChatMessage)mySection.getObject();
            // Only type 3 is handled outside edit mode; taps on other types do nothing.
            if (message.getType() == 3) {
                String imageUrl = message.getContent();
                imageUrl = TextUtils.isEmpty(imageUrl) ? ServerConfig.getInstance().getApiUrl() + message.getContent() : imageUrl;
                if (TextUtils.isEmpty(imageUrl)) {
                    Toast.makeText(activity.mContext, activity.getResources().getString(R.string.str_queueqproblems), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
