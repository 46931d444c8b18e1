/*
 * Lets the user enter one blood glucose reading by hand and save it as a GuMeasurement for the
 * current family member. The value comes from a number dialog and the time from a date picker
 * followed by a time picker. After the time changes, the measure point in the grid is chosen again
 * to fit the new time, and the level badge is redrawn whenever the value or the chosen point
 * changes. On save, the entries are put into a BGMeasurement, copied into a GuMeasurement with the
 * GU data type, and passed to the view model. The activity closes only after the view model
 * reports success.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.GridRadioGroup;
import com.norvefen.uhealth.vm.data.GuBgAddViewModel;

import java.util.Calendar;
import java.util.Date;

/**
 * 血糖尿酸仪（GU）手动添加血糖：数值、测量时段、用药前后与测量时间，存为当前成员的 GuMeasurement。
 * Views are bound by GuBgAdd_ViewBinding.
 */
public class GuBgAdd extends ToolbarActivity {

    /**
     * View fields are filled from the layout before onCreate reads them, so they must not be
     * touched before super.onCreate returns.
     */
    GridRadioGroup mGridRadioGroup;
    RadioGroup mRadioGroupMedicine;
    TextView mTextViewTime;
    TextView mTextViewBg;
    TextView mTextViewLevel;
    LinearLayout mLinearlayoutBg;
    ImageView mImageViewLevel;

