/*
 * Shows one member's blood glucose readings as a list with one row per day, covering a date range
 * that ends at the current time. loadData queries the database service for readings grouped by
 * date, stores that map in data and copies its keys into dates. The adapter then reads both fields
 * to draw each row. The range start comes from a default or from the time range picker, and every
 * reload replaces both fields together.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.model.database.DatabaseService;
import com.norvefen.uhealth.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.view.base.TitleBaseActivity;
import com.norvefen.uhealth.view.widget.PopupListView;
import com.norvefen.uhealth.view.widget.TimeRangePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血糖记录：一个成员从起始日期至今的血糖，每天一行、按测量时段（0-6）分列；菜单打开血糖曲线（BGChart）。
 */
public class BGHistory extends TitleBaseActivity {

    private final DatabaseService db = DatabaseServiceImpl.getInstance();
    /**
     * The default start is the current date with an offset of -6 days passed to addDayCount.
     */
    private Date startDate = DateUtil.addDayCount(new Date(), -6);
    private String memberId;
    private List<Date> dates = new ArrayList<>();
    private Map<Date, Map<String, BGMeasurement>> data = new HashMap<>();
    private ExpandableListView mList;
    private Adapter adapter;

    public static void start(Context context, String memberId) {
        Intent intent = new Intent(context, BGHistory.class);
        intent.putExtra("id", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same "id" extra that start() puts on the intent. Without it memberId stays
        // null for every query.
        memberId = getIntent().getStringExtra("id");
        ((PopupListView) findViewById(R.id.popup_level)).setVisibility(View.GONE);
        ((TimeRangePicker) findViewById(R.id.time_range_picker)).setOnPickListener(date -> {
            startDate = date;
            loadData();
        });
        // The adapter is attached here, before onStart runs loadData, because loadData calls
        // adapter.notifyDataSetChanged and would fail if adapter were still null.
        mList = findViewById(R.id.lv_pressure);
        adapter = new Adapter();
        mList.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every start picks up readings added while another screen was in front, such
        // as after returning from BGChart. It also moves endDate up to the current time.
        loadData();
    }

    private void loadData() {
        Map<String, Object> condition = new HashMap<>();
        condition.put("memberId", memberId);
        condition.put("startDate", startDate);
        condition.put("endDate", new Date());
        data = db.getBGHistoryGroupByDate(condition);
        // Group order follows the key order of the returned map. Nothing here sorts the dates.
        dates = new ArrayList<>(data.keySet());
        if (dates.isEmpty()) {
            showToast(R.string.tip_no_data_found);
        }
        // This runs even when the result is empty, so rows from the previous range are cleared.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_statistics, menu);
        // The shared statistics menu is reused, and only its history item is retitled, here to the
        // word for "curve".
        menu.findItem(R.id.action_history).setTitle("曲线");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_history) {
            BGChart.start(this, memberId);
            // Returning true consumes the event. Any other item falls through to the base class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bp_history;
    }

    @Override
    protected String getTitleText() {
        return "血糖记录";
    }

    /**
     * Entry i is the column for the measurement keyed by String.valueOf(i), so "0" through "6"
     * fill the seven cells.
     */
    private static final int[] POINT_IDS = {R.id.tv_measure_point_0, R.id.tv_measure_point_1, R.id.tv_measure_point_2,
            R.id.tv_measure_point_3, R.id.tv_measure_point_4, R.id.tv_measure_point_5, R.id.tv_measure_point_6};

    private final class Adapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return dates.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // No group has children, so each day is a single row that never expands.
            return 0;
        }

        @Override
        public Date getGroup(int groupPosition) {
            return dates.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // IDs are positions, and a reload can change them.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are. Every cell below is rewritten so no value from
            // an earlier day remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bg_history, parent, false);
            }
            Date date = getGroup(groupPosition);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            ((TextView) convertView.findViewById(R.id.tv_date_of_month)).setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            ((TextView) convertView.findViewById(R.id.tv_month)).setText((calendar.get(Calendar.MONTH) + 1) + "月");
            Map<String, BGMeasurement> points = data.get(date);
            for (int i = 0; i < POINT_IDS.length; i++) {
                // A day missing from data, or a time slot with no reading, leaves m null, and that
                // cell shows "-".
                BGMeasurement m = points == null ? null : points.get(String.valueOf(i));
                ((TextView) convertView.findViewById(POINT_IDS[i])).setText(m == null ? "-" : String.format("%.1f", m.getValue()));
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Children are never requested because getChildrenCount always returns 0.
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}
