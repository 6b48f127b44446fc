/*
 * Opens a full-screen image viewer over the album grid when an album item is tapped. The viewer
 * pages through every album picture and starts at the tapped one. The fragment supplies the
 * activity and its Glide image loader.
 */
package com.melsato.community.ui.user.information;

import android.view.View;
import android.widget.ImageView;

import com.melsato.community.entity.Album;
import com.melsato.community.utils.DateTimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.umeng.umlink.R;

import java.util.ArrayList;
import java.util.List;

class AlbumItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    final UserInformationFragment fragment;

    AlbumItemClickListener(UserInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Taps that repeat too quickly are dropped before any popup is built.
        if (DateTimeUtils.isRapidRepeat()) return;
        List<Album> albums = (List<Album>) adapter.getData();
        List<Object> pictures = new ArrayList<>();
        // Pictures keep adapter order, so a picture's index in the viewer equals its adapter
        // position; for example, tapping position 2 opens the third picture.
        for (Album album : albums) {
            pictures.add(album.picture);
        }
        new XPopup.Builder(fragment.getActivity())
                .dismissOnBackPressed(true)
                .asImageViewer((ImageView) view.findViewById(R.id.image), position, pictures, -1, -1, -1, false, new ImageViewerCallback(this), fragment.new GlideImageLoader())
                .show();
    }
}
