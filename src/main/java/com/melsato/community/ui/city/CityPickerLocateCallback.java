/*
 * Locate listener given to the list adapter; its interface has no methods, so it only holds the
 * activity.
 */
package com.melsato.community.ui.city;

import com.melsato.community.ui.city.adapter.CityListAdapter;

class CityPickerLocateCallback implements CityListAdapter.LocateListener {
    final CityPickerActivity cityPickerActivity;

    CityPickerLocateCallback(CityPickerActivity cityPickerActivity) {
        this.cityPickerActivity = cityPickerActivity;
    }

}
