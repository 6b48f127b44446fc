/*
 * Long-pressing an album item opens an XPopup confirm dialog. On confirm, DeletePhotoListener
 * removes the entry at the captured position from the activity's albums list, adds that album to
 * avatarAlbums, and refreshes the adapter.
 */
package com.melsato.community.ui.profile;

import android.view.View;

import com.melsato.community.entity.Album;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

class PhotoLongClickListener implements OnItemLongClickListener {
    final ProfileActivity activity;

    PhotoLongClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        Album album = (Album) adapter.getItem(position);
        XPopup.Builder dialog = new XPopup.Builder(activity.mContext);
        dialog.setPopupCallback(new DeletePhotoDialogCallback(this));
        dialog.asConfirm("温馨提示", "是否删除该照片", new DeletePhotoListener(this, album, position, adapter), null, false)
                .show();

        // Returning true marks the long press as handled.
        return true;
    }
}
