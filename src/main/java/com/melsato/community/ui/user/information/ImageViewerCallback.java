package com.melsato.community.ui.user.information;

import android.widget.ImageView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.umeng.umlink.R;

class  ImageViewerCallback implements com.lxj.xpopup.interfaces.OnSrcViewUpdateListener {
    final AlbumItemClickListener outer;

    ImageViewerCallback(AlbumItemClickListener listener) {
        this.outer = listener;
    }

    /**
     * position is used as an index into rv1's currently attached children. If that child has no
     * view with the image id, nothing is passed to the popup.
     */
    @Override
    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
        ImageView image = outer.fragment.rv1.getChildAt(position).findViewById(R.id.image);
        if (image != null) {
            popupView.updateSrcView(image);
            image.setOnClickListener(v1 -> {

            });
        }
    }
}
