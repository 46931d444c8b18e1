/*
 * Lets the user record one blood-glucose reading. onCreate builds a single BGMeasurement with
 * value 0, the current time, the measure point closest to that time and the current family member,
 * and the screen then edits that one record in place. Typing a value, changing the time or picking
 * a point updates the record and redraws the RoundView dial through initView and initDialView.
 * Saving copies the member chosen in the PageSwitcher into the record, recomputes its level and
 * hands it to BgMeasureResultViewModel. The activity finishes when that view model's save result
 * emits.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.AddMember;
import com.norvefen.uhealth.view.widget.PageSwitcher;
import com.norvefen.uhealth.view.widget.RoundView;
import com.norvefen.uhealth.vm.result.BgMeasureResultViewModel;

import java.util.ArrayList;
import java.util.Date;

/**
 * 血糖测量
 */
public class BgTest extends ToolbarActivity {

    /**
     * Filled in by BgTest_ViewBinding, which also routes clicks on this date text to onClick.
     */
    @BindView(R.id.textview_date)
    TextView textview_date;
    @BindView(R.id.roundview)
    RoundView mRoundView;
    @BindView(R.id.pageswitcher)
    PageSwitcher mPageSwitcher;

    @BindView(R.id.radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radiogroup_medicine)
    RadioGroup mRadioGroupMedicine;
    @BindView(R.id.radiobutton1)
    RadioButton mRadiobutton1;
    @BindView(R.id.radiobutton2)
    RadioButton mRadiobutton2;
    @BindView(R.id.radiobutton3)
    RadioButton mRadiobutton3;
    @BindView(R.id.radiobutton_before_medicine)
    RadioButton mRadiobuttonBeforeMedicine;
    @BindView(R.id.radiobutton_after_medicine)
    RadioButton mRadiobuttonAfterMedicine;
    @BindView(R.id.imageview)
    ImageView mImageView;
    @BindView(R.id.iamgeview_info)
    ImageView mImageViewInfo;
    @BindView(R.id.edittext_bg)
    EditText mEditTextBg;

    private BgMeasureResultViewModel mBgMeasureResultViewModel;
    /**
     * The one record this screen edits: created in onCreate, changed by every handler below and
     * passed to the view model on save.
     */
    private BGMeasurement mBGMeasurement;
    // 当前测量时点
    private int mMeasurePoint;
    // 前一测量时点
    private int mBeforeMeasurePoint;
    // 后一测量时点
    private int mAfterMeasurePoint;
    // 随机测量时点
    private int mRandomMeasurePoint;

    /**
     * Starts the screen with no extras; all initial state comes from the clock and the current
     * family member.
     */
    public static void start(Context c) {
        Intent i = new Intent(c, BgTest.class);
        c.startActivity(i);
    }

    @Override
    protected int getTitleId() {
        return R.string.bg_measure;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bg_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One Date supplies both the stored time and the closest measure point, so the two agree
        // at start.
        Date d = new Date();
        mBGMeasurement = new BGMeasurement();
        mBGMeasurement.setValue(0);
        mBGMeasurement.setMeasureTime(d);
        mBGMeasurement.setMeasurePoint(CommonUtil.getClosestMeasurePoint(d));
        Integer p = Integer.valueOf(mBGMeasurement.getMeasurePoint());
        // The level starts as the glucose level of 0.0 at that point; save recomputes it from the
        // real value.
        mBGMeasurement.setLevel(CommonUtil.getGlucoseLevel(0.0F, p));
        // Defaults the record to the current family member; save replaces this with the member
        // picked in the PageSwitcher and refuses to save when none is picked.
        mBGMeasurement.setMemberId(PreferenceSource.getCurrentFamilyMember().getId());
        initViewModel();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddMember, so the member list is
        // requested again each time.
        mBgMeasureResultViewModel.getFamilyMembers();
    }

