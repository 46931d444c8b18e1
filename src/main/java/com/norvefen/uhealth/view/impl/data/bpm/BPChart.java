/*
 * Shows a line chart of one family member's blood-pressure history over a range of dates. The
 * member id arrives as an intent extra, and the start date begins six days before the activity is
 * created. On creation, and again each time the toolbar's time range picker reports a new date,
 * the database is queried from the start date up to the current moment and the chart is replaced
 * with the result.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.model.database.DatabaseService;
import com.norvefen.uhealth.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.view.base.TitleBaseActivity;
import com.norvefen.uhealth.view.widget.TimeRangePicker;
import com.norvefen.uhealth.view.widget.chart.BPLineChart;

import in.srain.cube.util.Version;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BPChart extends TitleBaseActivity {
    private String memberId;
    /**
     * Default start of the range; a pick in the toolbar overwrites it.
     */
    private Date startDate = DateUtil.addDayCount(new Date(), -6);

    private DatabaseService database;
    private BPLineChart lineChart;

    /**
     * The member id is carried under the "id" key, which onCreate reads back.
     */
    public static void start(Context context, String memberId){
        Intent intent = new Intent(context, BPChart.class);
        intent.putExtra("id",memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = GlobalContext.getDatabase();
        memberId = getIntent().getStringExtra("id");
        lineChart = (BPLineChart) findViewById(R.id.line_chart);
        // Runs only after database, memberId and lineChart are assigned, since loadChart uses all
        // three.
        loadChart();
    }

    @Override
    protected void setToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.btn_back_grey);
        toolbar.setTitle("");

        final TimeRangePicker timeRangePicker = (TimeRangePicker) toolbar.findViewById(R.id.time_range_picker);
        timeRangePicker.setOnPickListener(new TimeRangePicker.OnPickListener() {
            @Override
            public void onPick(Date to) {
                // The picked date becomes the start of the range; the end is always the time of
                // the query.
                startDate = to;
                loadChart();
            }
        });

        setSupportActionBar(toolbar);
        // On KitKat and above the status bar is made translucent. The toolbar is then padded down
        // by the status bar height so its content sits below the bar.
        if (Version.hasKitKat()){
            setStatusBarTranslucent();
            toolbar.setPadding(0,getStatusBarHeight(),0,0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bp_history_chart;
    }

    private void loadChart(){
        // The map keys are the query terms passed to getBPHistory. The end date is taken fresh on
        // each load, so measurements saved since the last load fall inside the range.
        Map<String,Object> conditions = new HashMap<>();
        conditions.put("memberId",memberId);
        conditions.put("startDate", startDate);
        conditions.put("endDate",new Date());
        conditions.put("desc",false);
        List<BPMeasurement> measurements = database.getBPHistory(conditions);
        lineChart.setData(measurements);
    }
}
