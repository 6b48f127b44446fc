/*
 * Keeps the image viewer's source view in step with paging by looking up the grid child at the
 * viewer's new index.
 */
package com.melsato.community.ui.release;

import android.widget.ImageView;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.core.ImageViewerPopupView;

class ImageViewerCallback implements OnSrcViewUpdateListener {
  final ImageGridClickListener parent;

  ImageViewerCallback(ImageGridClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
    ImageView iv = (ImageView) parent.adapter.activity.rv.getChildAt(position);
    // getChildAt returns null past the laid-out children, and then the viewer keeps its previous
    // source view.
    if (iv != null) {
      popupView.updateSrcView(iv);
    }
  }
}
