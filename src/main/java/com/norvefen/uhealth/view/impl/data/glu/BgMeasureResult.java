/*
 * Shows a just-taken blood glucose reading on a dial, lets the user relabel its measure point and
 * medicine state, reassign it to another family member, and then save or discard the changes. The
 * screen receives the measurement as an intent extra and clones it, along with the current family
 * member, as originals. The view model deletes the original record each time the screen starts.
 * Every exit path then saves either the edited copy or the originals. The dial, the three
 * neighbouring measure-point buttons and the reach-standard label are all derived from the
 * measurement's measure point, a string from "0" to "7".
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.AddMember;
import com.norvefen.uhealth.view.widget.PageSwitcher;
import com.norvefen.uhealth.view.widget.RoundView;
import com.norvefen.uhealth.vm.result.BgMeasureResultViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血糖测量结果
 */
public class BgMeasureResult extends ToolbarActivity {

    private static final String TAG = "BgMeasureResult";
    @BindView(R.id.roundview) RoundView mRoundView;
    @BindView(R.id.radiogroup) RadioGroup mRadioGroup;
    @BindView(R.id.result) View mView;
    @BindView(R.id.scrollview) ScrollView mScrollView;
    @BindView(R.id.pageswitcher) PageSwitcher mPageSwitcher;
    @BindView(R.id.textview_reach_standard) TextView mTextViewReachStandard;
    @BindView(R.id.radiobutton2) RadioButton mRadiobutton2;
    @BindView(R.id.radiobutton1) RadioButton mRadiobutton1;
    @BindView(R.id.radiobutton3) RadioButton mRadiobutton3;
    @BindView(R.id.iamgeview_info) ImageView mImageViewInfo;
    @BindView(R.id.imageview) ImageView mImageView;
    @BindView(R.id.textview_date) TextView textview_date;
    @BindView(R.id.radiogroup_medicine) RadioGroup mRadioGroupMedicine;
    @BindView(R.id.radiobutton_after_medicine) RadioButton mRadiobuttonAfterMedicine;
    @BindView(R.id.radiobutton_before_medicine) RadioButton mRadiobuttonBeforeMedicine;

