package com.melsato.community.ui.user.information;

import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.umeng.umlink.R;

class  ImageViewerCallback implements com.lxj.xpopup.interfaces.OnSrcViewUpdateListener {
    final AlbumItemClickListener outer;

    ImageViewerCallback(AlbumItemClickListener listener) {
        this.outer = listener;
    }

    /**
     * position is the adapter position of the item in rv1. If no view is laid out for it, or that
     * view has no view with the image id, nothing is passed to the popup.
     */
    @Override
    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
        View item = outer.fragment.rv1.getLayoutManager().findViewByPosition(position);
        ImageView image = item != null ? item.findViewById(R.id.image) : null;
        if (image != null) {
            popupView.updateSrcView(image);
            image.setOnClickListener(v1 -> {

            });
        }
    }
}
