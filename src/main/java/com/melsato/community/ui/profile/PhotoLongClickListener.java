package com.melsato.community.ui.profile;

import android.view.View;

import com.melsato.community.entity.Album;
import com.chad.library.a.a.c.h_2;
import com.chad.library.a.a.i_2;
import com.lxj.xpopup.XPopup;

/**
 * A long press on a photo only opens a confirmation dialog. The delete happens only in that
 * dialog's confirm action.
 */
class PhotoLongClickListener implements h_2 {
    final ProfileActivity activity;

    PhotoLongClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(i_2 adapter, View view, int position) {
        // The album and its position are read at press time and handed to the confirm action
        // unchanged.
        Album album = (Album) adapter.j(position);
        XPopup.Builder dialog = new XPopup.Builder(activity.mContext);
        dialog.a(new DeletePhotoDialogCallback(this));
        dialog.a("温馨提示", "是否删除该照片", new DeletePhotoListener(this, album, position, adapter), null, false)
                .n();

        return true;
    }
}
