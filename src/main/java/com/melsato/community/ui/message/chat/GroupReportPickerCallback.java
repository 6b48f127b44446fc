/*
 * Answers the report screen's image picker view through PictureSelector: adding opens the gallery
 * for compressed images with the camera turned off, and previewing wraps the shown URLs as
 * LocalMedia for an external preview.
 */
package com.melsato.community.ui.message.chat;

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

class GroupReportPickerCallback implements ImageShowPickerListener {
  final GroupReportActivity activity;

  GroupReportPickerCallback(GroupReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAddClick(int position) {
    PictureSelectionModel selectionModel = PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage());


    selectionModel.isCamera(false);
    // Caps the pick at what is left of nine: with 6 images already shown, at most 3 more can be
    // chosen, and the result returns to the activity under CHOOSE_REQUEST.
    selectionModel.maxSelectNum(9 - activity.pickerView.getDataList().size());//最多选9张
    selectionModel.isCompress(true);
    selectionModel.imageEngine(GlideImageLoader.getInstance());
    selectionModel.forResult(PictureConfig.CHOOSE_REQUEST);

  }

  @Override
  public void onPreview(List<ImageShowPickerItem> urls, int index, int current) {
    List<LocalMedia> selects =new ArrayList<>();
    // Each LocalMedia gets only a path, taken from the item's URL, and the list keeps the same
    // order so index points at the same image.
    for (ImageShowPickerItem url:urls){
      LocalMedia localMedia1=new LocalMedia();
      localMedia1.setPath(url.getImageShowPickerUrl());
      selects.add(localMedia1);
    }

    PictureSelectionModel selectionModel = PictureSelector.create(activity)
            .themeStyle(2131886815);
    selectionModel.isNotPreviewDownload(false);
    selectionModel.imageEngine(GlideImageLoader.getInstance());
    selectionModel.openExternalPreview(index,selects);
  }

  @Override
  public void onCountChanged(int count, int max) {
    activity.pickerView.getMaxNum();
  }
}
