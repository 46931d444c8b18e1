/*
 * Shows one blood-glucose reading passed in through the launching Intent. The user picks the
 * measurement point and the family member, and the reading is stored in the local database.
 * onCreate reads the extras, takes three candidate points from the current time, fills the views,
 * and then builds a BGMeasurement from that state. Changing the point re-rates the level and
 * re-animates the dashboard, while member and point are copied into the record only when it is
 * saved. Both buttons save before leaving, and the repeat button also starts a new measurement
 * over Bluetooth or the audio path, depending on the ble flag.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveto.commons.utils.DateUtil;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.preferencehelper.SettingUtil;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.view.adapter.MemberSelectAdapter;
import com.norvefen.uhealth.view.adapter.OnItemClickListener;
import com.norvefen.uhealth.view.base.TitleBaseActivity;
import com.norvefen.uhealth.view.impl.data.BleMeasure;
import com.norvefen.uhealth.view.widget.DashboardView;
import com.norvefen.uhealth.view.widget.SpacingItemDecoration;

import in.srain.cube.util.LocalDisplay;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BGResult extends TitleBaseActivity {

    @BindView(R.id.text_val)
    TextView mTextVal;  // 测量值文本
    @BindView(R.id.tv_measure_time)
    TextView mTextMeasureTime;  // 时间文本
    @BindView(R.id.tv_assessment)
    TextView mAssessment;
    @BindView(R.id.dashboard)
    DashboardView dashboardView;
    @BindView(R.id.btn_save)
    Button save;
    @BindView(R.id.radio_0)
    RadioButton mPoint0;
    @BindView(R.id.radio_1)
    RadioButton mPoint1;
    @BindView(R.id.radio_2)
    RadioButton mPoint2;
    @BindView(R.id.group_point)
    SegmentedGroup mPointGroup;
    /**
     * Reading from the "value" extra, which is 0 when the extra is absent.
     */
    private float value;
    /**
     * Taken once when the activity is created; it both selects the candidate points and stamps the
     * saved record.
     */
    private Date measureTime = new Date();
    /**
     * Holds one of measurePoints, set by the point group's listener; it feeds the assessment and
     * is copied into the record at save time.
     */
    private int measurePoint;
    /**
     * Exactly three entries are read, one per radio button, so getClosestMeasurePoints must return
     * at least three.
     */
    private int[] measurePoints;

    /**
     * True for a Bluetooth reading and false for the audio path; it picks the data source, the
     * remark and how a repeat measurement is started.
     */
    private boolean ble;
    private String mac;
    /**
     * Built once in onCreate; saveMeasurement updates its member, point and level before each
     * write.
     */
    private BGMeasurement measurement;

    private DatabaseService database;
    private MemberSelectAdapter memberAdapter;

    /**
     * Needs the views bound and database and measurePoints set first, which onCreate does before
     * calling this.
     */
    private void initViews() {
        // Labels come from string resources named after the point code, e.g. a point of 3 looks up
        // measure_point_3.
        mPoint0.setText(ResourceUtil.getStringId("measure_point_" + measurePoints[0]));
        mPoint1.setText(ResourceUtil.getStringId("measure_point_" + measurePoints[1]));
        mPoint2.setText(ResourceUtil.getStringId("measure_point_" + measurePoints[2]));
        mPointGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_0) {
                    measurePoint = measurePoints[0];
                } else if (checkedId == R.id.radio_1) {
                    measurePoint = measurePoints[1];
                } else if (checkedId == R.id.radio_2) {
                    measurePoint = measurePoints[2];
                }
                updateAssessment();
            }
        });
        // The middle candidate, measurePoints[1], is the default, mapped through the listener
        // above.
        mPointGroup.check(R.id.radio_1);
        mTextMeasureTime.setText(DateUtil.formatCustomDate(measureTime, "yyyy-MM-dd HH:mm"));
        mTextVal.setText(String.valueOf(value));
        // Also called directly so the level and dashboard match the initial point.
        updateAssessment();
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMeasurement();
                finish();
            }
        });
        findViewById(R.id.btn_again).setOnClickListener(new View.OnClickListener() {  // 再测一次
            @Override
            public void onClick(View v) {
                // The current reading is saved before the next measurement replaces this screen.
                saveMeasurement();
                if (ble) {
                    BleMeasure.start(BGResult.this, "001", mac);
                } else {
                    startActivity(new Intent(BGResult.this, AudioGlucoseMeasure.class));
                }
                finish();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_member);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(LocalDisplay.dp2px(20)));
        memberAdapter = new MemberSelectAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                memberAdapter.setSelected(position);
            }
        });
        // Limits the member list to the family members of the signed-in account.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserContext.getAccountId());
        memberAdapter.setData(database.getFamilyMembersByCondition(params));
        // Preselects the member used last time; saveMeasurement writes the choice back.
        memberAdapter.setCheckedId(SettingUtil.getLastMeasureId(UserContext.getAccountId()));
        recyclerView.setAdapter(memberAdapter);
    }

    /**
     * 更新评估
     */
    private void updateAssessment() {
        // The level depends on both the value and the point, so one value can rate differently per
        // point; the final local is captured by the delayed task.
        final String level = CommonUtil.getGlucoseLevel(value, measurePoint);
        mAssessment.setText(ResourceUtil.getStringId("assessment_glucose_level_" + level));
        // Waits 500 ms before animating the dashboard, and each change posts its own task carrying
        // its own level.
        dashboardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dashboardView.setProgress(CommonUtil.calcProgress(level), true);
            }
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bg_measure_result;
    }

    @Override
    protected int getTitleId() {
        return R.string.bg_measure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        database = GlobalContext.getDatabase();
        // Missing extras fall back to 0 for the value and true for ble.
        value = getIntent().getFloatExtra("value", 0);
        mac = getIntent().getStringExtra("mac");
        ble = getIntent().getBooleanExtra("ble", true);

        // This must run before initViews, which reads three entries from the array.
        measurePoints = CommonUtil.getClosestMeasurePoints(measureTime);
        initViews();
        // Runs after initViews, so measurePoint already holds the default point.
        buildMeasurement();
    }

    private void buildMeasurement() {
        measurement = new BGMeasurement();
        measurement.setMeasureTime(measureTime);
        measurement.setValue(value);
        // The data source code is "0" for Bluetooth and "5" otherwise.
        measurement.setDataSource(ble ? "0" : "5");
        measurement.setMeasurePoint(measurePoint);
        measurement.setLevel(CommonUtil.getGlucoseLevel(value, measurePoint));
        measurement.setDeviceSN(mac);
        // Non-Bluetooth readings keep the phone model, the OS release and the "ver" extra as the
        // remark, while Bluetooth readings get null.
        String ver = ble ? null :
                ("Model:" + Build.MODEL
                        + " OS:" + Build.VERSION.RELEASE
                        + " Ver:" + getIntent().getStringExtra("ver")
                        + " Uhealth:30");
        measurement.setRemark(ver);
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    /**
     * Bluetooth shortcut that sets ble to true and passes no version string.
     */
    public static void start(Context context, float value, String mac) {
        start(context, true, value, mac, null);
    }

    public static void start(Context context, boolean ble, float value, String mac, String ver) {
        Intent intent = new Intent(context, BGResult.class);
        intent.putExtra("ble", ble);
        intent.putExtra("value", value);
        intent.putExtra("mac", mac);
        intent.putExtra("ver", ver);
        context.startActivity(intent);
    }

    /**
     * Copies the latest member and point into the record and recomputes its level, because both
     * can change after buildMeasurement. The member also becomes the default for the next result
     * screen. A failed write only shows a message, and callers still finish or move on.
     */
    private void saveMeasurement() {
        measurement.setMemberId(memberAdapter.getCheckId());
        measurement.setMeasurePoint(measurePoint);
        measurement.setLevel(CommonUtil.getGlucoseLevel(value, measurePoint));
        SettingUtil.setLastMeasureId(UserContext.getAccountId(), memberAdapter.getCheckId());
        if (!database.saveBGMeasurement(measurement)) {
            showMessage(R.string.save_failed);
        }
    }
}
