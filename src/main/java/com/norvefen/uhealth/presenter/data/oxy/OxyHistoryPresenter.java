/*
 * Loads one member's blood-oxygen records from a start date up to now, filtered by level, and
 * hands them to the view grouped by day. It works the same way as the body-fat history: the start
 * date defaults to six days before construction, setLevel and setStartDate reload at once, and
 * setMemberId waits for the next load. Each load queries the distinct dates with data, then
 * fetches the grouped records only when that list is not empty.
 */
package com.norvefen.uhealth.presenter.data.oxy;

import android.content.Context;

import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.model.database.DatabaseService;
import com.norvefen.uhealth.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.model.database.entity.OxyData;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.data.oxy.OxyHistoryView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OxyHistoryPresenter extends AbstractPresenter {
    OxyHistoryView view;
    private String level; //要查看的血氧等级
    private String memberId;
    private DatabaseService databaseService;
    private Date startDate;

    public OxyHistoryPresenter(Context context) {
        super(context);
        databaseService = DatabaseServiceImpl.getInstance();
        // Six days back from construction; the end date is taken fresh at each load.
        startDate = DateUtil.addDayCount(new Date(), -6);
    }

    @Override
    public void attachView(IView view) {
        this.view = (OxyHistoryView)view;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadData();
    }

    public void setLevel(String level) {
        this.level = level;
        loadData();
    }

    public void setMemberId(String memberId) {
        // Stored only; set it before onStart or the reloading setters.
        this.memberId = memberId;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
        loadData();
    }

    private void loadData() {
        Map<String, Object> condition = new HashMap<>();
        condition.put("memberId", memberId);
        condition.put("level", level);
        condition.put("startDate", startDate);
        condition.put("endDate", new Date());
        //获取有数据的日期列表
        List<Date> dateList = databaseService.getOxyDataDistinctDate(condition);
        // The grouping query is skipped when no date has data.
        if (dateList.size() > 0) {
            Map<Date, List<OxyData>> dataMap = databaseService.getOxyDataGroupByDate(dateList, condition);
            view.showListData(dateList, dataMap);
        } else {
            // An empty map is still sent so the view clears old rows before the no-data toast.
            view.showListData(dateList, new HashMap<Date, List<OxyData>>());
            view.showToast(R.string.tip_no_data_found);
        }
    }
}
