/*
 * Lets the user view and edit per-period blood glucose target ranges: fasting, before meal, after
 * meal, before sleep and random. onCreate registers an observer on GuBgTargetViewModel and then
 * asks it to load the target. The observer keeps the loaded entity and writes its ten values into
 * min/max TextViews. Tapping a cell opens a two-wheel popup picker that writes a "whole.tenth"
 * string back into that cell, after checking it against the paired cell. The save menu item parses
 * all ten cells back into the entity and saves it through the ViewModel.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.GuBGMeasurementTarget;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.FormatUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.data.GuBgTargetViewModel;

import java.lang.reflect.Field;

public class GuBgTargetActivity extends ToolbarActivity {

    /**
     * Assigned in initViewModel; getTarget starts a load, getResult publishes the loaded target
     * and save persists edits.
     */
    private GuBgTargetViewModel mBgTargetViewModel;

    /**
     * Null until the observer first delivers a target; save reuses it when present so the loaded
     * entity is updated, otherwise a new one is created.
     */
    private GuBGMeasurementTarget bgmeasurementtarget;

    @BindView(R.id.textview_fasting_normal_range)
    TextView mTextViewFastingRange;
    @BindView(R.id.textview_before_meal_normal_range)
    TextView mTextViewBeforeMealRange;
    @BindView(R.id.textview_after_meal_normal_range)
    TextView mTextViewAfterMealRange;
    @BindView(R.id.textview_before_sleep_normal_range)
    TextView mTextViewBeforeSleepRange;
    @BindView(R.id.textview_random_normal_range)
    TextView mTextViewRandomRange;

    /**
     * The ten value cells hold the current edit state as text; the picker and save both split or
     * parse this text, so it is the only copy of unsaved edits.
     */
    @BindView(R.id.textview_fasting_min_value)
    TextView mTextViewFastingMin;
    @BindView(R.id.textview_fasting_max_value)
    TextView mTextViewFastingMax;
    @BindView(R.id.textview_before_meal_min_value)
    TextView mTextViewBeforeMealMin;
    @BindView(R.id.textview_before_meal_max_value)
    TextView mTextViewBeforeMealMax;
    @BindView(R.id.textview_after_meal_min_value)
    TextView mTextViewAfterMealMin;
    @BindView(R.id.textview_after_meal_max_value)
    TextView mTextViewAfterMealMax;
    @BindView(R.id.textview_before_sleep_min_value)
    TextView mTextViewBeforeSleepMin;
    @BindView(R.id.textview_before_sleep_max_value)
    TextView mTextViewBeforeSleepMax;
    @BindView(R.id.textview_random_min_value)
    TextView mTextViewRandomMin;
    @BindView(R.id.textview_random_max_value)
    TextView mTextViewRandomMax;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bg_target;
    }

    @Override
    protected int getTitleId() {
        return R.string.bg_target;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_save;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViewModel must run before the getTarget call below, because it is what assigns
        // mBgTargetViewModel.
        initViewModel();
        initView();

        mBgTargetViewModel.getTarget();
    }

    private void initViewModel() {
        mBgTargetViewModel = new ViewModelProvider(this).get(GuBgTargetViewModel.class);
        // Runs on each result the ViewModel publishes; it stores the entity for save and
        // overwrites all ten cells, so any unsaved picker edits are replaced by a later delivery.
        Observer<GuBGMeasurementTarget> bgListObserver = bgmeasurementtarget -> {
            this.bgmeasurementtarget = bgmeasurementtarget;
            mTextViewFastingMin.setText(FormatUtil.transformatToString(bgmeasurementtarget.getFastingMin()));
            mTextViewFastingMax.setText(FormatUtil.transformatToString(bgmeasurementtarget.getFastingMax()));
            mTextViewBeforeMealMin.setText(FormatUtil.transformatToString(bgmeasurementtarget.getBeforeMealMin()));
            mTextViewBeforeMealMax.setText(FormatUtil.transformatToString(bgmeasurementtarget.getBeforeMealMax()));
            mTextViewAfterMealMin.setText(FormatUtil.transformatToString(bgmeasurementtarget.getAfterMealMin()));
            mTextViewAfterMealMax.setText(FormatUtil.transformatToString(bgmeasurementtarget.getAfterMealMax()));
            mTextViewBeforeSleepMin.setText(FormatUtil.transformatToString(bgmeasurementtarget.getBeforeSleepMin()));
            mTextViewBeforeSleepMax.setText(FormatUtil.transformatToString(bgmeasurementtarget.getBeforeSleepMax()));
            mTextViewRandomMin.setText(FormatUtil.transformatToString(bgmeasurementtarget.getRandomMin()));
            mTextViewRandomMax.setText(FormatUtil.transformatToString(bgmeasurementtarget.getRandomMax()));
        };
        // Observing with the activity as lifecycle owner limits delivery to while the activity is
        // active and removes the observer when it is destroyed.
        mBgTargetViewModel.getResult().observe(this, bgListObserver);
    }

    private void initView() {

        // The reference hints are fixed strings passed into the reference_range format and do not
        // depend on the loaded target.
        mTextViewFastingRange.setText(getString(R.string.reference_range, "4.2~6.0"));
        mTextViewBeforeMealRange.setText(getString(R.string.reference_range, "4.2~6.0"));
        mTextViewAfterMealRange.setText(getString(R.string.reference_range, "4.4~7.7"));
        mTextViewBeforeSleepRange.setText(getString(R.string.reference_range, "4.2~6.0"));
        mTextViewRandomRange.setText(getString(R.string.reference_range, "4.2~11.1"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            boolean success;

            // No target was delivered before save was pressed, so a fresh entity is filled from
            // the cells instead.
            if (bgmeasurementtarget == null) {
                bgmeasurementtarget = new GuBGMeasurementTarget();
            }
            // The target is always re-tagged with the currently selected family member's id before
            // saving.
            bgmeasurementtarget.setFamilyUID(PreferenceSource.getCurrentFamilyMember().getId());
            // Each cell's text is parsed as a float, so a cell reads back exactly what the picker
            // or the observer last wrote, for example "6.5" becomes 6.5f.
            bgmeasurementtarget.setFastingMin(Float.parseFloat(mTextViewFastingMin.getText().toString()));
            bgmeasurementtarget.setFastingMax(Float.parseFloat(mTextViewFastingMax.getText().toString()));
            bgmeasurementtarget.setBeforeMealMin(Float.parseFloat(mTextViewBeforeMealMin.getText().toString()));
            bgmeasurementtarget.setBeforeMealMax(Float.parseFloat(mTextViewBeforeMealMax.getText().toString()));
            bgmeasurementtarget.setAfterMealMin(Float.parseFloat(mTextViewAfterMealMin.getText().toString()));
            bgmeasurementtarget.setAfterMealMax(Float.parseFloat(mTextViewAfterMealMax.getText().toString()));
            bgmeasurementtarget.setBeforeSleepMin(Float.parseFloat(mTextViewBeforeSleepMin.getText().toString()));
            bgmeasurementtarget.setBeforeSleepMax(Float.parseFloat(mTextViewBeforeSleepMax.getText().toString()));
            bgmeasurementtarget.setRandomMin(Float.parseFloat(mTextViewRandomMin.getText().toString()));
            bgmeasurementtarget.setRandomMax(Float.parseFloat(mTextViewRandomMax.getText().toString()));

            // save returns its outcome directly; only on success is the screen closed, while on
            // failure the user stays with their edits intact.
            success = mBgTargetViewModel.save(this, bgmeasurementtarget);
            if (success) {
                showMessage(R.string.save_success);
                finish();
            } else {
                showMessage(R.string.save_failed);

            }
        }
        // Every menu item, including save, is also passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.fasting_min, R.id.fasting_max, R.id.before_meal_min, R.id.before_meal_max, R.id.after_meal_min, R.id.after_meal_max, R.id.before_sleep_min, R.id.before_sleep_max, R.id.random_min, R.id.random_max})
    public void onClick(View view) {
        // Each case passes the tapped cell, its partner in the same period, and true only when the
        // tapped cell is a max, so the picker knows which way to compare.
        switch (view.getId()) {
            case R.id.fasting_min:
                openValuePickerWindow(mTextViewFastingMin, mTextViewFastingMax, false);
                break;
            case R.id.fasting_max:
                openValuePickerWindow(mTextViewFastingMax, mTextViewFastingMin, true);
                break;
            case R.id.before_meal_min:
                openValuePickerWindow(mTextViewBeforeMealMin, mTextViewBeforeMealMax, false);
                break;
            case R.id.before_meal_max:
                openValuePickerWindow(mTextViewBeforeMealMax, mTextViewBeforeMealMin, true);
                break;
            case R.id.after_meal_min:
                openValuePickerWindow(mTextViewAfterMealMin, mTextViewAfterMealMax, false);
                break;
            case R.id.after_meal_max:
                openValuePickerWindow(mTextViewAfterMealMax, mTextViewAfterMealMin, true);
                break;
            case R.id.before_sleep_min:
                openValuePickerWindow(mTextViewBeforeSleepMin, mTextViewBeforeSleepMax, false);
                break;
            case R.id.before_sleep_max:
                openValuePickerWindow(mTextViewBeforeSleepMax, mTextViewBeforeSleepMin, true);
                break;
            case R.id.random_min:
                openValuePickerWindow(mTextViewRandomMin, mTextViewRandomMax, false);
                break;
            case R.id.random_max:
                openValuePickerWindow(mTextViewRandomMax, mTextViewRandomMin, true);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a full-screen popup under the toolbar with a whole-number wheel and a tenths wheel. It
     * preselects the wheels from the cell's text and, on confirm, writes the new value into me
     * only if it keeps min not above max relative to other.
     */
    private void openValuePickerWindow(TextView me, TextView other, boolean compareMax) {
        // The left wheel offers 31 whole values, "2" through "32", because index i holds i + 2;
        // the right wheel offers tenths "0" to "9".
        String[] leftNumbers = new String[31];
        String[] rightNumbers = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        ViewGroup popView = (ViewGroup) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_number_picker_window, null, false);
        //设置可以获取集点
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        popView.setBackgroundColor(Color.TRANSPARENT);
        // The popup fills the window, so the transparent area around the wheels is the background
        // view whose click dismisses it.
        final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View backgroundView = popView.findViewById(R.id.background);
        TextView textViewCancel = popView.findViewById(R.id.textview_cancel);
        TextView textViewDo = popView.findViewById(R.id.textview_ensure);
        NumberPicker numberPickerLeft = popView.findViewById(R.id.numberpicker_left);
        NumberPicker numberPickerRight = popView.findViewById(R.id.numberpicker_right);

        for (int i = 0; i < leftNumbers.length; i++) {
            leftNumbers[i] = String.valueOf(i + 2);
        }

        // 响应事件
        backgroundView.setOnClickListener(v -> pop.dismiss());
        textViewCancel.setOnClickListener(v -> pop.dismiss());
        // Rebuilds the value from both wheel indices, for example left index 4 and right index 5
        // give "6" + "." + "5" = "6.5", then parses it together with the partner cell's text.
        textViewDo.setOnClickListener(v -> {
            String value = leftNumbers[numberPickerLeft.getValue()] +
                    "." +
                    rightNumbers[numberPickerRight.getValue()];
            String oValue = other.getText().toString();
            float v1 = Float.parseFloat(value);
            float v2 = Float.parseFloat(oValue);

            // For a max cell the new value may not be lower than the min, and for a min cell it
            // may not be higher than the max; equal values pass. A rejected value closes the popup
            // and leaves the cell unchanged.
            if (compareMax) {
                if (v1 < v2) {
                    showMessage(R.string.max_must_not_lower_than_min);
                    pop.dismiss();
                    return;
                }
            } else {
                if (v1 > v2) {
                    showMessage(R.string.min_must_not_higher_than_max);
                    pop.dismiss();
                    return;
                }
            }

            // Only a value that passed the check reaches the cell.
            me.setText(value);
            pop.dismiss();
        });
        // The wheels start at the cell's current value. With "6.0", the left part "6" is found at
        // index 4 and the right part "0" at index 0.
        String oText = me.getText().toString();
        if (!TextUtils.isEmpty(oText)) {
            String left = oText.split("\\.")[0];
            String right = oText.split("\\.")[1];

            if (!TextUtils.isEmpty(left)) {
                // Integer.valueOf drops leading zeros, and initNumberPicker falls back to index 0
                // when the number is not in the list. A left part of "1" therefore starts the
                // wheel on "2", and a fraction such as "25" starts it on "0".
                initNumberPicker(numberPickerLeft, Integer.valueOf(left), leftNumbers);
            } else {
                initNumberPicker(numberPickerLeft, 0, leftNumbers);
            }
            if (!TextUtils.isEmpty(right)) {
                initNumberPicker(numberPickerRight, Integer.valueOf(right), rightNumbers);
            } else {
                initNumberPicker(numberPickerRight, 0, rightNumbers);
            }
        } else {
            // An empty cell starts both wheels at their first entry, which is "2.0".
            initNumberPicker(numberPickerLeft, 0, leftNumbers);
            initNumberPicker(numberPickerRight, 0, rightNumbers);
        }
        // The popup was built focusable and is switched to non-focusable here, before it is shown,
        // with outside touches enabled.
        pop.setFocusable(false);
        pop.setOutsideTouchable(true);
        pop.setAnimationStyle(R.style.popupwindow);
        pop.showAsDropDown(getToolbar());
        pop.update();
    }

    /**
     * Selects the index of defaultValue's decimal text in dataSet, or index 0 when it is absent,
     * then makes the picker show dataSet by index so that getValue returns an index into dataSet.
     */
    private void initNumberPicker(NumberPicker numberPicker, int defaultValue, String[] dataSet) {
        int nowDefaultValue = 0;

        //寻找默认位置
        for (int i = 0; i < dataSet.length; i++) {
            // Matching is by exact string, so the value's String.valueOf form must equal an entry;
            // 6 matches "6", but no entry matches "06".
            if (dataSet[i].equals(String.valueOf(defaultValue))) {
                nowDefaultValue = i;
                break;
            }
        }

        //设置样式
        numberPicker.setDisplayedValues(dataSet); //把之前的数据设置成用来显示的数据
        // The maximum is the last index, so the range 0..length-1 exactly covers the displayed
        // values. setValue comes after the range is set, so the chosen index falls inside it.
        numberPicker.setMaxValue(dataSet.length - 1);
        numberPicker.setMinValue(0);
        //关闭滚轮的循环模式
        numberPicker.setWrapSelectorWheel(false);
        //设置默认值
        numberPicker.setValue(nowDefaultValue);
        //设置选中项下划线
        setUnderLineColor(numberPicker, R.color.divider, 0.5f);
    }

    /**
     * Restyles the picker's selection divider by writing NumberPicker's private fields through
     * reflection, looked up by name. If a field name is not found, that loop simply does nothing.
     * Any exception while setting a field is printed and otherwise ignored, so the picker keeps
     * its default look.
     */
    private void setUnderLineColor(NumberPicker numberPicker, int colorId, float height) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();

        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, new ColorDrawable(getResources().getColor(colorId)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        // The height field is set separately, and its value comes from DensityUtil.dip2px for the
        // given height.
        for (Field field : pickerFields) {
            if (field.getName().equals("mSelectionDividerHeight")) {
                field.setAccessible(true);
                try {
                    field.set(numberPicker, DensityUtil.dip2px(this, height));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Starts this screen with no extras, so the target shown is whatever the ViewModel's getTarget
     * loads.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GuBgTargetActivity.class);
        context.startActivity(intent);
    }
}
