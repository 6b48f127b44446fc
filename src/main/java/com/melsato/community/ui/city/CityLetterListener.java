/*
 * Scrolls the main city list when the side letter bar reports a letter, jumping to the first row
 * of that letter's section.
 */
package com.melsato.community.ui.city;

import com.melsato.community.widget.SideLetterBar;

class CityLetterListener implements SideLetterBar.OnLetterChangedListener {
    final CityPickerActivity cityPickerActivity;

    CityLetterListener(CityPickerActivity cityPickerActivity) {
        this.cityPickerActivity = cityPickerActivity;
    }

    @Override
    public void onLetterChanged(String letter) {
        // For a letter with no section the adapter returns -1, which is passed on unchanged.
        int position = cityPickerActivity.cityAdapter.getPositionForSection(letter);
        cityPickerActivity.cityList.setSelection(position);
    }
}
