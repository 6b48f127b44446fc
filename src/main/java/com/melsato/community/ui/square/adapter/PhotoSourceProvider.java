/*
 * Supplies the image viewer popup with the grid thumbnail for the picture at a given index, so the
 * viewer can link its animation to that view.
 */
package com.melsato.community.ui.square.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.ImageViewerPopupView;

class PhotoSourceProvider implements com.lxj.xpopup.interfaces.OnSrcViewUpdateListener {
  final PostAdapter adapter;

  final RecyclerView recyclerView;

  PhotoSourceProvider(PostAdapter adapter, RecyclerView recyclerView) {
    this.adapter = adapter;
    this.recyclerView = recyclerView;
  }

  @Override
  public void onSrcViewUpdate(ImageViewerPopupView baseImageViewPopupView, int i) {
    // Takes the grid child at index i as the source view; if no child exists at that index, the
    // popup's source view is left as it was.
    ImageView thumb = (ImageView) recyclerView.getChildAt(i);
    if (thumb != null) {
      baseImageViewPopupView.updateSrcView(thumb);
    }
  }
}
