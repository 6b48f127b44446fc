/*
 * Opens an XPopup image viewer when an album item is tapped. The viewer starts at the tapped
 * position and uses that item's image view as its source view. PhotoViewerSourceListener keeps the
 * source view in step as the viewer pages, and the activity's ImageLoader loads each picture.
 */
package com.melsato.community.ui.profile;

import android.view.View;
import android.widget.ImageView;

import com.melsato.community.entity.Album;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.umeng.umlink.R;

import java.util.ArrayList;
import java.util.List;

class PhotoItemClickListener implements OnItemClickListener {
    final ProfileActivity activity;

    PhotoItemClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // When DateTimeUtils.isRapidRepeat() reports true, the method returns before building the
        // list, so no viewer opens.
        if (DateTimeUtils.isRapidRepeat()){
            return;
        }
        List<?> list = adapter.getData();
        List<Object> picList = new ArrayList<>();
        // Copies each album's picture in adapter order, so position indexes the same photo in
        // picList. Every adapter item must be an Album, or the cast fails here.
        for (Album album : (List<Album>) (List) list) {
            picList.add(album.picture);
        }
        new XPopup.Builder(activity.mContext)
                .asImageViewer(((ImageView) view.findViewById(R.id.image)),
                        position,
                        picList,
                        -1,
                        -1,
                        -1,
                        false,
                        new PhotoViewerSourceListener(this), activity.new ImageLoader())
                .show();
    }
}
