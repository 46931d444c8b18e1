/*
 * Shows a member's blood glucose history as a line chart and reloads it from the local database
 * whenever the date range or measure point filter changes. onCreate sets up the database, member
 * id and chart before the first loadHistory. The two toolbar listeners then reuse that same method
 * after updating startDate or measurePoint. Each load queries a fresh window from startDate up to
 * the moment of the call.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.model.database.DatabaseService;
import com.norvefen.uhealth.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.view.base.TitleBaseActivity;
import com.norvefen.uhealth.view.widget.PopupListView;
import com.norvefen.uhealth.view.widget.TimeRangePicker;
import com.norvefen.uhealth.view.widget.chart.BGLineChart;

import in.srain.cube.util.Version;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BGChart extends TitleBaseActivity {

    private BGLineChart lineChart;
    private DatabaseService database;
    private String memberId;
    /**
     * The initial start is computed once, when the activity is constructed, and is replaced when a
     * range is picked.
     */
    private Date startDate = DateUtil.addDayCount(new Date(), -6);
    /**
     * Null until the popup is used, then either "" or an index string, and passed to the query as
     * it stands.
     */
    private String measurePoint;

    public static void start(Context context, String memberId) {
        Intent intent = new Intent(context, BGChart.class);
        intent.putExtra("id", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadHistory, which reads database, memberId and lineChart.
        database = GlobalContext.getDatabase();
        memberId = getIntent().getStringExtra("id");
        lineChart = (BGLineChart) findViewById(R.id.line_chart);
        loadHistory();
    }

    @Override
    protected void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.btn_back_grey);
        toolbar.setTitle("");
        TimeRangePicker timeRangePicker = (TimeRangePicker) toolbar.findViewById(R.id.time_range_picker);
        timeRangePicker.setOnPickListener(new TimeRangePicker.OnPickListener() {
            @Override
            public void onPick(Date startDate) {
                BGChart.this.startDate = startDate;
                loadHistory();
            }
        });
        toolbar.findViewById(R.id.ly_measure_point).setVisibility(View.VISIBLE);
        PopupListView popupListView = (PopupListView) toolbar.findViewById(R.id.popup_measure_time);
        popupListView.setLevels(R.array.measure_point);
        popupListView.setOnItemClickListener(new PopupListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 is the unfiltered entry and maps to ""; the others shift down by one,
                // so position 3 becomes "2".
                if (position != 0) {
                    measurePoint = String.valueOf(position - 1);
                } else {
                    measurePoint = "";
                }
                loadHistory();
            }
        });
        setSupportActionBar(toolbar);
        // On KitKat and later the status bar is made translucent, and the toolbar is padded by its
        // height so its contents sit below it.
        if (Version.hasKitKat()) {
            setStatusBarTranslucent();
            toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }


    private void loadHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("startDate", startDate);
        // The end is taken anew on every load, so repeated reloads extend up to the current time.
        params.put("endDate", new Date());
        params.put("measurePoint",measurePoint);
        params.put("random",true);
        List<BGMeasurement> measurements = database.getBGHistory(params);
        lineChart.setData(measurements);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.bg_history_chart;
    }

}
