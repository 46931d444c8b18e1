/*
 * Lets the user type a blood pressure reading by hand, pick when it was taken, and save it for the
 * current family member through BpAddViewModel. One shared TextWatcher on the systolic and
 * diastolic fields recomputes the level row after every edit. pickTime chains a date dialog into a
 * time dialog, and save checks the fields before building a BPMeasurement. The save result is
 * observed in onCreate: success shows a toast and closes the screen, and failure shows a toast and
 * keeps the input.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.data.BpAddViewModel;

import java.util.Calendar;
import java.util.Date;

/**
 * 手动添加血压：收缩压、舒张压、脉率与测量时间，保存给当前成员。Views are bound by BpAdd_ViewBinding.
 */
public class BpAdd extends ToolbarActivity {

    EditText mEditTextSbp;
    EditText mEditTextDbp;
    EditText mEditTextPr;
    TextView mTextViewTime;
    LinearLayout mLinearlayoutBp;
    TextView mTextViewLevelValue;
    ImageView mImageViewSbpLevel;
    ImageView mImageViewDbpLevel;

    private BpAddViewModel vm;
    /**
     * Starts as the moment the screen was created and is replaced only by a picked time that is
     * not in the future.
     */
    private Date mMeasureTime = new Date();

    public static void start(Context context) {
        context.startActivity(new Intent(context, BpAdd.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vm = new ViewModelProvider(this).get(BpAddViewModel.class);
        // Observed once here so every save attempt reports back; on failure the screen stays open
        // with the input kept.
        vm.getSaveResult().observe(this, ok -> {
            showToast(ok ? R.string.save_success : R.string.save_failed);
            if (ok) {
                finish();
            }
        });
        // Only afterTextChanged does work. The pulse rate field has no watcher because the level
        // uses only the two pressures.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showLevel();
            }
        };
        mEditTextSbp.addTextChangedListener(watcher);
        mEditTextDbp.addTextChangedListener(watcher);
        showTime();
        // Run once at start so the level row begins hidden while both fields are empty.
        showLevel();
    }

    private void showTime() {
        mTextViewTime.setText(DateUtil.formatCustomDate(mMeasureTime, "yyyy-MM-dd HH:mm"));
    }

    private void showLevel() {
        int sbp = parse(mEditTextSbp);
        int dbp = parse(mEditTextDbp);
        // A missing or zero pressure hides the row with INVISIBLE, which keeps its space in the
        // layout.
        if (sbp <= 0 || dbp <= 0) {
            mLinearlayoutBp.setVisibility(View.INVISIBLE);
            return;
        }
        String level = CommonUtil.getPressureLevel(sbp, dbp);
        mLinearlayoutBp.setVisibility(View.VISIBLE);
        // The level string is appended to bp_level_ to look up a string resource by name, and the
        // text colour is chosen from the same level.
        mTextViewLevelValue.setText(ResourceUtil.getStringId("bp_level_" + level));
        mTextViewLevelValue.setTextColor(getResources().getColor(CommonUtil.getBpColorResource(level)));
    }

    private static int parse(EditText editText) {
        String text = editText.getText().toString().trim();
        // Trimmed empty text counts as 0, which showLevel and save both treat as no value; any
        // other text goes to Integer.parseInt.
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.constraintlayout_time) {
            pickTime();
        } else if (view.getId() == R.id.textview_save) {
            save();
        }
    }

    private void pickTime() {
        Calendar c = Calendar.getInstance();
        c.setTime(mMeasureTime);
        // The date dialog opens on the current measure time. Choosing a date opens a 24-hour time
        // dialog, and only the time callback stores the result.
        DatePickerDialog dialog = new DatePickerDialog(this, (v, y, m, d) ->
                new TimePickerDialog(this, (tv, h, min) -> {
                    Calendar picked = Calendar.getInstance();
                    // Seconds are set to 0. A date of today with a later clock time gets past the
                    // date limit, so it is checked here: at 10:00, picking today at 11:30 is
                    // refused and the old time is kept.
                    picked.set(y, m, d, h, min, 0);
                    if (picked.getTime().after(new Date())) {
                        showToast("测量时间不能晚于现在");
                        return;
                    }
                    mMeasureTime = picked.getTime();
                    showTime();
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show(),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Limits the calendar to today and earlier; the time of day still needs the check in the
        // callback.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void save() {
        // Empty fields are checked in the order systolic, diastolic, pulse, and only the first
        // empty one is reported.
        if (TextUtils.isEmpty(mEditTextSbp.getText())) {
            showMessage(R.string.tip_sbp_null);
            return;
        }
        if (TextUtils.isEmpty(mEditTextDbp.getText())) {
            showMessage(R.string.tip_dbp_null);
            return;
        }
        if (TextUtils.isEmpty(mEditTextPr.getText())) {
            showMessage(R.string.tip_pulse_rate_null);
            return;
        }
        int sbp = parse(mEditTextSbp);
        int dbp = parse(mEditTextDbp);
        int pr = parse(mEditTextPr);
        // Zero readings and a systolic not above the diastolic are refused, as in BPManual.
        if (sbp == 0 || dbp == 0 || pr == 0 || sbp <= dbp) {
            showMessage(R.string.tip_invalid_input);
            return;
        }
        // Saving needs a current member; without one the user is asked to add a member and nothing
        // is saved.
        FamilyMember member = PreferenceSource.getCurrentFamilyMember();
        if (member == null) {
            showMessage(R.string.add_member_first);
            return;
        }
        BPMeasurement measurement = new BPMeasurement();
        measurement.setMemberId(member.getId());
        measurement.setDataSource("1");
        measurement.setArrhythima("3");
        measurement.setSbp(sbp);
        measurement.setDbp(dbp);
        measurement.setPulseRate(pr);
        measurement.setMeasureTime(mMeasureTime);
        // The stored level is computed from the same two values as the preview row.
        measurement.setLevel(CommonUtil.getPressureLevel(sbp, dbp));
        vm.save(measurement);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bp_add;
    }

    @Override
    protected String getTitleText() {
        return "添加血压";
    }
}