    private GuBgAddViewModel vm;
    /**
     * Starts at the moment the screen opens, so a reading saved without picking a time is stamped
     * with that moment.
     */
    private Date mMeasureTime = new Date();
    /**
     * Stays 0 until a value between 0 and 33 is accepted. 0 means "not entered yet", so showLevel
     * hides the badge and save refuses to continue.
     */
    private float mValue;
    /**
     * Set only from onCheckChanged. Until the user taps the after-medicine button, it stays at
     * before-medicine.
     */
    private int mMedicine = BGMeasurement.BEFORE_MEDICINE;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuBgAdd.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The save result arrives later through this LiveData. A failure shows a toast and leaves
        // the screen open so the user can try again.
        vm = new ViewModelProvider(this).get(GuBgAddViewModel.class);
        vm.getSaveResult().observe(this, ok -> {
            showToast(ok ? R.string.save_success : R.string.save_failed);
            if (ok) {
                finish();
            }
        });
        // Preselects the measure point closest to the opening time, so the grid already has a
        // checked button before the first showLevel.
        checkMeasurePoint(CommonUtil.getClosestMeasurePoint(mMeasureTime));
        // The glucose level depends on the measure point as well as the value, so changing the
        // point must redraw the badge.
        mGridRadioGroup.setOnCheckedChangeListener((group, checkedId) -> showLevel());
        showTime();
        showLevel();
    }

    private void checkMeasurePoint(int point) {
        // A point index past the last child is ignored and leaves the current selection unchanged.
        if (point < mGridRadioGroup.getChildCount()) {
            mGridRadioGroup.check(mGridRadioGroup.getChildAt(point).getId());
        }
    }

    private int getMeasurePoint() {
        View checked = mGridRadioGroup.findViewById(mGridRadioGroup.getCheckedRadioButtonId());
        // If no button is checked, the point is worked out from the measure time instead.
        // Otherwise it is the checked button's position among the grid's children, for example 2
        // for the third button.
        return checked == null ? CommonUtil.getClosestMeasurePoint(mMeasureTime) : mGridRadioGroup.indexOfChild(checked);
    }

    private void showTime() {
        mTextViewTime.setText(DateUtil.formatCustomDate(mMeasureTime, "yyyy-MM-dd HH:mm"));
    }

    private void showLevel() {
        // Non-positive means no value yet. INVISIBLE, not GONE, keeps the badge's space in the
        // layout.
        if (mValue <= 0) {
            mLinearlayoutBg.setVisibility(View.INVISIBLE);
            return;
        }
        mLinearlayoutBg.setVisibility(View.VISIBLE);
        // Shows one decimal place, for example 5.63 appears as "5.6". The level below is still
        // computed from the full float.
        mTextViewBg.setText(String.format("%.1f", mValue));
        String level = CommonUtil.getGlucoseLevel(mValue, getMeasurePoint());
        mTextViewLevel.setText(CommonUtil.getBgLevelText(level));
        // The level string is parsed to an int to pick the colour, so getGlucoseLevel must return
        // digits or this throws NumberFormatException.
        mTextViewLevel.setTextColor(getResources().getColor(CommonUtil.getBgColorResource(Integer.parseInt(level))));
    }

    public void onCheckChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // Any checked button other than the after-medicine one counts as before-medicine.
            mMedicine = button.getId() == R.id.radiobutton_after_medicine
                    ? BGMeasurement.AFTER_MEDICINE : BGMeasurement.BEFORE_MEDICINE;
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.constraintlayout_time) {
            pickTime();
        } else if (id == R.id.textview_bg_value) {
            inputValue();
        } else if (id == R.id.textview_save) {
            save();
        }
    }

    private void inputValue() {
        EditText editText = new EditText(this);
        // Decimal input without the sign flag, so the keyboard offers no minus sign. The range
        // check below still guards the result.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        new AlertDialog.Builder(this).setTitle(R.string.tip_glucose_val_null).setView(editText)
                .setPositiveButton(R.string.ensure, (d, w) -> {
                    String text = editText.getText().toString().trim();
                    float value;
                    try {
                        value = TextUtils.isEmpty(text) ? 0 : Float.parseFloat(text);
                    } catch (NumberFormatException e) {
                        // Unparseable text becomes 0, so it fails the range check like an empty
                        // field and the old value is kept.
                        value = 0;
                    }
                    // Accepts values above 0 up to and including 33, as in BGManual.
                    if (value <= 0 || value > 33) {
                        showMessage(R.string.tip_bg_out_of_range);
                        return;
                    }
                    // Only an accepted value replaces mValue. A rejected entry leaves the previous
                    // reading and badge as they were.
                    mValue = value;
                    showLevel();
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    private void pickTime() {
        Calendar c = Calendar.getInstance();
        c.setTime(mMeasureTime);
        // The date dialog opens the time dialog only once a date is chosen. Both start from the
        // current measure time, not from the present moment.
        DatePickerDialog dialog = new DatePickerDialog(this, (v, y, m, d) ->
                new TimePickerDialog(this, (tv, h, min) -> {
                    Calendar picked = Calendar.getInstance();
                    // y, m, d come straight from the DatePicker, whose month is 0-based like
                    // Calendar's. Seconds are zeroed so the stored time matches the minute shown.
                    picked.set(y, m, d, h, min, 0);
                    // The date picker's max date only blocks future days. A later hour on today's
                    // date is caught here and leaves the previous time unchanged.
                    if (picked.getTime().after(new Date())) {
                        showToast("测量时间不能晚于现在");
                        return;
                    }
                    mMeasureTime = picked.getTime();
                    // Moving the time re-selects the closest measure point, which replaces any
                    // point the user picked by hand earlier.
                    checkMeasurePoint(CommonUtil.getClosestMeasurePoint(mMeasureTime));
                    showTime();
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show(),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Future days are greyed out in the calendar.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void save() {
        // Checked first, so a missing value is reported even when no family member exists.
        if (mValue <= 0) {
            showMessage(R.string.tip_glucose_val_null);
            return;
        }
        FamilyMember member = PreferenceSource.getCurrentFamilyMember();
        if (member == null) {
            showMessage(R.string.add_member_first);
            return;
        }
        // The same point is used for both the stored point and the level, so the two always agree.
        int point = getMeasurePoint();
        BGMeasurement measurement = new BGMeasurement();
        measurement.setMemberId(member.getId());
        measurement.setDataSource(BGMeasurement.SOURCE_MANUAL);
        measurement.setValue(mValue);
        measurement.setMeasurePoint(point);
        measurement.setMedicine(mMedicine);
        measurement.setMeasureTime(mMeasureTime);
        measurement.setLevel(CommonUtil.getGlucoseLevel(mValue, point));
        // The GU record takes the data type from getDataType, which a subclass may override to
        // store other kinds of reading.
        GuMeasurement guMeasurement = new GuMeasurement().copyFromBgMeasurement(measurement, getDataType());
        guMeasurement.setMedicine(mMedicine);
        // No result is handled here. The observer set up in onCreate shows the outcome and
        // finishes on success.
        vm.save(guMeasurement);
    }

    /** GuMeasurement data type of a blood glucose reading on the GU meter. */
    protected int getDataType() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bg_add;
    }

    @Override
    protected String getTitleText() {
        // Screen title, fixed in Chinese rather than taken from string resources.
        return "添加血糖";
    }
}
