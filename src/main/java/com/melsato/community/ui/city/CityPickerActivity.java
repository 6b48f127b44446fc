/*
 * Lets the user pick a city, either from an alphabetical list loaded from a local city database or
 * from search results, and hands the choice back to the caller. initView builds the adapters,
 * reads the located city name from the launch extras, marks a matching city as located, and then
 * wires up the list, the side letter bar, the search box and the clear button. The helper
 * listeners in this package keep a reference to the activity, read its package-private fields, and
 * call returnResult, which puts the id and name into result code 1005 and finishes.
 */
package com.melsato.community.ui.city;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity;
import com.melsato.community.entity.City;
import com.melsato.community.model.CityDatabase;
import com.melsato.community.ui.city.adapter.CityListAdapter;
import com.melsato.community.ui.city.adapter.CitySearchAdapter;
import com.melsato.community.widget.SideLetterBar;

import java.util.List;

/**
 * 城市选择页面
 */
public class CityPickerActivity extends BaseViewActivity implements View.OnClickListener {
    private EditText searchInput;
    ImageView clearButton;
    ViewGroup searchPanel;
    ListView searchList;
    ListView cityList;
    private SideLetterBar letterBar;
    CityListAdapter cityAdapter;
    CitySearchAdapter searchAdapter;

    private List<City> cities;

    CityDatabase cityDatabase;
    private String locCityName;

    /**
     * Opens the database and loads every city before the list adapter is built. The list adapter
     * inserts its two header entries at the front of the list it is given, so the cities field
     * holds them too afterwards.
     */
    private void initAdapters() {
        //build citydata
        cityDatabase = new CityDatabase(this);
        cityDatabase.open();
        cities = cityDatabase.getAllCities();

        cityAdapter = new CityListAdapter(this, cities);
        cityAdapter.setLocateListener(new CityPickerLocateCallback(this));
        cityAdapter.setSelectListener(new CityPickerSelectListener(this));

        searchAdapter = new CitySearchAdapter(this, null);
    }

    /**
     * 根据定位城市名设置定位城市
     */
    public void loadCities() {
        List<City> cities;
        // Needs initAdapters to have run and a non-empty located name; otherwise no city is
        // marked.
        if (cityDatabase == null || TextUtils.isEmpty(locCityName)) {
            return;
        }

        cities = cityDatabase.searchCities(locCityName);
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            //设置定位城市
            cityAdapter.setLocated(888, city.getName(), city.getId());
        }
    }


    @Override
    protected void initView() {
        initAdapters();
        // Expects the launch intent to carry extras, as start supplies them. A null name leaves
        // loadCities to return early.
        locCityName = getIntent().getExtras().getString("loc_city_name");
        loadCities();

        cityList = (ListView) findViewById(R.id.listview);

        cityList.setAdapter(cityAdapter);
        TextView dialog = (TextView) findViewById(R.id.cp_dialog);
        letterBar = (SideLetterBar) findViewById(R.id.letter_bar);
        letterBar.setOverlay(dialog);
        letterBar.setOnLetterChangedListener(new CityLetterListener(this));
        searchInput = (EditText) findViewById(R.id.search);
        searchInput.addTextChangedListener(new CitySearchTextWatcher(this));
        searchPanel = (ViewGroup) findViewById(R.id.search_panel);
        searchList = (ListView) findViewById(R.id.search_result_list);
        searchList.setAdapter(searchAdapter);
        searchList.setOnItemClickListener(new CityItemClickListener(this));
        clearButton = (ImageView) findViewById(R.id.search_clear);
        clearButton.setOnClickListener(this);

    }


    /**
     * 点击清空按钮
     *
     * @param v 点击的视图
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_clear) {
            searchInput.setText("");
            clearButton.setVisibility(View.GONE);
            searchPanel.setVisibility(View.GONE);
            searchList.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the picker with request code 1004. The caller gets the pick with result code 1005 and
     * the extras "id" and "content".
     */
    public static void start(Activity act, String locCityName) {
        Intent intent = new Intent(act, CityPickerActivity.class);
        intent.putExtra("loc_city_name", locCityName);
        act.startActivityForResult(intent, 1004);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("选择城市", true);
    }


    /*返回结果*/
    void returnResult(long id, String name) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("content", name);
        setResult(1005, intent);
        finish();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_city;
    }


}
