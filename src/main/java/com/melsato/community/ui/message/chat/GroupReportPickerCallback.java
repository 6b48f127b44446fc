package com.melsato.community.ui.message.chat;

import com.melsato.community.ui.view.imageshowpickerview.ImageShowPickerItem;
import com.melsato.community.ui.view.imageshowpickerview.ImageShowPickerListener;
import com.melsato.community.utils.GlideImageLoader;
import com.luck.picture.lib.Y;
import com.luck.picture.lib.Z;
import com.luck.picture.lib.config.a_2;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

class GroupReportPickerCallback implements ImageShowPickerListener {
  final GroupReportActivity activity;

  GroupReportPickerCallback(GroupReportActivity activity) {
    this.activity = activity;
  }

  /**
   * position is ignored; the limit depends only on how many images the picker already holds.
   */
  @Override
  public void openImagePicker(int position) {
    Y selectionModel = Z.a(activity)
            .b(a_2.c());


    selectionModel.b(false);
    // For example, with 3 images already present, up to 6 more can be chosen. When 9 or more are
    // present, the value is 0 or negative.
    selectionModel.c(9 - activity.pickerView.getDataList().size());//最多选9张
    selectionModel.a(true);
    selectionModel.a(GlideImageLoader.getInstance());
    selectionModel.a(188);

  }

  @Override
  public void previewImages(List<ImageShowPickerItem> urls, int index, int current) {
    List<LocalMedia> selects =new ArrayList<>();
    // Wraps each item's URL in a new LocalMedia so that the whole list goes to the preview with
    // the tapped index. current is not used.
    for (ImageShowPickerItem url:urls){
      LocalMedia localMedia1=new LocalMedia();
      localMedia1.g(url.getImageShowPickerUrl());
      selects.add(localMedia1);
    }

    Y selectionModel = Z.a(activity)
            .c(2131886815);
    selectionModel.e(false);
    selectionModel.a(GlideImageLoader.getInstance());
    selectionModel.a(index,selects);
  }

  @Override
  public void onPickerMaxNum(int count, int max) {
    activity.pickerView.getMaxNum();
  }
}
