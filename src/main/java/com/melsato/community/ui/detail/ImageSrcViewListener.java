/*
 * Tells the image viewer popup which child of the activity's rv1 matches the page being shown,
 * using the page position as the child index.
 */
package com.melsato.community.ui.detail;

import android.widget.ImageView;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.core.ImageViewerPopupView;

class ImageSrcViewListener implements OnSrcViewUpdateListener {

  final PostContentActivity activity;

  ImageSrcViewListener(PostContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
    ImageView srcView = (ImageView) activity.rv1.getChildAt(position);
    // An index past the attached children gives null, and then the popup keeps its previous source
    // view.
    if (srcView != null) {
      popupView.updateSrcView(srcView);
    }
  }
}
