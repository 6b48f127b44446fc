/*
 * Picker item built from either a url or an int resource id, returned through the overridden
 * picker methods.
 */
package com.melsato.community.entity;

import com.melsato.community.ui.view.imageshowpickerview.ImageShowPickerItem;

public class ImageBean extends ImageShowPickerItem {

    private int resId;
    private String url;

    /**
     * Each constructor sets only one value: this one leaves resId at 0, and the int one leaves url
     * null.
     */
    public ImageBean(String url){
        this.url = url;
    }

    public ImageBean(int resId){
        this.resId = resId;
    }

    @Override
    public int setImageShowPickerDelRes() {
        return resId;
    }

    @Override
    public String setImageShowPickerUrl() {
        return url;
    }
}
