/*
 * Screen for viewing and editing the current family member's blood glucose targets: five
 * measurement times (fasting, before meal, after meal, before sleep, random) each have a min and a
 * max shown as text. onCreate creates a BgTargetViewModel, whose result LiveData fills the ten
 * value views, and then asks it to load the target. Tapping a row opens a full-screen popup with
 * two NumberPickers (whole part 2–32, tenths 0–9). The chosen value is written back only if the
 * row's min stays at or below its max. The edited values live only in the TextViews until the save
 * menu item parses all ten into a BGMeasurementTarget and hands it to the view model.
 */
package com.norvefen.uhealth.view.impl.data.glu;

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
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurementTarget;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.FormatUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.data.BgTargetViewModel;

import java.lang.reflect.Field;

/**
 * 血糖控制目标值设置界面
 */
public class BgTarget extends ToolbarActivity {

    /**
     * Reference-range captions, one per measurement time, filled with fixed text in initView and
     * never changed afterwards.
     */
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
     * Current min and max per measurement time; each text is both what the picker edits and what
     * save parses back into a float, so it is kept in the "whole.tenth" form.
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

    /**
     * Loads the stored target through getResult and persists edits through save; assigned in
     * initViewModel.
     */
    private BgTargetViewModel mBgTargetViewModel;

