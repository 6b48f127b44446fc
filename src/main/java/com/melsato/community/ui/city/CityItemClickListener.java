/*
 * Handles taps on the search result list by reading the tapped row's city from the activity's
 * search adapter and passing its id and name to the activity's returnResult, which closes the
 * picker.
 */
package com.melsato.community.ui.city;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityPickerActivity cityPickerActivity;

    CityItemClickListener(CityPickerActivity cityPickerActivity) {
        this.cityPickerActivity = cityPickerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        long id = cityPickerActivity.searchAdapter.getItem(position).getId();
        String name = cityPickerActivity.searchAdapter.getItem(position).getName();
        cityPickerActivity.returnResult(id, name);
    }
}
