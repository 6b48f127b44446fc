/*
 * Handles a tap on one cell of the release screen's photo grid. The cell just past the last picked
 * photo acts as an add button and starts the permission request. Any other cell opens an image
 * viewer over all picked paths, starting at the tapped index.
 */
package com.melsato.community.ui.release;

import android.view.View;

import com.melsato.community.entity.UploadFiles;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

class ImageGridClickListener implements View.OnClickListener {
  final ReleaseActivity.PhotoAdapter adapter;

  final int position;

  final ReleaseActivity.PhotoAdapter.PhotoViewHolder holder;

  ImageGridClickListener(ReleaseActivity.PhotoAdapter adapter, int position,
      ReleaseActivity.PhotoAdapter.PhotoViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    // Paths are collected in picked order so that viewer indexes line up with grid positions.
    List<Object> srcList = new ArrayList<>();
    for (UploadFiles files : adapter.activity.uploadFiles) {
      srcList.add(files.path);
    }
    // The slot after the last photo is the "add" button while fewer than 9 are picked
    if (position == adapter.activity.uploadFiles.size() && adapter.activity.uploadFiles.size() < 9) {
      adapter.activity.requestPermission();
    } else {
      new XPopup.Builder(adapter.activity.context)
          .asImageViewer(holder.imageView, position, srcList, -1, -1, -1, false, new ImageViewerCallback(this), adapter.activity.new PhotoImageLoader())
          .show();
    }
  }
}
