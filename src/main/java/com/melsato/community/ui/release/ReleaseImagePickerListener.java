/*
 * Handles the release screen's image picker. Adding opens the gallery filtered by the activity's
 * mediaType, tapping an item opens a full-screen preview, and a count change can reset the screen
 * to its no-media state. It reads and writes ReleaseNewsActivity fields directly: mediaType,
 * hasMedia, pickerView and tv_publish_dynamic.
 */
package com.melsato.community.ui.release;

import com.melsato.community.ui.view.imageshowpickerview.ImageShowPickerItem;
import com.melsato.community.ui.view.imageshowpickerview.ImageShowPickerListener;
import com.melsato.community.utils.GlideImageLoader;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

class ReleaseImagePickerListener implements ImageShowPickerListener {

    final ReleaseNewsActivity activity;

    ReleaseImagePickerListener(ReleaseNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick(int position) {
        int mMediaType;
        // mediaType 0 allows any media, 1 allows images only, and any other value allows videos
        // only.
        if (activity.mediaType == 0) {
            mMediaType = PictureMimeType.ofAll();
        } else if (activity.mediaType == 1) {
            mMediaType = PictureMimeType.ofImage();
        } else {
            mMediaType = PictureMimeType.ofVideo();
        }
        PictureSelectionModel pictureSelectorModel = PictureSelector.create(activity)
                .openGallery(mMediaType);
        pictureSelectorModel.isCamera(false);
        // Caps the selection at nine items in total; with 4 already shown, up to 5 more can be
        // picked.
        pictureSelectorModel.maxSelectNum(9 - activity.pickerView.getDataList().size());
        pictureSelectorModel.isCompress(true);
        pictureSelectorModel
                .imageEngine(GlideImageLoader.getInstance());
        // The picks come back to the activity's onActivityResult under CHOOSE_REQUEST.
        pictureSelectorModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onPreview(List<ImageShowPickerItem> data, int position, int size) {
        // Each item's URL becomes a LocalMedia path, because the preview takes LocalMedia entries.
        List<LocalMedia> localList = new ArrayList<>();
        for (ImageShowPickerItem item : data) {
            LocalMedia media = new LocalMedia();
            media.setPath(item.getImageShowPickerUrl());
            localList.add(media);
        }
        PictureSelectionModel pictureSelectorModel = PictureSelector.create(activity)
                .themeStyle(2131886815);
        pictureSelectorModel.isNotPreviewDownload(false);
        pictureSelectorModel
                .imageEngine(GlideImageLoader.getInstance());
        pictureSelectorModel.openExternalPreview(position, localList);
    }

    @Override
    public void onCountChanged(int size, int maxNum) {
        // When the reported maxNum equals the picker's own max, mediaType returns to 0, hasMedia
        // is cleared, and the publish button is greyed out and made unclickable.
        if (activity.pickerView.getMaxNum() == maxNum) {
            activity.mediaType = 0;
            activity.hasMedia = false;
            activity.tv_publish_dynamic.setTextColor(activity.getResources().getColor(2131100021));
            activity.tv_publish_dynamic.setBackground(activity.getResources().getDrawable(2131230902));
            activity.tv_publish_dynamic.setClickable(false);
        }
    }
}
