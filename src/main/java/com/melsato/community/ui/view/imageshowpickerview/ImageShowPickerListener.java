package com.melsato.community.ui.view.imageshowpickerview;

import java.util.List;

/**
 * Events of an ImageShowPickerView.
 */
public interface ImageShowPickerListener {
    /**
     * The add tile was tapped; position is the place the new images will take.
     */
    void onAddClick(int position);

    /**
     * An image was tapped; size is the number of images that may still be added.
     */
    void onPreview(List<ImageShowPickerItem> data, int position, int size);

    /**
     * The image at size was deleted; maxNum is the number of images that may now be added, so it
     * equals the view's maximum once the last image is gone.
     */
    void onCountChanged(int size, int maxNum);
}
