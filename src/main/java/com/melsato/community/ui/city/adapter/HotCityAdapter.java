/*
 * Adapter for the hot city grid shown in the main list's second header row. It holds a fixed list
 * of nine cities built in the constructor, each with an id, a display name and a pinyin string,
 * and shows only the name in each grid cell. The click listener reads a city back by grid position
 * through getItem, so list order and grid order must stay the same.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市适配器
 */
public class HotCityAdapter extends BaseAdapter implements LoadMoreModule {
    private List<City> cities;
    private Context context;

    /**
     * The order of the entries here is the grid's display order, so a tapped grid position maps
     * straight to one entry.
     */
    public HotCityAdapter(Context context) {
        this.context = context;
        cities = new ArrayList<>();
        cities.add(new City(110100L, "北京市" , "beijingshi"));
        cities.add(new City(310100L, "上海市" , "shanghaishi"));
        cities.add(new City(440100L, "广州市" , "guangzhoushi"));
        cities.add(new City(440300L, "深圳市" , "shenzhenshi"));
        cities.add(new City(330100L, "杭州市" , "hangzhoushi"));
        cities.add(new City(320100L, "南京市" , "nanjingshi"));
        cities.add(new City(120100L, "天津市" , "tianjinshi"));
        cities.add(new City(420100L, "武汉市" , "wuhanshi"));
        cities.add(new City(500100L, "重庆市" , "chongqingshi"));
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
        // Returns the position; the real city id is read from the City returned by getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityHolder holder;
        View v;
        // Grid cells are recycled by keeping the holder in the view tag, so only the name text is
        // rebound.
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(R.layout.grid_item_hot_city, parent, false);
            holder = new HotCityHolder();
            holder.nameView = (TextView) v.findViewById(R.id.cp_grid_item_city_tv);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (HotCityHolder) convertView.getTag();
        }
        holder.nameView.setText(cities.get(position).getName());
        return v;
    }

    public static class HotCityHolder {
        TextView nameView;
    }
}
