/*
 * Lets the user type a blood-pressure reading (systolic, diastolic, pulse) plus a measurement time
 * for one family member, and save it to the app database. onCreate looks up the member by the "id"
 * extra and then wires the views. Focus-loss listeners on the two pressure fields keep the last
 * non-empty values in sbp and dbp. Once both are known, they fill the level text, the assessment
 * text and the dashboard arc. Pressing save re-reads all inputs, checks them, builds a
 * BPMeasurement, stores it, and on success clears the form through reset.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briveto.commons.utils.DateUtil;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.DashboardView;
import com.norvefen.uhealth.view.widget.MeasureTimePicker;
import com.norvefen.uhealth.view.widget.UserInfo;

public class BPManual extends ToolbarActivity {
    /**
     * Shared app database, taken from GlobalContext in onCreate; used for the member lookup and
     * for saving.
     */
    private DatabaseService db;
    /**
     * Member the reading belongs to; its id goes into every saved measurement, and initViews reads
     * its sex, photo and nickname.
     */
    private FamilyMember member;
    private DashboardView dashboard;
    private TextView mAssessment;
    private TextView mLevel;
    private MeasureTimePicker measureTimePicker;
    private EditText etSbp;
    private EditText etDbp;
    private EditText etPulseRate;
    /**
     * Time string from the picker callback; saveMeasurement refuses to save while it is empty.
     */
    private String measureTime;
    /**
     * Last non-empty systolic text, kept when that field loses focus, so the diastolic listener
     * can compute a level without reading the other EditText.
     */
    private String sbp;
    /**
     * Last non-empty diastolic text, the counterpart of sbp for the systolic listener.
     */
    private String dbp;

    /**
     * The id extra is read back in onCreate to find the member whose data the screen shows and
     * saves.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, BPManual.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = GlobalContext.getDatabase();
        // Must run before initViews, which reads the member's sex, photo and nickname.
        member = db.getNormalFamilyMemberById(getIntent().getStringExtra("id"));
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bp_manual;
    }

    @Override
    protected int getTitleId() {
        return R.string.bp_measure;
    }

    private void initViews() {
        UserInfo info = findViewById(R.id.user_info);
        info.setSex(member.getSex());
        info.show(member.getPhoto(), member.getNickName());
        dashboard = findViewById(R.id.dashboard);
        mLevel = findViewById(R.id.text_level);
        measureTimePicker = findViewById(R.id.measure_time_picker);
        measureTimePicker.setOnTimeSetListener(new MeasureTimePicker.OnTimeSetListener() {
            @Override
            public void onTimeSet(String time) {
                measureTime = time;
            }
        });
        mAssessment = findViewById(R.id.tv_assessment);
        etSbp = findViewById(R.id.et_sbp);
        etSbp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Values are only taken when focus leaves the field, not on each keystroke.
                if (!hasFocus) {
                    String value = ((EditText) v).getText().toString();
                    if (!TextUtils.isEmpty(value)) {
                        sbp = value;
                        // A level needs both pressures, so nothing is shown until the diastolic
                        // field has also been filled once.
                        if (!TextUtils.isEmpty(dbp)) {
                            String level = CommonUtil.getPressureLevel(Integer.valueOf(sbp), Integer.valueOf(dbp));
                            // String resources are picked by name from the level, e.g. level "2"
                            // gives "assessment_bp_level_2" and "bp_level_2".
                            mAssessment.setText(ResourceUtil.getStringId("assessment_bp_level_" + level));
                            mLevel.setText(ResourceUtil.getStringId("bp_level_" + level));
                            // The level maps to a share of six steps, e.g. level "2" gives
                            // (2+1)/6*100 = 50, and level "5" gives 100.
                            dashboard.setProgress((int) ((Integer.valueOf(level).intValue() + 1) / 6.0f * 100));
                        }
                    } else {
                        // Emptying the field clears the dashboard and both texts, but sbp keeps
                        // its last value.
                        dashboard.setProgress(0);
                        mLevel.setText(null);
                        mAssessment.setText("");
                    }
                }
            }
        });

        etDbp = findViewById(R.id.et_dbp);
        etDbp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String value = ((EditText) v).getText().toString();
                    if (!TextUtils.isEmpty(value)) {
                        dbp = value;
                        if (!TextUtils.isEmpty(sbp)) {
                            String level = CommonUtil.getPressureLevel(Integer.valueOf(sbp), Integer.valueOf(dbp));
                            mAssessment.setText(ResourceUtil.getStringId("assessment_bp_level_" + level));
                            mLevel.setText(ResourceUtil.getStringId("bp_level_" + level));
                            // Same six-step mapping as the systolic listener, except that index 6
                            // or above leaves the arc at 0.
                            int index = Integer.parseInt(level);
                            if (index < 6) {
                                dashboard.setProgress((int) ((index + 1) / 6.0f * 100));
                            } else {
                                dashboard.setProgress(0);
                            }
                        }
                    } else {
                        dashboard.setProgress(0);
                        mLevel.setText(null);
                        mAssessment.setText("");
                    }
                }
            }
        });
        etPulseRate = findViewById(R.id.et_pulse_rate);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMeasurement();
            }
        });
    }

    private void saveMeasurement() {
        // Reads the fields directly instead of sbp/dbp, so a value typed without a later focus
        // change still counts.
        String etSbpString = etSbp.getText().toString();
        String etDbpString = etDbp.getText().toString();
        String etPulseRateString = etPulseRate.getText().toString();
        // Checks run in order and only the first failing one shows a message: systolic, diastolic,
        // pulse, then time.
        if (TextUtils.isEmpty(etSbpString)) {
            showMessage(R.string.tip_sbp_null);
        } else if (TextUtils.isEmpty(etDbpString)) {
            showMessage(R.string.tip_dbp_null);
        } else if (TextUtils.isEmpty(etPulseRateString)) {
            showMessage(R.string.tip_pulse_rate_null);
        } else if (TextUtils.isEmpty(measureTime)) {
            showMessage(R.string.tip_measure_time_null);
        } else {
            // Integer.valueOf throws NumberFormatException if a field holds text that is not an
            // integer.
            int sbpValue = Integer.valueOf(etSbpString);
            int dbpValue = Integer.valueOf(etDbpString);
            int prValue = Integer.valueOf(etPulseRateString);
            // Rejects zero in any field and any systolic not above diastolic, e.g. 120/120 or
            // 80/90.
            if (sbpValue == 0 || dbpValue == 0 || prValue == 0 || sbpValue <= dbpValue) {
                showMessage(R.string.tip_invalid_input);
            } else {
                BPMeasurement measurement = getNewMeasurement();
                measurement.setSbp(sbpValue);
                measurement.setDbp(dbpValue);
                measurement.setPulseRate(prValue);
                // The picker string is parsed as a year-month-day hour-minute-second date.
                measurement.setMeasureTime(DateUtil.parseStringToYMDHMS(measureTime));
                // The level is computed again from the checked integers, so the stored level
                // matches the stored values.
                String level = CommonUtil.getPressureLevel(sbpValue, dbpValue);
                measurement.setLevel(level);
                if (db.saveBpMeasurement(measurement)) {
                    showMessage(R.string.save_success);
                    // The form is cleared only after a successful save; on failure the input stays
                    // for another try.
                    reset();
                } else {
                    showMessage(R.string.save_failed);
                }
            }
        }
    }

    /**
     * Starts a measurement with the member id and fixed data-source "1" and arrhythima "3"; the
     * caller fills in the readings.
     */
    private BPMeasurement getNewMeasurement() {
        BPMeasurement measurement = new BPMeasurement();
        measurement.setMemberId(member.getId());
        measurement.setDataSource("1");
        measurement.setArrhythima("3");

        return measurement;
    }

    private void reset() {
        etDbp.setText(null);
        etSbp.setText(null);
        etPulseRate.setText(null);
        measureTimePicker.clear();
        mAssessment.setText(null);
        mLevel.setText(null);
        dashboard.setProgress(0);
        etSbp.requestFocus();
        // Cleared so a later focus change does not pair a new value with the previous reading.
        sbp = "";
        dbp = "";
        measureTime = "";
    }
}
