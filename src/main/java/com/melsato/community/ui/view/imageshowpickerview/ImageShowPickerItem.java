package com.melsato.community.ui.view.imageshowpickerview;

/**
 * One entry of an ImageShowPickerView. Subclasses supply the image path and the resource of the
 * delete badge (0 for the default badge).
 */
public abstract class ImageShowPickerItem {

    public String getImageShowPickerUrl() {
        return setImageShowPickerUrl();
    }

    public int getImageShowPickerDelRes() {
        return setImageShowPickerDelRes();
    }

    public abstract String setImageShowPickerUrl();

    public abstract int setImageShowPickerDelRes();
}
