/*
 * Groups one month of the oxygen time list. The adapter shows the year and month as the group
 * header and the body list as its rows.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import java.util.ArrayList;
import java.util.List;

/**
 * 吸氧时间列表的月份分组：年、月，以及该月每天的运行时长。
 */
public class HoListTitle {

    private final String year;
    private final String month;
    private List<HoListBody> bodyList = new ArrayList<>();

    public HoListTitle(String year, String month) {
        this.year = year;
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public List<HoListBody> getBodyList() {
        return bodyList;
    }

    public void setBodyList(List<HoListBody> bodyList) {
        // Null becomes an empty list, so getBodyList never returns null and the adapter's child
        // count is safe.
        this.bodyList = bodyList == null ? new ArrayList<>() : bodyList;
    }
}