    /**
     * Starts the screen with no extras; the values come from the view model once the activity is
     * created.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BgTarget.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must be assigned and its observer registered before getTarget is called,
        // or that call would run on a null field.
        initViewModel();
        initView();
        mBgTargetViewModel.getTarget();
    }

    /**
     * Layout, menu and title resources passed to ToolbarActivity; the menu supplies item_save,
     * which onOptionsItemSelected handles.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bg_target;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_save;
    }

    @Override
    protected int getTitleId() {
        return R.string.bg_target;
    }

    private void initViewModel() {
        mBgTargetViewModel = new ViewModelProvider(this).get(BgTargetViewModel.class);
        // Each emitted target overwrites all ten value views, so any picks made before it arrives
        // are replaced; FormatUtil turns each stored number into the text that the pickers and
        // save later parse.
        mBgTargetViewModel.getResult().observe(this, result -> {
            mTextViewFastingMin.setText(FormatUtil.transformatToString(result.getFastingMin()));
            mTextViewFastingMax.setText(FormatUtil.transformatToString(result.getFastingMax()));

            mTextViewBeforeMealMin.setText(FormatUtil.transformatToString(result.getBeforeMealMin()));
            mTextViewBeforeMealMax.setText(FormatUtil.transformatToString(result.getBeforeMealMax()));

            mTextViewAfterMealMin.setText(FormatUtil.transformatToString(result.getAfterMealMin()));
            mTextViewAfterMealMax.setText(FormatUtil.transformatToString(result.getAfterMealMax()));

            mTextViewBeforeSleepMin.setText(FormatUtil.transformatToString(result.getBeforeSleepMin()));
            mTextViewBeforeSleepMax.setText(FormatUtil.transformatToString(result.getBeforeSleepMax()));

            mTextViewRandomMin.setText(FormatUtil.transformatToString(result.getRandomMin()));
            mTextViewRandomMax.setText(FormatUtil.transformatToString(result.getRandomMax()));
        });
    }

    private void initView() {
        // Captions are constant strings inserted into the reference_range format, not derived from
        // stored data; after-meal and random show wider bounds than the other three.
        mTextViewFastingRange.setText(getString(R.string.reference_range, "4.2~6.0"));
        mTextViewBeforeMealRange.setText(getString(R.string.reference_range, "4.2~6.0"));
        mTextViewAfterMealRange.setText(getString(R.string.reference_range, "4.4~7.7"));
        mTextViewBeforeSleepRange.setText(getString(R.string.reference_range, "4.2~6.0"));
        mTextViewRandomRange.setText(getString(R.string.reference_range, "4.2~11.1"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            BGMeasurementTarget target = new BGMeasurementTarget();
            // The saved target belongs to whichever family member PreferenceSource reports as
            // current at the moment of saving.
            target.setMemberId(PreferenceSource.getCurrentFamilyMember().getId());
            // Each value is parsed back from its view's text, e.g. "6.0" becomes 6.0f;
            // Float.valueOf throws NumberFormatException on text that is not a number.
            target.setFastingMin(Float.valueOf(mTextViewFastingMin.getText().toString()));
            target.setFastingMax(Float.valueOf(mTextViewFastingMax.getText().toString()));
            target.setBeforeMealMin(Float.valueOf(mTextViewBeforeMealMin.getText().toString()));
            target.setBeforeMealMax(Float.valueOf(mTextViewBeforeMealMax.getText().toString()));
            target.setAfterMealMin(Float.valueOf(mTextViewAfterMealMin.getText().toString()));
            target.setAfterMealMax(Float.valueOf(mTextViewAfterMealMax.getText().toString()));
            target.setBeforeSleepMin(Float.valueOf(mTextViewBeforeSleepMin.getText().toString()));
            target.setBeforeSleepMax(Float.valueOf(mTextViewBeforeSleepMax.getText().toString()));
            target.setRandomMin(Float.valueOf(mTextViewRandomMin.getText().toString()));
            target.setRandomMax(Float.valueOf(mTextViewRandomMax.getText().toString()));
            // save answers synchronously; on success the screen closes, and on failure it stays
            // open with the edited values kept in the views.
            boolean result = mBgTargetViewModel.save(this, target);
            if (result) {
                showMessage(R.string.save_success);
                finish();
            } else {
                showMessage(R.string.save_failed);
            }
        }
        // super is reached for every item, including after a successful save has called finish.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each row opens the picker for its own value view and passes its partner view for the range
     * check; isMax is true only on max rows, e.g. fasting_max is checked against
     * mTextViewFastingMin.
     */
    @OnClick({R.id.fasting_min, R.id.fasting_max, R.id.before_meal_min, R.id.before_meal_max, R.id.after_meal_min,
               R.id.after_meal_max, R.id.before_sleep_min, R.id.before_sleep_max, R.id.random_min, R.id.random_max})
    public void onClick(View view) {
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
        }
    }

    /**
     * Builds and shows the picker popup for one value. currentTextView supplies the starting value
     * and receives the result; oppositeTextView is read only when the user confirms.
     */
    private void openValuePickerWindow(final TextView currentTextView, final TextView oppositeTextView, final boolean isMax) {
        final ViewGroup popupWindowView = (ViewGroup) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_number_picker_window, null, false);
        popupWindowView.setFocusable(true);
        popupWindowView.setFocusableInTouchMode(true);
        popupWindowView.setBackgroundColor(Color.TRANSPARENT);
        // Full-screen size lets the transparent root and its background view catch taps around the
        // picker panel.
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

        View background = popupWindowView.findViewById(R.id.background);
        TextView cancel = popupWindowView.findViewById(R.id.textview_cancel);
        TextView ensure = popupWindowView.findViewById(R.id.textview_ensure);
        NumberPicker leftNumberPicker = popupWindowView.findViewById(R.id.numberpicker_left);
        NumberPicker rightNumberPicker = popupWindowView.findViewById(R.id.numberpicker_right);

        // Left entries are "2" through "32" (index i shows i + 2), right entries "0" through "9",
        // so the picker covers 2.0 to 32.9 in steps of 0.1.
        String[] leftNumbers = new String[31];
        String[] rightNumbers = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        for (int i = 0; i < leftNumbers.length; i++) {
            leftNumbers[i] = String.valueOf(i + 2);
        }

        // The backdrop and cancel both close the popup without touching the value view.
        background.setOnClickListener(v -> popupWindow.dismiss());
        cancel.setOnClickListener(v -> popupWindow.dismiss());
        ensure.setOnClickListener(v -> {
            // Picker values are indices, so they are mapped back through the arrays: left index 4
            // and right index 3 give "6" + "." + "3" = "6.3".
            String selectedValue = leftNumbers[leftNumberPicker.getValue()] + "." + rightNumbers[rightNumberPicker.getValue()];
            String oppositeValue = oppositeTextView.getText().toString();
            float value = Float.valueOf(selectedValue);
            float oppositeValueF = Float.valueOf(oppositeValue);
            // Equal min and max are allowed; only a strictly lower max or a strictly higher min is
            // refused, and the popup then closes with the old value kept. E.g. with min 4.2,
            // picking max 4.1 shows max_must_not_lower_than_min.
            if (isMax) {
                if (value < oppositeValueF) {
                    showMessage(R.string.max_must_not_lower_than_min);
                    popupWindow.dismiss();
                    return;
                }
            } else {
                if (value > oppositeValueF) {
                    showMessage(R.string.min_must_not_higher_than_max);
                    popupWindow.dismiss();
                    return;
                }
            }
            currentTextView.setText(selectedValue);
            popupWindow.dismiss();
        });
        // The wheels open on the current value: "6.3" splits into "6" and "3", which select left
        // index 4 and right index 3. A whole part outside 2–32, or the 0 used for empty text or an
        // empty part, matches no left entry and falls back to index 0, showing 2.
        String value = currentTextView.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            String[] split = value.split("\\.");
            String integerPart = split[0];
            String fractionalPart = split[1];
            if (!TextUtils.isEmpty(integerPart)) {
                initNumberPicker(leftNumberPicker, Integer.valueOf(integerPart), leftNumbers);
            } else {
                initNumberPicker(leftNumberPicker, 0, leftNumbers);
            }
            if (!TextUtils.isEmpty(fractionalPart)) {
                initNumberPicker(rightNumberPicker, Integer.valueOf(fractionalPart), rightNumbers);
            } else {
                initNumberPicker(rightNumberPicker, 0, rightNumbers);
            }
        } else {
            initNumberPicker(leftNumberPicker, 0, leftNumbers);
            initNumberPicker(rightNumberPicker, 0, rightNumbers);
        }
        // This replaces the focusable true passed to the constructor before the popup is shown;
        // outside touches are allowed so taps beyond it are not swallowed.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupwindow);
        //显示PopupWindow
        popupWindow.showAsDropDown(getToolbar());
        // showAsDropDown anchors the popup under the toolbar, and update() refreshes the shown
        // window with the flags set above.
        popupWindow.update();
    }

    /**
     * Selects the entry whose text equals currentValue and falls back to index 0 when none does;
     * e.g. 6 in the left array matches "6" at index 4, while 40 matches nothing and shows "2".
     */
    private void initNumberPicker(NumberPicker numberPicker, int currentValue, String[] values) {
        int current = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(String.valueOf(currentValue))) {
                current = i;
                break;
            }
        }
        // The wheel's value is an index into values, ranging over 0 to length - 1; wrapping is
        // off, so the wheel stops at both ends instead of cycling.
        numberPicker.setDisplayedValues(values);
        numberPicker.setMaxValue(values.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setValue(current);
        // Every picker gets the R.color.divider line at 0.5 dp.
        setUnderLineColor(numberPicker, R.color.divider, 0.5f);
    }

    /**
     * 设置numberpicker下滑线
     *
     * @param weekPicker numberpicker
     * @param color      下滑线颜色
     * @param height     下滑线高度 dp
     */
    private void setUnderLineColor(NumberPicker weekPicker, int color, float height) {
        // The divider drawable and height are written into NumberPicker's declared fields named
        // mSelectionDivider and mSelectionDividerHeight through reflection. If a field is not
        // found nothing changes, and a failed set only prints the stack trace.
        Field[] fields = NumberPicker.class.getDeclaredFields();
        for (Field field : fields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    // color is a resource id, resolved to a color value and wrapped in a
                    // ColorDrawable.
                    field.set(weekPicker, new ColorDrawable(getResources().getColor(color)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        for (Field pf : fields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    // height is in dp and is converted to pixels for the device density before
                    // being stored, e.g. 0.5 dp here.
                    pf.set(weekPicker, DensityUtil.dip2px(this, height));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
