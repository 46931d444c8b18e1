/*
 * Lists one member's body fat records in an expandable list grouped by date.
 * BodyFatHistoryPresenter is attached to this view and given the member id and the start date
 * picked in TimeRangePicker. Its onStart runs on every activity start. It answers through
 * showListData with the ordered dates and a map from each date to that day's records. The inner
 * Adapter reads those two fields directly, and tapping a record opens BfReport with its id. The
 * layout and row views are the blood pressure history ones, with the level popup hidden.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.model.database.entity.BodyFat;
import com.norvefen.uhealth.presenter.data.bodyfat.BodyFatHistoryPresenter;
import com.norvefen.uhealth.view.base.TitleBaseActivity;
import com.norvefen.uhealth.view.inter.data.bodyfat.BodyFatHistoryView;
import com.norvefen.uhealth.view.widget.PopupListView;
import com.norvefen.uhealth.view.widget.TimeRangePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 体脂记录：一个成员的体脂秤测量按天分组，可按起始日期筛选（BodyFatHistoryPresenter）；点一条打开报告。
 */
public class BodyFatHistory extends TitleBaseActivity implements BodyFatHistoryView {

    private BodyFatHistoryPresenter presenter;
    /**
     * Gives the group order. Records are looked up in data by these same Date objects, so both
     * should come from one showListData call.
     */
    private List<Date> dates = new ArrayList<>();
    /**
     * Keys must equal entries of dates. A date with no entry shows as an empty group.
     */
    private Map<Date, List<BodyFat>> data = new HashMap<>();
    private ExpandableListView mList;
    private Adapter adapter;

    public static void start(Context context, String memberId) {
        Intent intent = new Intent(context, BodyFatHistory.class);
        intent.putExtra("id", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BodyFatHistoryPresenter(this);
        presenter.attachView(this);
        presenter.setMemberId(getIntent().getStringExtra("id"));
        ((PopupListView) findViewById(R.id.popup_level)).setVisibility(View.GONE);
        ((TimeRangePicker) findViewById(R.id.time_range_picker)).setOnPickListener(date -> presenter.setStartDate(date));
        mList = findViewById(R.id.lv_pressure);
        adapter = new Adapter();
        mList.setAdapter(adapter);
        // Returning true marks the click handled.
        mList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            BfReport.start(this, adapter.getChild(groupPosition, childPosition).getId());
            return true;
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, including a return from BfReport.
        presenter.onStart();
    }

    @Override
    public void showListData(List<Date> dateList, Map<Date, List<BodyFat>> dataMap) {
        // Keeps the given list and map as they are; the adapter reads them directly on the next
        // refresh.
        dates = dateList;
        data = dataMap;
        adapter.notifyDataSetChanged();
        // Expands every group after the refresh so all records show without a tap; for example, 3
        // dates expand groups 0, 1 and 2.
        for (int i = 0; i < dates.size(); i++) {
            mList.expandGroup(i);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bp_history;
    }

    @Override
    protected String getTitleText() {
        return "体脂记录";
    }

    private final class Adapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return dates.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A date missing from the map counts as 0 children.
            List<BodyFat> list = data.get(dates.get(groupPosition));
            return list == null ? 0 : list.size();
        }

        @Override
        public Date getGroup(int groupPosition) {
            return dates.get(groupPosition);
        }

        @Override
        public BodyFat getChild(int groupPosition, int childPosition) {
            // Reached only for child positions below getChildrenCount, which is 0 for a date
            // missing from the map.
            return data.get(dates.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions and hasStableIds returns false, so ids change whenever the
            // data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is offered; a recycled row has all its
            // texts set again below.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bp_history_group, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_measure_date)).setText(DateUtil.formatYMD(getGroup(groupPosition)));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bp_history_child, parent, false);
            }
            // Time is shown as HH:mm; weight, fat and BMI are shown with one decimal in the
            // default locale, so a weight of 62 becomes "62.0".
            BodyFat m = getChild(groupPosition, childPosition);
            // The blood pressure row is reused: weight in kg, body fat in %, BMI as the level.
            ((TextView) convertView.findViewById(R.id.tv_measure_time)).setText(DateUtil.formatCustomDate(m.getMeasureTime(), "HH:mm"));
            ((TextView) convertView.findViewById(R.id.tv_sbp_dbp)).setText(String.format("%.1f", m.getWeight()));
            ((TextView) convertView.findViewById(R.id.tv_mmhg)).setText("kg");
            ((TextView) convertView.findViewById(R.id.tv_pulse_rate)).setText(String.format("%.1f", m.getFat()));
            ((TextView) convertView.findViewById(R.id.tv_bpm)).setText("%");
            ((TextView) convertView.findViewById(R.id.tv_level)).setText("BMI " + String.format("%.1f", m.getBmi()));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // ExpandableListView sends child taps to the listener set in onCreate only when this
            // returns true.
            return true;
        }
    }
}
