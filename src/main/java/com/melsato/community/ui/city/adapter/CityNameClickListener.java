/*
 * Click handler tied to one city row. It carries that row's name and id and forwards them to the
 * adapter's select listener, and does nothing when no listener is set.
 */
package com.melsato.community.ui.city.adapter;

import android.view.View;

class CityNameClickListener implements View.OnClickListener {

    final CityListAdapter adapter;
    final String name;
    final long id;

    CityNameClickListener(CityListAdapter adapter, String name, long id) {
        this.adapter = adapter;
        this.name = name;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectListener != null) {
            adapter.selectListener.onCitySelected(name, id);
        }
    }
}
