package com.melsato.community.ui.release;

import com.melsato.community.ui.view.imageshowpickerview.ImageShowPickerItem;
import com.melsato.community.ui.view.imageshowpickerview.ImageShowPickerListener;
import com.melsato.community.utils.GlideImageLoader;
import com.luck.picture.lib.Y;
import com.luck.picture.lib.Z;
import com.luck.picture.lib.config.a_2;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker handler for the release screen. It opens selection and preview, and resets publish state
 * when the count reaches the picker's maximum.
 */
class ReleaseImagePickerListener implements ImageShowPickerListener {

    final ReleaseNewsActivity activity;

    ReleaseImagePickerListener(ReleaseNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick(int position) {
        int mMediaType;
        // mediaType 0, mediaType 1 and any other value each select a different picker mode.
        if (activity.mediaType == 0) {
            mMediaType = a_2.a();
        } else if (activity.mediaType == 1) {
            mMediaType = a_2.c();
        } else {
            mMediaType = a_2.e();
        }
        Y pictureSelectorModel = Z.a(activity)
                .b(mMediaType);
        pictureSelectorModel.b(false);
        // The allowance is 9 minus the items already shown. For example, 4 shown leaves room for 5
        // more.
        pictureSelectorModel.c(9 - activity.pickerView.getDataList().size());
        pictureSelectorModel.a(true);
        pictureSelectorModel
                .a(GlideImageLoader.getInstance());
        pictureSelectorModel.a(188);
    }

    @Override
    public void onPreview(List<ImageShowPickerItem> data, int position, int size) {
        // Each shown item becomes a LocalMedia carrying only its URL. Preview then opens at the
        // tapped position over the whole list.
        List<LocalMedia> localList = new ArrayList<>();
        for (ImageShowPickerItem item : data) {
            LocalMedia media = new LocalMedia();
            media.g(item.getImageShowPickerUrl());
            localList.add(media);
        }
        Y pictureSelectorModel = Z.a(activity)
                .c(2131886815);
        pictureSelectorModel.e(false);
        pictureSelectorModel
                .a(GlideImageLoader.getInstance());
        pictureSelectorModel.a(position, localList);
    }

    @Override
    public void onCountChanged(int size, int maxNum) {
        // When the reported maxNum equals the view's own max, mediaType goes back to 0 and publish
        // is disabled. The title and publishEnabled are not checked or changed here.
        if (activity.pickerView.getMaxNum() == maxNum) {
            activity.mediaType = 0;
            activity.hasMedia = false;
            activity.tv_publish_dynamic.setTextColor(activity.getResources().getColor(2131100021));
            activity.tv_publish_dynamic.setBackground(activity.getResources().getDrawable(2131230902));
            activity.tv_publish_dynamic.setClickable(false);
        }
    }
}
