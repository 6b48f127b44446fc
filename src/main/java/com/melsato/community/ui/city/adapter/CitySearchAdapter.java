/*
 * Adapter for search results that shows each city's name in a plain row. It starts empty when
 * built with null, as the activity does, and is filled through setCities, which redraws the list.
 */
package com.melsato.community.ui.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.entity.City;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * 城市搜索结果适配器
 */
public class CitySearchAdapter extends BaseAdapter implements LoadMoreModule {
    private List<City> cities;
    private Context context;

    public CitySearchAdapter(Context context, List<City> cities) {
        this.cities = cities;
        this.context = context;
    }

    /**
     * When no list is held yet, the given list object itself is adopted. Later calls then clear
     * and refill that same object, so the list passed on the first call is changed by later calls.
     */
    public void setCities(List<City> cities) {
        if (this.cities == null) {
            this.cities = cities;
        } else {
            this.cities.clear();
            this.cities.addAll(cities);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; city ids come from getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityItemHolder holder;
        View v;
        // Rows are recycled through the holder kept in the view tag, so only the name text is
        // reset on each bind.
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(R.layout.layout_city_list_item, parent, false);
            holder = new CityItemHolder();
            holder.nameView = (TextView) v.findViewById(R.id.name);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (CityItemHolder) convertView.getTag();
        }
        holder.nameView.setText(cities.get(position).getName());
        return v;
    }

    public static class CityItemHolder {
        TextView nameView;
    }
}
