/*
 * Shows one member's blood pressure readings from a chosen start date up to now as an expandable
 * list, one group per day, with every day expanded. The time range picker replaces the start date,
 * and each pick or onStart calls loadData. loadData queries the distinct measurement dates, then
 * the readings grouped by those dates, and notifies the inner adapter. The adapter reads the
 * shared dates list and data map directly, so both must be replaced before it is notified. The
 * menu item opens the chart screen for the same member.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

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

import androidx.core.content.ContextCompat;

import com.briveto.commons.utils.DateUtil;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.model.database.DatabaseService;
import com.norvefen.uhealth.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.view.base.TitleBaseActivity;
import com.norvefen.uhealth.view.widget.PopupListView;
import com.norvefen.uhealth.view.widget.TimeRangePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血压记录：一个成员从起始日期至今的血压测量，按天分组；菜单打开血压曲线（BPChart）。
 */
public class BPHistory extends TitleBaseActivity {

    private final DatabaseService db = DatabaseServiceImpl.getInstance();
    /**
     * The default window starts six days before now, so on the 10th it begins on the 4th and
     * covers seven calendar days including today.
     */
    private Date startDate = DateUtil.addDayCount(new Date(), -6);
    private String memberId;
    /**
     * Gives the group order. The adapter looks up data by dates.get(position), so these two fields
     * must stay in step.
     */
    private List<Date> dates = new ArrayList<>();
    private Map<Date, List<BPMeasurement>> data = new HashMap<>();
    private ExpandableListView mList;
    private Adapter adapter;

    public static void start(Context context, String memberId) {
        Intent intent = new Intent(context, BPHistory.class);
        // The extra key "id" must match the key onCreate reads back.
        intent.putExtra("id", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null if the screen was started without the extra.
        memberId = getIntent().getStringExtra("id");
        ((PopupListView) findViewById(R.id.popup_level)).setVisibility(View.GONE);
        ((TimeRangePicker) findViewById(R.id.time_range_picker)).setOnPickListener(date -> {
            // Only the start changes here, because loadData sets the end date to the current time
            // on every load.
            startDate = date;
            loadData();
        });
        mList = findViewById(R.id.lv_pressure);
        adapter = new Adapter();
        mList.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every start also refreshes the list after returning from another screen,
        // such as the chart.
        loadData();
    }

    private void loadData() {
        Map<String, Object> condition = new HashMap<>();
        condition.put("memberId", memberId);
        condition.put("startDate", startDate);
        condition.put("endDate", new Date());
        dates = db.getBPHistoryDistinctDate(condition);
        // When there are no dates, the grouped query is skipped and an empty map is used, so the
        // adapter reports zero groups.
        data = dates.isEmpty() ? new HashMap<>() : db.getBPHistoryGroupByDate(dates, condition);
        if (dates.isEmpty()) {
            showToast(R.string.tip_no_data_found);
        }
        // The adapter is notified before the groups are expanded, so each index from 0 to size
        // minus 1 refers to a group the list already knows about.
        adapter.notifyDataSetChanged();
        for (int i = 0; i < dates.size(); i++) {
            mList.expandGroup(i);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_statistics, menu);
        // The title of the shared menu's history item is changed here, so on this screen that item
        // opens the chart.
        menu.findItem(R.id.action_history).setTitle("曲线");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_history) {
            BPChart.start(this, memberId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bp_history;
    }

    @Override
    protected int getTitleId() {
        return R.string.bp_history;
    }

    private final class Adapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return dates.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            List<BPMeasurement> list = data.get(dates.get(groupPosition));
            // A date with no entry in the map shows as an empty group instead of failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public Date getGroup(int groupPosition) {
            return dates.get(groupPosition);
        }

        @Override
        public BPMeasurement getChild(int groupPosition, int childPosition) {
            // Unlike getChildrenCount, this assumes the date has a list in the map.
            return data.get(dates.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions that shift on every reload, so hasStableIds returns false.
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
            BPMeasurement m = getChild(groupPosition, childPosition);
            ((TextView) convertView.findViewById(R.id.tv_measure_time)).setText(DateUtil.formatCustomDate(m.getMeasureTime(), "HH:mm"));
            ((TextView) convertView.findViewById(R.id.tv_sbp_dbp)).setText(m.getSbp() + "/" + m.getDbp());
            ((TextView) convertView.findViewById(R.id.tv_pulse_rate)).setText(String.valueOf(m.getPulseRate()));
            TextView level = convertView.findViewById(R.id.tv_level);
            // The label resource is looked up by name, so a level of 2 resolves the string named
            // "bp_level_2". The colour on the next line uses the same level, passed as text.
            level.setText(ResourceUtil.getStringId("bp_level_" + m.getLevel()));
            level.setTextColor(ContextCompat.getColor(BPHistory.this, CommonUtil.getBpColorResource(String.valueOf(m.getLevel()))));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Readings are display-only rows and cannot be selected.
            return false;
        }
    }
}
