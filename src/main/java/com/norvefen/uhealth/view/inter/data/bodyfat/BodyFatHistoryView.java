/*
 * Receives body fat history as a list of dates and a map from each date to its records.
 */
package com.norvefen.uhealth.view.inter.data.bodyfat;

import com.norvefen.uhealth.model.database.entity.BodyFat;
import com.norvefen.uhealth.view.IView;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface BodyFatHistoryView extends IView {
    void showListData(List<Date> dateList, Map<Date, List<BodyFat>> dataMap);
}
