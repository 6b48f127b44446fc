package com.melsato.community.ui.profile;

import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.umeng.umlink.R;

/**
 * Points the image viewer at the list item of the currently shown photo.
 */
class PhotoViewerSourceListener implements OnSrcViewUpdateListener {
    /**
     * Used by the viewer opened from PhotoItemClickListener, which supplies the activity and its
     * rv1.
     */
    final PhotoItemClickListener itemClickListener;

    PhotoViewerSourceListener(PhotoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
        // position is used as an adapter position of rv1.
        View itemView = itemClickListener.activity.albumRecyclerView
                .getLayoutManager().findViewByPosition(position);
        ImageView imageView = itemView == null ? null : ((ImageView) itemView.findViewById(R.id.image));

        // If no image view is found, the viewer is left as it is.
        if (imageView != null) {
            popupView.updateSrcView(imageView);
        }
    }
}
