/*
 * Loads one member's body-fat records from a start date up to now, filtered by level, and passes
 * them to the attached view grouped by day. The start date defaults to six days before
 * construction. setLevel and setStartDate reload at once, but setMemberId only stores the id, so
 * it takes effect at the next load from onStart or a reloading setter. Each load first asks the
 * database which dates have records, then fetches the records grouped by those dates. The view
 * must be attached before any load, because loadData calls it directly.
 */
package com.norvefen.uhealth.presenter.data.bodyfat;

import android.content.Context;

import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.model.database.DatabaseService;
import com.norvefen.uhealth.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.model.database.entity.BodyFat;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.data.bodyfat.BodyFatHistoryView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BodyFatHistoryPresenter extends AbstractPresenter{

    private DatabaseService databaseService;
    private BodyFatHistoryView view;
    private String memberId; //历史记录的用户id
    private String level; //数据等级
    private Date startDate; //开始日期

    public BodyFatHistoryPresenter(Context context) {
        super(context);
        databaseService = DatabaseServiceImpl.getInstance();
        // Default window starts six days back from construction time; the end is taken fresh at
        // every load, so the range end moves forward with each reload while this start stays
        // fixed.
        startDate = DateUtil.addDayCount(new Date(), -6);
    }

    @Override
    public void attachView(IView view) {
        this.view = (BodyFatHistoryView)view;
    }

    /**
     * 加载历史数据
     */
    private void loadData() {
        Map<String, Object> condition = new HashMap<>();
        condition.put("memberId", memberId);
        condition.put("startDate", startDate);
        condition.put("endDate", new Date());
        condition.put("level", level);
        //获取有数据的日期列表
        List<Date> dateList = databaseService.getBodyFatDistinctDate(condition);
        // The grouping query runs only when at least one date has data.
        if (dateList.size() > 0) {
            Map<Date, List<BodyFat>> dataMap = databaseService.getBodyFatGroupByDate(dateList, condition);
            view.showListData(dateList, dataMap);
        } else {
            // An empty list and a new empty map are still passed so the view can clear rows from
            // an earlier load before the toast appears.
            view.showListData(dateList, new HashMap<Date, List<BodyFat>>());
            view.showToast(R.string.tip_no_data_found);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadData();
    }

    public void setMemberId(String memberId) {
        // No reload here: set the member before onStart or the reloading setters so the query uses
        // it.
        this.memberId = memberId;
    }

    public void setLevel(String level) {
        this.level = level;
        loadData();
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
        loadData();
    }
}
