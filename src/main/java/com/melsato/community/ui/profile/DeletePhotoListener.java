package com.melsato.community.ui.profile;

import com.melsato.community.entity.Album;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Confirm action of the delete dialog: moves the album out of the shown list and refreshes the adapter.
 */
class DeletePhotoListener implements OnConfirmListener {
    final PhotoLongClickListener longClickListener;

    final Album album;

    final int position;

    final BaseQuickAdapter adapter;

    DeletePhotoListener(PhotoLongClickListener longClickListener, Album album, int position, BaseQuickAdapter adapter) {
        this.longClickListener = longClickListener;
        this.album = album;
        this.position = position;
        this.adapter = adapter;
    }

    /**
     * The album goes into avatarAlbums before albums drops the entry at the position captured when
     * the press happened.
     */
    @Override
    public void onConfirm() {
        longClickListener.activity.avatarAlbums.add(album);
        // remove(int) removes by index, not by matching the album object.
        longClickListener.activity.albums.remove(position);
        adapter.notifyDataSetChanged();
    }
}
