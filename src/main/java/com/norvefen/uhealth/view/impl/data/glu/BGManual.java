/*
 * Screen for typing in one blood glucose reading for a family member and saving it. start passes
 * the member id as an intent extra, onCreate loads that member from the database, and initViews
 * wires the inputs. Leaving the value field, pressing Done, picking a time or changing the
 * measurement point each call updateGauge, which rescores the value and redraws the assessment
 * text and the dashboard. The save button runs saveMeasurement, which checks the value and time,
 * writes a BGMeasurement and calls reset only on success. measureTime is the state shared by the
 * time picker, the save check and reset.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.briveto.commons.utils.DateUtil;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.DashboardView;
import com.norvefen.uhealth.view.widget.MeasurePointPicker;
import com.norvefen.uhealth.view.widget.MeasureTimePicker;
import com.norvefen.uhealth.view.widget.UserInfo;

/**
 * 血糖手动录入界面。
 */
public class BGManual extends ToolbarActivity {

    private MeasureTimePicker measureTimePicker; // 测量时间选择组件
    private MeasurePointPicker measurePointPicker; // 测量点选择组件
    private TextView mAssessment; // 血糖评估文字显示组件
    private EditText etValue; // 血糖值输入框
    private DashboardView dashboard; // 血糖评估图表显示组件

    private FamilyMember member; // 档案信息
    /**
     * Set only by the time picker callback; it is null until then and empty after reset, and
     * saveMeasurement refuses both.
     */
    private String measureTime; // 测量时间
    private DatabaseService db;

    /**
     * @param id      家庭成员id
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, BGManual.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = GlobalContext.getDatabase();
        String id = getIntent().getStringExtra("id");
        // initViews and getNewMeasurement use member without a null check, so the id must match a
        // stored member.
        member = db.getNormalFamilyMemberById(id);
        initViews();
    }

    private void initViews() {
        UserInfo userInfo = (UserInfo) findViewById(R.id.user_info);
        userInfo.setSex(member.getSex());
        userInfo.show(member.getPhoto(), member.getNickName());

        dashboard = (DashboardView) findViewById(R.id.dashboard);
        mAssessment = (TextView) findViewById(R.id.tv_assessment);

        etValue = (EditText) findViewById(R.id.et_glucose_val);
        etValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Runs only when focus leaves the field (b is false), since updateGauge may
                // rewrite the text.
                if (!b) {
                    updateGauge();
                    hideKeyboardForCurrentFocus();
                }
            }
        });
        etValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    updateGauge();
                }
                // Returning false leaves the Done action unconsumed, so the editor's default
                // handling still runs after the gauge update.
                return false;
            }
        });

        measureTimePicker = (MeasureTimePicker) findViewById(R.id.measure_time_picker);
        measureTimePicker.setOnTimeSetListener(new MeasureTimePicker.OnTimeSetListener() {
            @Override
            public void onTimeSet(String time) {
                measureTime = time;
                // The level depends on the measurement point, so the point picker is first set
                // from the parsed time and the gauge is rescored afterwards; measurePointPicker is
                // looked up further down, so this relies on the callback firing only after
                // initViews has finished.
                measurePointPicker.setMeasurePointCheck(DateUtil.parseStringToYMDHMS(time));
                updateGauge();
            }
        });

        measurePointPicker = (MeasurePointPicker) findViewById(R.id.measure_point_picker);
        measurePointPicker.setOnCheckChangeListener(new MeasurePointPicker.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int checkedId) {
                updateGauge();
            }
        });

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveMeasurement();
            }
        });

    }

    // 更新血糖值评估组件
    private void updateGauge() {
        // For input 5.67, retainDecimal keeps one decimal place and the result is parsed and found
        // within 0 to 33. It is then scored with the current measurement point into a level, which
        // picks both the string resource assessment_glucose_level_ plus that level and the
        // dashboard progress. The shortened text is written back, so save reads the same value.
        String input = etValue.getText().toString();
        if (!TextUtils.isEmpty(input)) {
            String glucoseVal = CommonUtil.retainDecimal(input, 1);
            float value = Float.valueOf(glucoseVal);
            if (value >= 0 && value <= 33) {
                String level = CommonUtil.getGlucoseLevel(value, measurePointPicker.getMeasurePoint());
                mAssessment.setText(ResourceUtil.getStringId("assessment_glucose_level_" + level));
                int progress = CommonUtil.calcProgress(level);
                dashboard.setProgress(progress, true);
                etValue.setText(glucoseVal);
            } else {
                // Outside 0 to 33, for example 40, both the assessment and the input are cleared
                // while the dashboard keeps its last progress.
                mAssessment.setText("");
                etValue.setText("");
            }
        } else {
            // An empty field only zeroes the dashboard; the assessment text stays as it was.
            dashboard.setProgress(0);
        }
    }

    private void saveMeasurement() {
        // Checks run in this order: empty value, unparsable or out-of-range value, then missing
        // time; the first failure shows its tip and returns without saving.
        String glucoseVal = etValue.getText().toString();
        int measurePoint = measurePointPicker.getMeasurePoint();
        if (TextUtils.isEmpty(glucoseVal)) {
            showMessage(R.string.tip_glucose_val_null);
            return;
        }
        float floatVal;
        try {
            floatVal = Float.valueOf(glucoseVal);
        } catch (NumberFormatException e) {
            showMessage(R.string.tip_bg_out_of_range);
            return;
        }
        // The accepted range is above 0 up to 33, so a value of 0, which updateGauge still scores,
        // is refused here.
        if (floatVal > 33 || floatVal <= 0) {
            showMessage(R.string.tip_bg_out_of_range);
            return;
        }
        if (TextUtils.isEmpty(measureTime)) {
            showMessage(R.string.tip_measure_time_null);
            return;
        }
        // The level comes from the same value and point that go into the record, so it matches
        // what the gauge showed for them.
        String level = CommonUtil.getGlucoseLevel(Float.valueOf(glucoseVal), measurePoint);
        BGMeasurement measurement = getNewMeasurement();
        measurement.setMeasureTime(DateUtil.parseStringToYMDHMS(measureTime));
        measurement.setValue(Float.valueOf(glucoseVal));
        measurement.setMeasurePoint(measurePoint);
        measurement.setLevel(level);
        boolean success = db.saveBGMeasurement(measurement);
        // The form is cleared only after a successful save; on failure the input stays for another
        // try.
        if (success) {
            showMessage(R.string.save_success);
            reset();
        } else {
            showMessage(R.string.save_failed);
        }
    }

    /**
     * Starts a record for the current member with data source "1"; saveMeasurement fills in time,
     * value, point and level.
     */
    private BGMeasurement getNewMeasurement() {
        BGMeasurement measurement = new BGMeasurement();
        measurement.setMemberId(member.getId());
        measurement.setDataSource("1");
        return measurement;
    }

    private void reset() {
        etValue.setText(null);
        mAssessment.setText(null);
        measureTimePicker.clear();
        dashboard.setProgress(0);
        measurePointPicker.reset();
        // Emptying measureTime makes the next save require a newly picked time.
        measureTime = "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bg_manual;
    }

    @Override
    protected int getTitleId() {
        return R.string.bg_measure;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

}
