/*
 * Describes a province as a name plus a list of cities, each holding a list of area names, which
 * gives three nested levels; the province name doubles as the text the picker shows.
 */
package com.melsato.community.entity.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class ProvinceModel implements IPickerViewData, Serializable {
    private List<CityBean> city;
    private String name;

    /**
     * As a non-static inner class, each CityBean keeps a reference to its enclosing ProvinceModel,
     * so it must be created through one and is serialized together with it.
     */
    public class CityBean implements Serializable {
        private List<String> area;
        private String name;

        public List<String> getArea() {
            return this.area;
        }

        public String getName() {
            return this.name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public List<CityBean> getCity() {
        return this.city;
    }

    public String getName() {
        return this.name;
    }

    @Override 
    public String getPickerViewText() {
        return this.name;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }
}
