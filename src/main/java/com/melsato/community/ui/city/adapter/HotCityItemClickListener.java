/*
 * Handles taps in the hot city grid. It takes the tapped city from the grid's adapter by position
 * and reports its name and id through the list adapter's select listener, so picks from the grid
 * and from the main list end in the same callback.
 */
package com.melsato.community.ui.city.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.melsato.community.entity.City;

class HotCityItemClickListener implements AdapterView.OnItemClickListener {
    final CityListAdapter cityAdapter;
    final HotCityAdapter hotCityAdapter;

    HotCityItemClickListener(CityListAdapter cityAdapter, HotCityAdapter hotCityAdapter) {
        this.cityAdapter = cityAdapter;
        this.hotCityAdapter = hotCityAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // No listener means the tap is ignored and no city is looked up.
        if (cityAdapter.selectListener != null) {
            City city = hotCityAdapter.getItem(position);
            cityAdapter.selectListener.onCitySelected(city.getName(), city.getId());
        }
    }
}
