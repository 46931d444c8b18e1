/*
 * Lists stored blood-oxygen readings for one family member, grouped by day in an expandable list.
 * The member id arrives as the "id" extra and is handed to the presenter, together with the
 * filters chosen in the time-range picker and the level popup. The presenter delivers results
 * through showListData, which swaps them into the adapter. Groups are expanded as soon as they are
 * drawn, so each day's readings appear without a tap, and each row shows the time of day, SpO2,
 * heart rate and a level text and colour taken from resources keyed by the level.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveto.commons.adapter.BaseViewHolder;
import com.briveto.commons.utils.DateUtil;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.model.database.entity.OxyData;
import com.norvefen.uhealth.presenter.data.oxy.OxyHistoryPresenter;
import com.norvefen.uhealth.view.base.TitleBaseActivity;
import com.norvefen.uhealth.view.inter.data.oxy.OxyHistoryView;
import com.norvefen.uhealth.view.widget.PopupListView;
import com.norvefen.uhealth.view.widget.TimeRangePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OxyHistory extends TitleBaseActivity implements OxyHistoryView {

    @BindView(R.id.time_range_picker)
    TimeRangePicker timeRangePicker;
    @BindView(R.id.popup_level)
    PopupListView popupListView;
    @BindView(R.id.lv_pressure)
    ExpandableListView mList;

    /**
     * Created in onCreate and attached to this view before any filter is set.
     */
    private OxyHistoryPresenter presenter;
    private HistoryAdapter adapter;

    private void initViews() {
        timeRangePicker.setOnPickListener(new TimeRangePicker.OnPickListener() {
            @Override
            public void onPick(Date date) {
                presenter.setStartDate(date);
            }
        });

        popupListView.setLevels(R.array.oxy_level);
        popupListView.setOnItemClickListener(new PopupListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Popup row 0 clears the filter with an empty string, and later rows map to the
                // level one lower, e.g. row 3 gives "2".
                String level = (position == 0) ? "" : String.valueOf(position - 1);
                presenter.setLevel(level);
            }
        });
        // The adapter must already exist here, which is why onCreate creates it before calling
        // initViews.
        mList.setAdapter(adapter);
    }

    /**
     * The caller supplies the member whose history is shown.
     */
    public static void start(Context context, String memberId) {
        Intent intent = new Intent(context, OxyHistory.class);
        intent.putExtra("id", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OxyHistoryPresenter(this);
        presenter.attachView(this);
        presenter.setMemberId(getIntent().getStringExtra("id"));
        adapter = new HistoryAdapter(this);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards every start of the screen to the presenter.
        presenter.onStart();
    }

    @Override
    public void showListData(List<Date> keys, Map<Date, List<OxyData>> data) {
        // The given list and map are kept as they are, not copied.
        adapter.setData(keys, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bp_history;
    }

    @Override
    protected int getTitleId() {
        return R.string.oxy_history;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    /**
     * Caches the date label of a group row, stored as the row view's tag.
     */
    public static final class DateViewHolder extends BaseViewHolder {

        TextView measureDate;

        public DateViewHolder(View itemView) {
            super(itemView);
            measureDate = (TextView) itemView.findViewById(R.id.tv_measure_date);
        }
    }

    /**
     * Caches the four labels of a reading row: sbpDbp holds the SpO2 value and pulseRate holds the
     * heart rate.
     */
    public static final class Measurement extends BaseViewHolder {

        TextView measureTime;
        TextView sbpDbp;
        TextView pulseRate;
        TextView level;

        public Measurement(View itemView) {
            super(itemView);
            measureTime = (TextView) itemView.findViewById(R.id.tv_measure_time);
            sbpDbp = (TextView) itemView.findViewById(R.id.tv_sbp_dbp);
            pulseRate = (TextView) itemView.findViewById(R.id.tv_pulse_rate);
            level = (TextView) itemView.findViewById(R.id.tv_level);
        }
    }

    public final class HistoryAdapter extends BaseExpandableListAdapter {
        /**
         * Sets the order of the groups, and each date is the key into measurementsByDate.
         */
        private List<Date> dates = new ArrayList<>();
        private Map<Date, List<OxyData>> measurementsByDate = new HashMap<>();
        private LayoutInflater inflater;

        public HistoryAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getGroupCount() {
            return dates.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each date in dates needs a list in the map, because the child count is that list's
            // size.
            return measurementsByDate.get(dates.get(groupPosition)).size();
        }

        @Override
        public String getGroup(int groupPosition) {
            return DateUtil.formatYMD(dates.get(groupPosition));
        }

        @Override
        public OxyData getChild(int groupPosition, int childPosition) {
            return measurementsByDate.get(dates.get(groupPosition)).get(childPosition);
        }

        /**
         * Ids are plain positions, which is why hasStableIds returns false.
         */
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
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            DateViewHolder holder;
            if (convertView == null) {
                // Recycled rows skip inflating and reuse the holder kept in the tag.
                convertView = inflater.inflate(R.layout.item_bp_history_group, null);
                holder = new DateViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DateViewHolder) convertView.getTag();
            }
            // Expands each collapsed group while it is drawn, so the list keeps all readings
            // visible.
            if (!isExpanded) {
                mList.expandGroup(groupPosition);  // 数据展开
            }
            holder.measureDate.setText(getGroup(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            Measurement measurement;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_oxy_history_child, null);
                measurement = new Measurement(convertView);
                convertView.setTag(measurement);
            } else {
                measurement = (Measurement) convertView.getTag();
            }
            OxyData measurementData = getChild(groupPosition, childPosition);
            // Shows only the time of day, since the group header carries the date.
            measurement.measureTime.setText(DateUtil.formatCustomDate(measurementData.getMeasureTime(), "HH:mm"));
            measurement.sbpDbp.setText(String.valueOf(measurementData.getSpo2()));
            measurement.pulseRate.setText(String.valueOf(measurementData.getHeartRate()));
            // The level text and colour both come from resources named oxy_level_ plus the level,
            // e.g. level 1 uses oxy_level_1 for each.
            measurement.level.setText(ResourceUtil.getStringId("oxy_level_" + measurementData.getLevel()));
            measurement.level.setTextColor(ContextCompat.getColor(OxyHistory.this, ResourceUtil.getColorId("oxy_level_" + measurementData.getLevel())));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are display only and cannot be selected.
            return false;
        }

        /**
         * Replaces both the group order and the grouped data, then redraws the list.
         */
        public void setData(List<Date> dates, Map<Date, List<OxyData>> measurements) {
            this.dates = dates;
            this.measurementsByDate = measurements;
            notifyDataSetChanged();
        }
    }
}
