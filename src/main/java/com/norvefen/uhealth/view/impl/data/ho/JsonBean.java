/*
 * Holds one province entry for a picker. It gives the province name as the picker text and exposes
 * its cities, each with its list of area names.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择数据（assets/province.json 的一项）：省名与城市列表，每个城市带区县名。
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        // A missing city list comes back as a new empty list each time, so adding to the returned
        // list does not store anything.
        return city == null ? new ArrayList<>() : city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            // A missing area list also gives a new, unstored empty list.
            return area == null ? new ArrayList<>() : area;
        }
    }
}