    private void initView() {
        if (mBGMeasurement != null) {
            // The middle point is read back from the record. Once the user picks a neighbour and
            // initView runs again, as after each value edit or time change, that choice becomes
            // the middle button and the neighbours move around it.
            mMeasurePoint = Integer.valueOf(mBGMeasurement.getMeasurePoint());
            // Points 0 to 6 wrap around: for point 6 the next is 0, and for point 0 the previous
            // is 6, while point 3 gives buttons 2, 3, 4.
            mAfterMeasurePoint = (mMeasurePoint + 1) > 6 ? 0 : (mMeasurePoint + 1);
            mBeforeMeasurePoint = (mMeasurePoint - 1) >= 0 ? (mMeasurePoint - 1) : 6;
            // Point 7 lies outside the 0 to 6 cycle; it is the point radiobutton4 selects, and
            // initDialView gives it its own scale.
            mRandomMeasurePoint = 7;
            // 设置文本
            mRadiobutton1.setText(CommonUtil.getMeasurePointText(mBeforeMeasurePoint));
            mRadiobutton2.setText(CommonUtil.getMeasurePointText(mMeasurePoint));
            mRadiobutton3.setText(CommonUtil.getMeasurePointText(mAfterMeasurePoint));
            // 设置测量时点
            mRadioGroup.check(mRadioGroup.getChildAt(1).getId());
            // The second medicine button is checked only while no medicine button is checked, and
            // its check callback sets the record's medicine field.
            if (mRadioGroupMedicine.getCheckedRadioButtonId() == View.NO_ID) {
                mRadioGroupMedicine.check(mRadioGroupMedicine.getChildAt(1).getId());
            }
            // 初始化仪表盘
            initDialView(Integer.valueOf(mBGMeasurement.getMeasurePoint()), mBGMeasurement.getValue());
            // 测量时间
            textview_date.setText(getString(R.string.measure_time_format, DateUtil.formatMDHM(mBGMeasurement.getMeasureTime())));
        }
        //是否显示图片
        mImageViewInfo.setOnClickListener(new View.OnClickListener() {
            // Starts true, so the first tap shows the image and the next hides it; each initView
            // call installs a new listener, which makes the next tap show the image again.
            private boolean mShow = true;

            @Override
            public void onClick(View v) {
                if (mShow) {
                    mImageView.setVisibility(View.VISIBLE);
                } else {
                    mImageView.setVisibility(View.GONE);
                }
                mShow = !mShow;
            }
        });
    }


    private void initViewModel() {
        mBgMeasureResultViewModel = new ViewModelProvider(this).get(BgMeasureResultViewModel.class);
        mBgMeasureResultViewModel.getSaveResult().observe(this, b -> {
            finish();
        });
        mBgMeasureResultViewModel.getFamily().observe(this, m -> {
            mPageSwitcher.setData(m);
        });
    }

    /**
     * Loads the dial's colour bands, band ratios, labels and top value for a measure point, then
     * sets them and the current value on mRoundView. Even points 0, 2, 4, 6 use the before-meal
     * ratios with a top of 10.0, odd points 1, 3, 5 use the after-meal ratios with 14.1, and point
     * 7 uses the random arrays with 22.2.
     */
    private void initDialView(int measurePoint, float value) {
        ArrayList<Integer> color = new ArrayList<>();
        ArrayList<Float> colorRatio = new ArrayList<>();
        ArrayList<String> description = new ArrayList<>();
        float maxValue = 0;
        // These defaults match the even-point arrays, but maxValue stays 0 for any point outside 0
        // to 7, because the default branch changes nothing.
        int[] colorArray = getResources().getIntArray(R.array.bg_color);
        String[] colorRatioArray = getResources()
                .getStringArray(R.array.bg_ratio_before_meal);
        String[] descriptionArray = getResources().getStringArray(R.array.bg_level);
        //仪表盘
        switch (measurePoint) {
            case 6:
            case 4:
            case 2:
            case 0:
                colorArray = getResources().getIntArray(R.array.bg_color);
                colorRatioArray = getResources()
                        .getStringArray(R.array.bg_ratio_before_meal);
                descriptionArray = getResources().getStringArray(R.array.bg_level);
                maxValue = 10.0F;
                break;
            case 5:
            case 3:
            case 1:
                colorArray = getResources().getIntArray(R.array.bg_color);
                colorRatioArray = getResources()
                        .getStringArray(R.array.bg_ratio_after_meal);
                descriptionArray = getResources().getStringArray(R.array.bg_level);
                maxValue = 14.1F;
                break;
            case 7:
                colorArray = getResources().getIntArray(R.array.bg_color_random);
                colorRatioArray = getResources()
                        .getStringArray(R.array.bg_ratio_random);
                descriptionArray = getResources()
                        .getStringArray(R.array.bg_level_random);
                maxValue = 22.2F;
                break;
            default:
                break;
        }
        for (int color1 : colorArray) {
            color.add(color1);
        }
        // Ratio strings are parsed with Float.valueOf, so an array entry that is not a number
        // throws NumberFormatException here.
        for (String colorRatio1 : colorRatioArray) {
            colorRatio.add(Float.valueOf(colorRatio1));
        }
        for (String des : descriptionArray) {
            description.add(des);
        }
        mRoundView.setOuterDescription(description);
        mRoundView.setOuterColor(color);
        mRoundView.setOuterColorRatio(colorRatio);
        mRoundView.setMaxValue(maxValue);
        mRoundView.setValue(value);
    }

