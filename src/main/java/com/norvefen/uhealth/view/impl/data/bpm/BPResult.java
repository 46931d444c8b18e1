/*
 * Shows the result of one blood-pressure reading and saves it against a chosen family member.
 * start() passes systolic, diastolic, pulse and device address as intent extras. onCreate turns
 * these into a BPMeasurement dated now, with a level from CommonUtil.getPressureLevel, and then
 * fills in the views. Both buttons save the measurement, and so record the selected member as the
 * account's last-measured member, before closing the screen. The "again" button also starts a new
 * BLE measurement on the same device. The member chosen last is preselected the next time this
 * screen opens.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briveto.commons.utils.DateUtil;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.preferencehelper.SettingUtil;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.view.adapter.MemberSelectAdapter;
import com.norvefen.uhealth.view.adapter.OnItemClickListener;
import com.norvefen.uhealth.view.base.TitleBaseActivity;
import com.norvefen.uhealth.view.impl.data.BleMeasure;
import com.norvefen.uhealth.view.widget.DashboardView;
import com.norvefen.uhealth.view.widget.SpacingItemDecoration;

import in.srain.cube.util.LocalDisplay;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Show BP measurement result.
 */

public class BPResult extends TitleBaseActivity {

    /**
     * Extra keys shared by start() and initMeasurement(); a key changed in one place must change
     * in the other.
     */
    public static final String SBP = "sbp";
    public static final String DBP = "dbp";
    public static final String PULSE_RATE = "pulse_rate";

    private BPMeasurement measurement;
    private String deviceSn;

    private MemberSelectAdapter memberAdapter;
    private DatabaseService database;

    /**
     * Reads measurement and database, so both must be set before this runs.
     */
    private void initViews(){
        ((TextView) findViewById(R.id.tv_sbp)).setText(String.valueOf(measurement.getSbp()));
        ((TextView) findViewById(R.id.tv_dbp)).setText(String.valueOf(measurement.getDbp()));
        ((TextView) findViewById(R.id.tv_pulse_rate)).setText(String.valueOf(measurement.getPulseRate()));
        ((TextView) findViewById(R.id.tv_measure_time)).setText(DateUtil.formatCustomDate(measurement.getMeasureTime(),"yyyy-MM-dd HH:mm"));
        ((TextView) findViewById(R.id.tv_assessment)).setText(ResourceUtil.getStringId("assessment_bp_level_" + measurement.getLevel()));
        ((TextView) findViewById(R.id.text_level)).setText(ResourceUtil.getStringId("bp_level_" + measurement.getLevel()));
        // dashboard
        final DashboardView dashboardView = (DashboardView)findViewById(R.id.dashboard);
        // Sets the dashboard progress 500 ms after setup, on the dashboard's UI thread. Level n
        // below 6 maps to (n + 1) / 6 of 100, cut to an int. For example, level 2 gives 3 / 6 *
        // 100 = 50 and level 0 gives 16. Levels of 6 or more leave the dashboard unchanged.
        dashboardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int level = Integer.parseInt(measurement.getLevel());
                if ( level < 6) {
                    dashboardView.setProgress((int) ((level + 1) / 6.0f * 100), true);
                }
            }
        },500);
        // button
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen finishes whether or not the save succeeded; a failure only shows a
                // message.
                saveMeasurement();
                finish();
            }
        });
        findViewById(R.id.btn_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMeasurement();
                // The new measurement reuses the device address from this screen's intent.
                BleMeasure.start(BPResult.this,"000",deviceSn);
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_member);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(LocalDisplay.dp2px(20.0f));
        recyclerView.addItemDecoration(itemDecoration);
        memberAdapter = new MemberSelectAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap only changes the adapter's selection; the member id is read from the
                // adapter at save time.
                memberAdapter.setSelected(position);
            }
        });
        Map<String,Object> conditions = new HashMap<>();
        conditions.put("userId", UserContext.getAccountId());
        memberAdapter.setData(database.getFamilyMembersByCondition(conditions));
        // Preselects the member stored by an earlier saveMeasurement for the same account.
        memberAdapter.setCheckedId(SettingUtil.getLastMeasureId(UserContext.getAccountId()));
        recyclerView.setAdapter(memberAdapter);
    }

    /**
     * The device address is carried under "mac", which onCreate reads into deviceSn.
     */
    public static void start(Context context, int sbp, int dbp, int pulseRate, String mac){
        Intent intent = new Intent(context, BPResult.class);
        intent.putExtra(SBP,sbp);
        intent.putExtra(DBP,dbp);
        intent.putExtra(PULSE_RATE,pulseRate);
        intent.putExtra("mac",mac);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        // The database and deviceSn are set before initMeasurement and initViews, which read them.
        database = GlobalContext.getDatabase();
        deviceSn = getIntent().getStringExtra("mac");
        initMeasurement();
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bp_measure_result;
    }

    @Override
    protected int getTitleId() {
        return R.string.bp_measure;
    }

    @Override
    public boolean translucentStatus(){
        return true;
    }

    private void saveMeasurement(){
        // The measurement takes whatever member id the adapter has checked at the moment of the
        // tap.
        measurement.setMemberId(memberAdapter.getCheckId());
        // Stored before the save is attempted, so it is kept even when the save fails.
        SettingUtil.setLastMeasureId(UserContext.getAccountId(), memberAdapter.getCheckId());
        if(!database.saveBpMeasurement(measurement))
            showMessage(R.string.save_failed);
    }

    private void initMeasurement(){
        Intent intent = getIntent();
        measurement = new BPMeasurement();
        measurement.setMeasureTime(new Date());
        // A missing extra reads as 0.
        measurement.setSbp(intent.getIntExtra(SBP,0));
        measurement.setDbp(intent.getIntExtra(DBP,0));
        measurement.setPulseRate(intent.getIntExtra(PULSE_RATE,0));
        measurement.setDataSource("0");
        measurement.setArrhythima("3");
        // The level is worked out from systolic and diastolic pressure only. initViews then builds
        // the "bp_level_" and "assessment_bp_level_" string names from it and parses it as an int
        // for the dashboard.
        measurement.setLevel(CommonUtil.getPressureLevel(measurement.getSbp(),measurement.getDbp()));
        measurement.setDeviceSN(deviceSn);
    }
}
