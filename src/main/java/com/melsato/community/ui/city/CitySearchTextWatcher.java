package com.melsato.community.ui.city;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Searches the city database as the keyword changes. An empty keyword hides the clear button, the
 * search panel and the result list, as the clear button does; any other keyword shows them with
 * the cities whose name or pinyin contains it.
 */
class CitySearchTextWatcher implements TextWatcher {
    final CityPickerActivity cityPickerActivity;

    CitySearchTextWatcher(CityPickerActivity cityPickerActivity) {
        this.cityPickerActivity = cityPickerActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        if (TextUtils.isEmpty(keyword)) {
            cityPickerActivity.clearButton.setVisibility(View.GONE);
            cityPickerActivity.searchPanel.setVisibility(View.GONE);
            cityPickerActivity.searchList.setVisibility(View.GONE);
        } else {
            cityPickerActivity.clearButton.setVisibility(View.VISIBLE);
            cityPickerActivity.searchPanel.setVisibility(View.VISIBLE);
            cityPickerActivity.searchList.setVisibility(View.VISIBLE);
            cityPickerActivity.searchAdapter.setCities(cityPickerActivity.cityDatabase.searchCities(keyword));
        }
    }
}
