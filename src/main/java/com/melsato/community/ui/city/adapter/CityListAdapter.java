/*
 * Adapter for the main city list. Row 0 is a located-city header, row 1 is a hot city grid, and
 * every later row is a city name with an optional section letter. The constructor inserts two
 * placeholder entries into the given list and records, for each index letter, the first row where
 * it appears; the side letter bar uses this through getPositionForSection. Taps on city names and
 * hot cities go to the CitySelectListener that the activity sets, and setLocated stores the
 * located city and refreshes the list.
 */
package com.melsato.community.ui.city.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsato.community.R;
import com.melsato.community.entity.City;
import com.melsato.community.utils.IndexLetterUtils;
import com.melsato.community.widget.WrapHeightGridView;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市列表适配器（含定位和热门城市头部）
 */
public class CityListAdapter extends BaseAdapter implements LoadMoreModule {
    private Context context;
    private List<City> cities;
    private HashMap<String, Integer> sectionIndex;
    private String[] sectionLetters;
    private String locatedCity;
    private long locatedId;
    private LayoutInflater inflater;
    private int locateState = 111;
    private LocateListener locateListener;
    CitySelectListener selectListener;

    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
        this.inflater = LayoutInflater.from(context);

        if (null == cities) {
            cities = new ArrayList<>();
        }

        // The two placeholders take rows 0 and 1 so that positions line up with getItemViewType.
        // They carry ids -2 and -1 instead of real city ids.
        City locatedCity = new City(-2L, "定位", "0");
        cities.add(0, locatedCity);
        City hotCity = new City(-1L, "热门", "1");
        cities.add(1, hotCity);

        int size = cities.size();
        sectionIndex = new HashMap<>();
        sectionLetters = new String[size];
        // A row starts a section when its index letter differs from the row before it. For
        // example, if rows 2, 3 and 4 have letters A, A and B, and row 1's letter is not A, then
        // sectionIndex gets A mapped to 2 and B mapped to 4. sectionLetters keeps the letter only
        // at section starts and null elsewhere.
        for (int i = 0; i < size; i++) {
            String currentLetter = IndexLetterUtils.getIndexLetter(cities.get(i).getPinyin()); // 当前地名的字母
            String previousLetter = i >= 1 ? IndexLetterUtils.getIndexLetter(cities.get(i - 1).getPinyin()) : ""; // 上一个地名的字母
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                this.sectionIndex.put(currentLetter, i);
                this.sectionLetters[i] = currentLetter;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 and 1 each have their own type, and all later rows share type 2, which matches
        // the three types reported by getViewTypeCount.
        if (position >= 2) {
            return 2;
        } else {
            return position;
        }
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    /**
     * Returns the row position, not the city id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        int type = getItemViewType(position);
        switch (type) {
            // Both header types are inflated fresh on every call rather than reusing convertView.
            case 0:
                v = inflater.inflate(R.layout.list_item_header_located_city, null, false);
                break;
            case 1:
                // Each bind creates a new HotCityAdapter and click listener, so taps in the grid
                // reach selectListener through this adapter.
                v = inflater.inflate(R.layout.list_item_header_hot_city, parent, false);
                WrapHeightGridView gridView = (WrapHeightGridView) v.findViewById(R.id.cp_hot_city_gv);
                HotCityAdapter hotCityAdapter = new HotCityAdapter(context);
                gridView.setAdapter(hotCityAdapter);
                gridView.setOnItemClickListener(new HotCityItemClickListener(this, hotCityAdapter));
                break;
            case 2:
                SectionHolder holder;
                // Only city rows are recycled; the holder stored in the view tag saves repeated
                // findViewById calls.
                if (convertView == null) {
                    v = inflater.inflate(R.layout.list_item_header_city, parent, false);
                    holder = new SectionHolder();
                    holder.letterView = (TextView) v.findViewById(R.id.cp_list_section_letter);
                    holder.nameView = (TextView) v.findViewById(R.id.cp_list_section_name);
                    v.setTag(holder);
                } else {
                    v = convertView;
                    holder = (SectionHolder) convertView.getTag();
                }
                if (position >= 1) {
                    final String name = cities.get(position).getName();
                    final long id = cities.get(position).getId();
                    holder.nameView.setText(name);
                    // The letter is shown only on a section's first row. It uses the same
                    // comparison as the constructor, so it agrees with sectionIndex.
                    String currentLetter = IndexLetterUtils.getIndexLetter(cities.get(position).getPinyin()); // 当前地名的字母
                    String previousLetter = position >= 1 ? IndexLetterUtils.getIndexLetter(cities.get(position - 1).getPinyin()) : ""; // 上一个地名的字母
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        holder.letterView.setVisibility(View.VISIBLE);
                        holder.letterView.setText(currentLetter);
                    } else {
                        holder.letterView.setVisibility(View.GONE);
                    }

                    // A new listener on each bind captures this row's name and id, so a recycled
                    // view reports the city it now shows.
                    holder.nameView.setOnClickListener(new CityNameClickListener(this, name, id));
                }
                break;
        }
        return v;
    }

    /**
     * 设置定位城市信息
     *
     * @param state 定位结果状态
     * @param name  定位城市名
     * @param id    定位城市id
     */
    public void setLocated(int state, String name, long id) {
        this.locateState = state;
        this.locatedCity = name;
        this.locatedId = id;
        notifyDataSetChanged();
    }

    /**
     * Matches the exact letter string and returns -1 when no row begins with it.
     */
    public int getPositionForSection(String section) {
        Integer index = sectionIndex.get(section);
        return null == index ? -1 : index;
    }

    public void setSelectListener(CitySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setLocateListener(LocateListener locateListener) {
        this.locateListener = locateListener;
    }

    /**
     * Receives the picked city's name and id from both the name rows and the hot city grid.
     */
    public interface CitySelectListener {
        void onCitySelected(String city, long id);
    }

    public interface LocateListener {
    }

    /**
     * Holds the cached views of a city row in the row's tag.
     */
    public static class SectionHolder {
        TextView letterView;
        TextView nameView;
    }
}