    /**
     * Edited copy: the radio buttons and the member switcher change this object, and only the save
     * button persists it.
     */
    private BGMeasurement mBgMeasurement = new BGMeasurement();
    /**
     * Snapshot taken before any edit. Cancel, toolbar back, the back key and onStop write it back
     * so that leaving the screen restores the reading as it arrived.
     */
    private BGMeasurement mBgMeasurementOriginal = new BGMeasurement();
    private FamilyMember mFamilyMember;
    private FamilyMember mFamilyMemberOriginal = new FamilyMember();
    /**
     * Measure point the reading arrived with; the two fields below are its neighbours on a cycle
     * from 0 to 6.
     */
    private int mMeasurePoint;
    private int mAfterMeasurePoint;
    private int mBeforeMeasurePoint;
    private int mRandomMeasurePoint;
    /**
     * While true, onStop re-saves the originals. save() clears it so the record is not written
     * twice, the add-member path clears it so opening that screen does not save, and onStart sets
     * it again.
     */
    private boolean mAutoSave = true;
    private BgMeasureResultViewModel mBgMeasureResultViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bg_measure_result;
    }

    @Override
    protected int getTitleId() {
        return R.string.bg_measure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The original member and measurement are cloned here, once, so that later edits to the
        // live objects cannot reach the snapshots.
        mFamilyMemberOriginal = (mFamilyMember = PreferenceSource.getCurrentFamilyMember()).clone();
        mBgMeasurementOriginal = (mBgMeasurement = (BGMeasurement)getIntent().getSerializableExtra("data")).clone();
        // Registration is paired with the unregister in onDestroy; onMessageReceived can finish
        // the screen from this point onward.
        EventBus.getDefault().register(this);
        initViewModel();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFamilyMember = PreferenceSource.getCurrentFamilyMember();
        mAutoSave = true;
        // If the switcher's selected member is no longer the current member, for example after
        // returning from the add-member screen, the result area is shown again and scrolled into
        // view.
        if (mPageSwitcher.getSelected() != null && !mPageSwitcher.getSelected().getId().equals(PreferenceSource.getCurrentFamilyMember().getId())) {
            mView.setVisibility(View.VISIBLE);
            // The scroll is posted with a 50 ms delay so that it runs after the newly visible area
            // has been laid out; scrolling at once would stop short of the bottom.
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 50);
        }
        // The record is deleted on every start. If the user leaves without choosing, onStop writes
        // the original back. If they press save, the edited copy takes its place.
        mBgMeasureResultViewModel.delete(mBgMeasurementOriginal);
        mBgMeasureResultViewModel.getFamilyMembers();
        mBgMeasureResultViewModel.getBgTarget(mFamilyMember.getId());
    }

    private void initView() {
        if (mBgMeasurement != null) {
            // Medicine is forced to 1 on both the copy and the snapshot, so a cancel also stores
            // 1; this matches the medicine radio preselected below.
            mBgMeasurement.setMedicine(1);
            mBgMeasurementOriginal.setMedicine(1);

            mMeasurePoint = Integer.valueOf(mBgMeasurement.getMeasurePoint());
            // Neighbours wrap within 0 to 6. Point 6 gives an after value of 0 and a before value
            // of 5, and point 0 gives a before value of 6 and an after value of 1. Point 7,
            // random, gives an after value of 8, which lies outside the dial's cases.
            mAfterMeasurePoint = mMeasurePoint + 1 > 6 ? 0 : mMeasurePoint + 1;
            mBeforeMeasurePoint = mMeasurePoint - 1 >= 0 ? mMeasurePoint - 1 : 6;
            mRandomMeasurePoint = 7;
            mRadiobutton1.setText(CommonUtil.getMeasurePointText(mBeforeMeasurePoint));
            mRadiobutton2.setText(CommonUtil.getMeasurePointText(mMeasurePoint));
            mRadiobutton3.setText(CommonUtil.getMeasurePointText(mAfterMeasurePoint));
            // Child index 1 is the middle button, the one labelled with the arrival measure point,
            // so the initial selection matches the measurement.
            mRadioGroup.check(mRadioGroup.getChildAt(1).getId());
            mRadioGroupMedicine.check(mRadioGroupMedicine.getChildAt(1).getId());
            initDialView(Integer.valueOf(mBgMeasurement.getMeasurePoint()), mBgMeasurement.getValue());
            textview_date.setText(getString(R.string.measure_time_format, DateUtil.formatMDHM(mBgMeasurement.getMeasureTime())));
        }

        mPageSwitcher.setOnClickListener(new PageSwitcher.OnClickListener() {
            @Override
            public void OnItemClicked(FamilyMember familyMember, int index) {
                mFamilyMember = familyMember;
                if (familyMember.getId().equals(PreferenceSource.getCurrentFamilyMember().getId())) {
                    mView.setVisibility(View.GONE);
                } else {
                    mView.setVisibility(View.VISIBLE);
                }
                mBgMeasureResultViewModel.getBgTarget(mFamilyMember.getId());
            }

            @Override
            public void OnAddClicked(FamilyMember familyMember) {}
        });

        mImageViewInfo.setOnClickListener(new View.OnClickListener() {
            private boolean mShow = true;
            @Override
            public void onClick(View view) {
                if (mShow) {
                    mImageView.setVisibility(View.VISIBLE);
                } else {
                    mImageView.setVisibility(View.GONE);
                }
                mShow = !mShow;
            }
        });

        // Picking a member here immediately stores them as the current member in preferences,
        // shows the result area, and fetches that member's glucose targets so the reach-standard
        // label reflects their ranges.
        mPageSwitcher.setOnClickListener(new PageSwitcher.OnClickListener() {
            @Override
            public void OnItemClicked(FamilyMember familyMember, int index) {
                mFamilyMember = familyMember;
                PreferenceSource.setCurrentFamilyMember(familyMember);
                mView.setVisibility(View.VISIBLE);
                mScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 50);
                mBgMeasureResultViewModel.getBgTarget(familyMember.getId());
            }

            @Override
            public void OnAddClicked(FamilyMember familyMember) {

            }
        });

        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back arrow discards the edits by saving the snapshots.
                save(mFamilyMemberOriginal, mBgMeasurementOriginal);
                finish();
            }
        });
    }

    private void initViewModel() {
        mBgMeasureResultViewModel = new ViewModelProvider(this).get(BgMeasureResultViewModel.class);
        // Save results are observed but not acted on; every save path calls finish() on its own.
        mBgMeasureResultViewModel.getSaveResult().observe(BgMeasureResult.this, integers -> {
        });
        mBgMeasureResultViewModel.getFamily().observe(this, familyMembers -> {
            mPageSwitcher.setData(familyMembers);
        });
        mBgMeasureResultViewModel.getTarget().observe(this, bgMeasurementTarget -> {
            // A target with an empty member id is treated as no target for this member, so the
            // label is hidden.
            if (TextUtils.isEmpty(bgMeasurementTarget.getMemberId())) {
                mTextViewReachStandard.setVisibility(View.GONE);
                return;
            }
            if (mBgMeasurement == null) {
                return;
            }
            float value = mBgMeasurement.getValue();
            float minValue = 0;
            float maxValue = 0;
            // The measure point selects the target range. For example, "3" uses the after-meal
            // minimum and maximum, so a value of 7.2 with a range of 4.4 to 10.0 shows the label.
            // A point outside "0" to "7" leaves both bounds at 0, and then only a value of exactly
            // 0 passes.
            switch (mBgMeasurement.getMeasurePoint()) {
                case "0":
                    minValue = bgMeasurementTarget.getFastingMin();
                    maxValue = bgMeasurementTarget.getFastingMax();
                    break;
                case "1":
                case "3":
                case "5":
                    minValue = bgMeasurementTarget.getAfterMealMin();
                    maxValue = bgMeasurementTarget.getAfterMealMax();
                    break;
                case "2":
                case "4":
                    minValue = bgMeasurementTarget.getBeforeMealMin();
                    maxValue = bgMeasurementTarget.getBeforeMealMax();
                    break;
                case "6":
                    minValue = bgMeasurementTarget.getBeforeSleepMin();
                    maxValue = bgMeasurementTarget.getBeforeSleepMax();
                    break;
                case "7":
                    minValue = bgMeasurementTarget.getRandomMin();
                    maxValue = bgMeasurementTarget.getRandomMax();
                    break;
            }
            // Both bounds are inclusive: a value equal to the minimum or the maximum counts as
            // reaching the standard.
            if (value >= minValue && value <= maxValue) {
                mTextViewReachStandard.setVisibility(View.VISIBLE);
            } else {
                mTextViewReachStandard.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Configures the RoundView dial from resource arrays, choosing the colour bands, band ratios,
     * level labels and scale maximum by measure point. The pre-meal points (0, 2, 4, 6) share the
     * before-meal ratios on a scale of 10, the post-meal points (1, 3, 5) use a scale of 14.1, and
     * random (7) uses its own arrays on a scale of 22.2.
     */
    private void initDialView (int measurePoint, float value) {
        int[] colors;
        String[] ratios;
        String[] levels;
        ArrayList<Integer> outerColor = new ArrayList<>();
        ArrayList<Float> outerColorRatio = new ArrayList<>();
        ArrayList<String> outerDescription = new ArrayList<>();
        float maxValue = 0f;
        switch (measurePoint) {
            case 0: // 早餐前
            case 2: // 午餐前
            case 4: // 晚餐前
            case 6: // 睡前
                colors = getResources().getIntArray(R.array.bg_color);
                ratios = getResources().getStringArray(R.array.bg_ratio_before_meal);
                levels = getResources().getStringArray(R.array.bg_level);
                maxValue = 10;
                break;
            case 1: // 早餐后
            case 3: // 午餐后
            case 5: // 晚餐后
                colors = getResources().getIntArray(R.array.bg_color);
                ratios = getResources().getStringArray(R.array.bg_ratio_after_meal);
                levels = getResources().getStringArray(R.array.bg_level);
                maxValue = (float) 14.1;
                break;
            case 7: //随机
                colors = getResources().getIntArray(R.array.bg_color_random);
                ratios = getResources().getStringArray(R.array.bg_ratio_random);
                levels = getResources().getStringArray(R.array.bg_level_random);
                maxValue = (float)22.2;
                break;
            // An unknown measure point falls back to the pre-meal arrays but with a maximum of 0.
            default:
                colors = getResources().getIntArray(R.array.bg_color);
                ratios = getResources().getStringArray(R.array.bg_ratio_before_meal);
                levels = getResources().getStringArray(R.array.bg_level);
                maxValue = 0;
                break;
        }
        for(int level: colors){
            outerColor.add(level);
        }
        for(String level: ratios){
            // Each ratio string is parsed with Float.valueOf, so every entry in the ratio arrays
            // must be numeric, or a NumberFormatException is thrown.
            outerColorRatio.add(Float.valueOf(level));
        }
        for(String level: levels){
            outerDescription.add(level);
        }
        mRoundView.setOuterDescription(outerDescription);
        mRoundView.setOuterColor(outerColor);
        mRoundView.setOuterColorRatio(outerColorRatio);
        mRoundView.setMaxValue(maxValue);
        mRoundView.setValue(value);
        // Readings of 0 or below show "LO" and readings of 33.3 or above show "HI". For readings
        // in between, this method sets no centre description.
        if (value <= 0) {
            mRoundView.setCenterDescription("LO");
        } else if (value >= 33.3f) {
            mRoundView.setCenterDescription("HI");
        }
    }

    @OnCheckedChanged({R.id.radiobutton1, R.id.radiobutton2, R.id.radiobutton3, R.id.radiobutton4, R.id.radiobutton_after_medicine, R.id.radiobutton_before_medicine})
    public void onCheckChanged(CompoundButton compoundButton,boolean checked) {
        // A radio group fires for both the button being unchecked and the one being checked; only
        // the checked one is handled, so each switch is processed once.
        if (checked) {
            boolean refresh = true;
            // The measure point and medicine are captured before the switch so the change check
            // below can compare old with new.
            String measurePoint = String.valueOf(mBgMeasurement.getMeasurePoint());
            int medicine = mBgMeasurement.getMedicine();
            switch (compoundButton.getId()) {
                case R.id.radiobutton1:
                    mBgMeasurement.setMeasurePoint(mBeforeMeasurePoint);
                    break;
                case R.id.radiobutton2:
                    mBgMeasurement.setMeasurePoint(mMeasurePoint);
                    break;
                case R.id.radiobutton3:
                    mBgMeasurement.setMeasurePoint(mAfterMeasurePoint);
                    break;
                case R.id.radiobutton4:
                    mBgMeasurement.setMeasurePoint(mRandomMeasurePoint);
                    break;
                case R.id.radiobutton_after_medicine:
                    mBgMeasurement.setMedicine(1);
                    // The medicine buttons leave refresh false because the dial and the target
                    // range depend only on the measure point and value.
                    refresh = false;
                    break;
                case R.id.radiobutton_before_medicine:
                    mBgMeasurement.setMedicine(0);
                    refresh = false;
                    break;
            }
            // The stored level is recomputed on every checked change from the value and the
            // current measure point, so the saved record stays consistent with its label.
            mBgMeasurement.setLevel(CommonUtil.getGlucoseLevel(mBgMeasurement.getValue(), Integer.valueOf(mBgMeasurement.getMeasurePoint())));

            // 有改动时显示结果区域并滚动到底部
            boolean measurePointChanged = !mBgMeasurement.getMeasurePoint().equals(measurePoint);
            boolean medicineChanged = !(mBgMeasurement.getMedicine() == medicine);
            // The result area appears only after a real change. Re-selecting the value already in
            // place, as when the initial buttons are checked, hides it instead.
            if (measurePointChanged || medicineChanged) {
                mView.setVisibility(View.VISIBLE);
                mScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 50);
            }
            else {
                mView.setVisibility(View.GONE);
            }

            if (refresh) {
                // Re-fetching targets re-runs the reach-standard check for the new measure point,
                // and the dial is redrawn with that point's scale.
                mBgMeasureResultViewModel.getBgTarget(mFamilyMember.getId());
                initDialView(Integer.valueOf(mBgMeasurement.getMeasurePoint()), mBgMeasurement.getValue());
            }
        }
    }

    @OnClick({R.id.button_save, R.id.textview_add_member, R.id.button_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cancel:
                // Cancel restores the snapshots, under the original member, before closing.
                save(mFamilyMemberOriginal, mBgMeasurementOriginal);
                finish();
                break;
            case R.id.button_save:
                // Save persists the edited copy under whichever member is selected at that moment.
                save(mFamilyMember, mBgMeasurement);
                finish();
                break;
            case R.id.textview_add_member:
                // Autosave is turned off so that onStop, which runs when the add-member screen
                // covers this one, does not save the originals; onStart turns it back on on
                // return.
                mAutoSave = false;
                mFamilyMember = PreferenceSource.getCurrentFamilyMember();
                AddMember.start(this, true);
                break;
        }
    }

    /**
     * Persists a measurement under a member: the member becomes the current member in preferences
     * and their id is stamped onto the measurement. A null member or a null measurement makes the
     * call do nothing, and autosave is left as it was.
     */
    private void save(FamilyMember familyMember, BGMeasurement bgMeasurement) {
        if (familyMember == null || bgMeasurement == null) {
            return;
        }
        // Cleared before saving, so the onStop that follows finish() does not save the originals a
        // second time.
        mAutoSave = false;
        PreferenceSource.setCurrentFamilyMember(familyMember);
        bgMeasurement.setMemberId(familyMember.getId());
        mBgMeasureResultViewModel.save(bgMeasurement);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first and finishes the activity. The originals are still
        // saved afterward, and because that save clears mAutoSave, onStop does not repeat it.
        super.onBackPressed();
        save(mFamilyMemberOriginal, mBgMeasurementOriginal);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reached when the screen is left with no explicit choice. The originals are re-saved to
        // undo the delete made in onStart.
        if (mAutoSave) {
            save(mFamilyMemberOriginal, mBgMeasurementOriginal);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the screen with the measurement under the "data" extra, which onCreate reads back
     * with getSerializableExtra.
     */
    public static void start(Context context, BGMeasurement bgMeasurement) {
        Logger.i(TAG, "start");
        Intent intent = new Intent(context, BgMeasureResult.class);
        intent.putExtra("data", bgMeasurement);
        context.startActivity(intent);
    }

    /**
     * Delivered on the main thread, so finish() is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(Message message) {
        switch (message.what) {
            case 2:
                // For message code 2, only an arg1 of 101 closes the screen; other arg1 values are
                // ignored.
                if (message.arg1 == 101) {
                    finish();
                }
                break;
            // These three codes close the screen without saving here; onStop then re-saves the
            // originals if mAutoSave is still set.
            case 4097:
            case 4099:
            case 4105:
                finish();
                break;
        }
    }
}
