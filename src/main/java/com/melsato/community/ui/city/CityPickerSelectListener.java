/*
 * Receives a city picked from the main list or the hot city grid and forwards it to returnResult.
 * Note the argument order is swapped to id, name.
 */
package com.melsato.community.ui.city;

import com.melsato.community.ui.city.adapter.CityListAdapter;

class CityPickerSelectListener implements CityListAdapter.CitySelectListener {
    final CityPickerActivity cityPickerActivity;

    CityPickerSelectListener(CityPickerActivity cityPickerActivity) {
        this.cityPickerActivity = cityPickerActivity;
    }

    @Override
    public void onCitySelected(String name, long id) {
        cityPickerActivity.returnResult(id, name);
    }
}