    /**
     * Handles the save, cancel, add-member and date clicks bound in BgTest_ViewBinding.
     */
    @OnClick({R.id.button_save, R.id.button_cancel, R.id.textview_date, R.id.textview_add_member})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_save:
                // Saving needs a member picked in the PageSwitcher; without one a message is shown
                // and nothing is saved.
                if (mPageSwitcher.getSelected() != null) {
                    mBGMeasurement.setMemberId(mPageSwitcher.getSelected().getId());
                    // The level is recomputed here from the final value and point, because the
                    // edits before this only change the value and the point.
                    mBGMeasurement.setLevel(CommonUtil.getGlucoseLevel(mBGMeasurement.getValue(),
                            Integer.valueOf(mBGMeasurement.getMeasurePoint())));
                    // The activity finishes only once the view model's save result emits, through
                    // the observer set in initViewModel.
                    mBgMeasureResultViewModel.save(mBGMeasurement);
                } else {
                    showMessage(R.string.tip_bind_member_empty);
                }
                break;
            case R.id.button_cancel:
                finish();
                break;
            case R.id.textview_add_member:
                AddMember.start(this, true);
                break;
            case R.id.textview_date:
                // Captured at click time and used only for its seconds, so the picked date keeps
                // the seconds of the moment the picker opened.
                Date date = new Date();
                DialogUtil.showDatePickerDialog(this, new Date(), R.string.select_time, true,
                        (year, monthOfYear, dayOfMonth, hourOfDay, minute) -> {
                            Date d = DateUtil.getDate(year, monthOfYear, dayOfMonth, hourOfDay, minute,
                                    date.getSeconds());
                            mBGMeasurement.setMeasureTime(d);
                            // A new time moves the record to that time's closest point, and
                            // initView then rebuilds the three buttons around it and redraws the
                            // dial; a time whose closest point is 0 gives buttons 6, 0, 1.
                            mBGMeasurement.setMeasurePoint(CommonUtil.getClosestMeasurePoint(d));
                            textview_date.setText(getString(R.string.measure_time_format, DateUtil.formatMDHM(d)));
                            initView();
                        });
                break;
        }
    }

    /**
     * Called for both checking and unchecking; only the checked event is acted on, so the button
     * being unchecked in a group changes nothing.
     */
    @OnCheckedChanged({R.id.radiobutton1, R.id.radiobutton2, R.id.radiobutton3, R.id.radiobutton4, R.id.radiobutton_after_medicine, R.id.radiobutton_before_medicine})
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // The measure-point buttons leave this true so the dial is redrawn for the new point; the
        // medicine buttons clear it because they do not affect the dial.
        boolean changed = true;
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.radiobutton1:
                    mBGMeasurement.setMeasurePoint(mBeforeMeasurePoint);
                    break;
                case R.id.radiobutton2:
                    mBGMeasurement.setMeasurePoint(mMeasurePoint);
                    break;
                case R.id.radiobutton3:
                    mBGMeasurement.setMeasurePoint(mAfterMeasurePoint);
                    break;
                case R.id.radiobutton4:
                    // radiobutton4 has no bound field and always selects the fixed point 7.
                    mBGMeasurement.setMeasurePoint(mRandomMeasurePoint);
                    break;
                case R.id.radiobutton_before_medicine:
                    mBGMeasurement.setMedicine(0);
                    changed = false;
                    break;
                case R.id.radiobutton_after_medicine:
                    mBGMeasurement.setMedicine(1);
                    changed = false;
                    break;
            }
            if (changed) {
                initDialView(Integer.valueOf(mBGMeasurement.getMeasurePoint()), mBGMeasurement.getValue());
            }
        }
    }

    /**
     * Runs after every change to the value field, including the setText call below.
     */
    @OnTextChanged(value = R.id.edittext_bg, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable s) {
        if (null != s && !TextUtils.isEmpty(s.toString())) {
            float mValueFloat = 0;
            if (mEditTextBg.getText() != null && !TextUtils.isEmpty(mEditTextBg.getText().toString())) {
                // Text that does not parse as a float, such as a lone decimal point, counts as 0.
                try {
                    mValueFloat = Float
                            .valueOf(mEditTextBg.getText().toString());
                } catch (NumberFormatException e) {
                    mValueFloat = 0;
                }
            }
            // The value is stored and the dial redrawn through initView, while the level waits
            // until save.
            mBGMeasurement.setValue(mValueFloat);
            initView();
        } else {
            // An emptied field is reset to "0", which fires this method again with "0", so value 0
            // is stored and the dial redrawn.
            mEditTextBg.setText("0");
        }
    }
}
