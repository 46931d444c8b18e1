/*
 * Receives OxyData history as a list of dates and a map from each date to its records.
 */
package com.norvefen.uhealth.view.inter.data.oxy;

import com.norvefen.uhealth.model.database.entity.OxyData;
import com.norvefen.uhealth.view.IView;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface OxyHistoryView extends IView {
    void showListData(List<Date> dateList, Map<Date, List<OxyData>> dataMap);
}
