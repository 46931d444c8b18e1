/*
 * Shows the result of a measurement passed in the intent. A reading whose data type is 17 is drawn
 * on one gauge and a type-18 reading on the other, each coloured and labelled by the band its
 * value falls into. Readings that arrive later through EventBus or onNewIntent replace the held
 * ones and redraw them. Saving assigns a reading to a family member and stores it through the view
 * model. Save uses the member picked in the page switcher, while Cancel and the automatic save in
 * onPause use the member cloned at creation. mAutoSave decides whether the automatic saves run:
 * every save clears it, and onStart and onResume set it again.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import butterknife.OnClick;

import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.databinding.ActivityGuMeasureResultBinding;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.AddMember;
import com.norvefen.uhealth.view.widget.PageSwitcher;
import com.norvefen.uhealth.vm.result.GuMeasureResultViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血糖、血红蛋白检测结果界面
 */
public class GhMeasureResultActivity extends ToolbarActivity {

    private static final String TAG = "GuMeasureResultActivity";

    protected ActivityGuMeasureResultBinding binding = null;

    private GuMeasureResultViewModel guVM;

    /**
     * While true, initGhView and onPause save readings to mFamilyMemberOriginal. Every successful
     * save and the add-member action clear it, and onStart and onResume set it again.
     */
    private boolean mAutoSave = true;

    /**
     * The held type-17 reading, or null when only the other kind is shown; addClick does nothing
     * while this is null.
     */
    private GuMeasurement bgMeasurement = null;

    private GuMeasurement ghMeasurement = null;

    /**
     * Indexed by measure point 0..7. These are the same values initBgView groups into before-meal
     * (0, 2, 4, 6), after-meal (1, 3, 5) and random (7) band tables.
     */
    private final int[] timeArr = {
            R.string.fasting,
            R.string.after_breakfast,
            R.string.before_lunch,
            R.string.after_lunch,
            R.string.before_dinner,
            R.string.after_dinner,
            R.string.before_sleep,
            R.string.random
    };
    /**
     * Indexed by the reading's medicine value; a negative value leaves the medicine row hidden.
     */
    private final int[] medicineArr = {R.string.before_medicine, R.string.after_medicine};

    /**
     * Copied from bgMeasurement in initBgView and passed into MarkDialog so the dialog opens with
     * the current marks; they stay -1 until a type-17 reading has been drawn.
     */
    private int mMeasurePoint = -1;
    private int mMedicinePoint = -1;
    private int mSelectIndex = 1;

    /**
     * Clone of the member that was current at creation, used by Cancel and auto-save. Switching
     * members or saving later does not change it. If no member was current, it stays an empty
     * FamilyMember.
     */
    private FamilyMember mFamilyMemberOriginal = new FamilyMember();
    /**
     * The member picked in the page switcher and used by Save; onStart and the add-member action
     * reset it from preferences.
     */
    private FamilyMember mFamilyMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets both onMessageReceived handlers receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        GuMeasurement guMeasurement = (GuMeasurement) getIntent().getSerializableExtra("data");
        Logger.i(TAG, "measurement : " + guMeasurement);
        // Without a reading the screen closes at once, and the return skips setting up guVM and
        // the views.
        if (guMeasurement == null) {
            Logger.i(TAG, "measurement is null");
            new ToastUtil(getApplicationContext()).showToast(R.string.no_data);
            finish();
            return;
        }

        mFamilyMember = PreferenceSource.getCurrentFamilyMember();
        if (mFamilyMember != null) {
            mFamilyMemberOriginal = mFamilyMember.clone();
        }

        // Routes the reading by data type; any other type leaves both fields null, so nothing is
        // drawn or saved.
        if (17 == guMeasurement.getDataType()) {
            bgMeasurement = guMeasurement;
        } else if (18 == guMeasurement.getDataType()) {
            ghMeasurement = guMeasurement;
        }

        guVM = new ViewModelProvider(this).get(GuMeasureResultViewModel.class);
        // Each family list the view model emits refills the switcher; onResume triggers the fetch.
        guVM.muFamily.observe(this, familyMembers -> binding.bottom.pageswitcher.setData(familyMembers));
        binding.bottom.pageswitcher.setOnClickListener(new PageSwitcher.OnClickListener() {
            @Override
            public void OnItemClicked(FamilyMember familyMember, int position) {
                mFamilyMember = familyMember;
                // Picking a member reveals the clBack panel. The scroll is posted 50 ms later so
                // it runs after the visibility change takes effect.
                binding.result.clBack.setVisibility(View.VISIBLE);
                binding.result.buttonCancel.setBackgroundResource(R.drawable.cancel_button_background_f5f5f5);
                binding.scrollview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollview.fullScroll(View.FOCUS_DOWN);
                    }
                }, 50);
            }

            @Override
            public void OnAddClicked(FamilyMember familyMember) {
            }
        });
        initView();
    }

    private void initView() {
        // Hidden here; initBgView shows the state row again when the measure point is not
        // negative.
        binding.textviewMeasureState.setVisibility(View.GONE);
        binding.imageviewMeasureState.setVisibility(View.GONE);
        if (bgMeasurement != null) {
            initBgView();
        }
        if (ghMeasurement != null) {
            initGhView();
        }
        // The second gauge is always labelled hemoglobin in g/dL, even when no type-18 reading is
        // present.
        binding.textviewUrine.setText(R.string.hemoglobin);
        binding.textviewUrineUnit.setText("g/dL");
    }

    private void initGhView() {
        float hemoglobinValue = ghMeasurement.getValue();
        // Sex picks the ratio table. With no current member the method returns before drawing or
        // auto-saving.
        if (PreferenceSource.getCurrentFamilyMember() == null) {
            Logger.e(TAG, "PreferenceSource.getCurrentFamilyMember() is null");
            return;
        }
        boolean isMale = "0".equals(PreferenceSource.getCurrentFamilyMember().getSex());
        Logger.i(TAG, "initGuView : " + hemoglobinValue + " , " + isMale);

        // Values from 4.5 to 24.9 inclusive are drawn on the gauge; anything outside shows LO or
        // HI with the gauge at 0.
        boolean isRange = hemoglobinValue >= 4.5f && hemoglobinValue <= 24.9f;
        if (isRange) {
            //正常情况
            ArrayList<Integer> colors = new ArrayList<>();
            ArrayList<Float> ratios = new ArrayList<>();

            // The colour, ratio and level arrays are paired by index; the band lookup below
            // indexes colors and descriptions with the ratio position.
            int[] colorsId = getResources().getIntArray(R.array.urine_color);
            String[] ratiosId;
            if (isMale) {
                ratiosId = getResources().getStringArray(R.array.hemoglobin_ratio_male);
            } else {
                ratiosId = getResources().getStringArray(R.array.hemoglobin_ratio_female);
            }
            String[] levelsId = getResources().getStringArray(R.array.urine_level);

            for (int e : colorsId) {
                colors.add(e);
            }

            for (String e : ratiosId) {
                ratios.add(Float.valueOf(e));
            }

            ArrayList<String> descriptions = new ArrayList<>(Arrays.asList(levelsId));

            binding.roundview2.setOuterDescription(descriptions);
            binding.roundview2.setOuterColor(colors);
            binding.roundview2.setOuterColorRatio(ratios);
            binding.roundview2.setMaxValue(24.9f);
            binding.roundview2.setValue(hemoglobinValue);
            String value = String.format("%.1f", hemoglobinValue);
            binding.textviewUrineValue.setText(value);

            // Ratios are band widths added up in order, and the first running sum above the value
            // picks the band. For example, widths 12, 3 and 9.9 give sums 12, 15 and 24.9. A value
            // of 13.2 first falls below 15, so it lands in index 1. A value of 24.9 equals the
            // last sum, so it keeps the default last index.
            int index = ratios.size() - 1;
            float sum = 0;
            for (int i = 0; i < ratios.size(); i++) {
                sum += ratios.get(i);
                if (hemoglobinValue < sum) {
                    index = i;
                    break;
                }
            }

            //设置字体颜色
            binding.textviewUrineValue.setTextColor(colors.get(index));
            binding.textviewUrineLevel.setVisibility(View.VISIBLE);
            binding.textviewUrineLevel.setText(descriptions.get(index));
            binding.textviewUrineLevel.setTextColor(colors.get(index));
            binding.textviewUrineNoData.setVisibility(View.GONE);
            binding.textviewUrineValue.setVisibility(View.VISIBLE);
            binding.lineDesUrine.setVisibility(View.VISIBLE);

        } else {
            binding.textviewUrineValue.setVisibility(View.VISIBLE);
            binding.roundview2.setValue(0);
            binding.textviewUrineLevel.setVisibility(View.INVISIBLE);
            binding.lineDesUrine.setVisibility(View.VISIBLE);
            binding.textviewUrineNoData.setVisibility(View.GONE);
            if (hemoglobinValue < 4.5f) {
                binding.textviewUrineValue.setTextColor(getResources().getColor(R.color.bg_low));
                binding.textviewUrineValue.setText("LO");
            } else {
                binding.textviewUrineValue.setTextColor(getResources().getColor(R.color.urine_slight));
                binding.textviewUrineValue.setText("HI");
            }
        }

        binding.textviewDate2.setText(getString(R.string.measure_time_format, DateUtil.formatMDHM(ghMeasurement.getMeasureTime())));

        // The first draw saves to the original member; save clears mAutoSave, so onPause skips its
        // own save until onStart or onResume set the flag again.
        if (mAutoSave) {
            save(mFamilyMemberOriginal, ghMeasurement);
        }
    }

    private void initBgView() {
        // The measure point is stored as a string; parseInt throws on a non-numeric value.
        int measurePoint = Integer.parseInt(bgMeasurement.getMeasurePoint());
        float bloodSugarValue = bgMeasurement.getValue();
        // Readings from 0.6 to 33.3 inclusive go on the gauge; anything else shows LO or HI.
        if (!(bloodSugarValue >= 0.6f && bloodSugarValue <= 33.3f)) {
            binding.roundview.setValue(0);

            binding.textviewGluValue.setVisibility(View.VISIBLE);
            binding.textviewGluLevel.setVisibility(View.INVISIBLE);
            binding.textviewGluNoData.setVisibility(View.GONE);
            if (bloodSugarValue < 0.6f) {
                binding.textviewGluValue.setTextColor(getResources().getColor(R.color.bg_low));
                binding.textviewGluValue.setText("LO");
            } else {
                binding.textviewGluValue.setTextColor(getResources().getColor(R.color.bg_exterme_high));
                binding.textviewGluValue.setText("HI");
            }
        } else {
            //正常情况
            Logger.i(TAG, "initBgView : " + measurePoint + " , " + bloodSugarValue);

            ArrayList<Integer> colors = new ArrayList<>();
            ArrayList<Float> ratios = new ArrayList<>();

            // Before-meal tables are preloaded, so a measure point outside 0..7 keeps them but
            // gets maxValue 0.
            int[] colorsId = getResources().getIntArray(R.array.bg_color);
            String[] ratiosId = getResources().getStringArray(R.array.bg_ratio_before_meal);
            String[] levelsId = getResources().getStringArray(R.array.bg_level);
            float maxValue;

            if (measurePoint == 0 || measurePoint == 2 || measurePoint == 4 || measurePoint == 6) {
                colorsId = getResources().getIntArray(R.array.bg_color);
                ratiosId = getResources().getStringArray(R.array.bg_ratio_before_meal);
                levelsId = getResources().getStringArray(R.array.bg_level);
                maxValue = 10f;
            } else if (measurePoint == 1 || measurePoint == 3 || measurePoint == 5) {
                colorsId = getResources().getIntArray(R.array.bg_color);
                ratiosId = getResources().getStringArray(R.array.bg_ratio_after_meal);
                levelsId = getResources().getStringArray(R.array.bg_level);
                maxValue = 14.1f;
            } else if (measurePoint == 7) {
                colorsId = getResources().getIntArray(R.array.bg_color_random);
                ratiosId = getResources().getStringArray(R.array.bg_ratio_random);
                levelsId = getResources().getStringArray(R.array.bg_level_random);
                maxValue = 22.2f;
            } else {
                maxValue = 0f;
            }

            for (int e : colorsId) {
                colors.add(e);
            }

            for (String e : ratiosId) {
                ratios.add(Float.valueOf(e));
            }

            ArrayList<String> descriptions = new ArrayList<>(Arrays.asList(levelsId));

            binding.roundview.setOuterDescription(descriptions);
            binding.roundview.setOuterColor(colors);
            binding.roundview.setOuterColorRatio(ratios);
            binding.roundview.setMaxValue(maxValue);

            binding.roundview.setValue(bloodSugarValue);
            String value = String.format("%.1f", bloodSugarValue);
            binding.textviewGluValue.setText(value);
            // Same cumulative-width band lookup as initGhView, applied to the table chosen by
            // measure point.
            int index = ratios.size() - 1;
            float sum = 0;
            for (int i = 0; i < ratios.size(); i++) {
                sum += ratios.get(i);
                if (bloodSugarValue < sum) {
                    index = i;
                    break;
                }
            }

            //设置字体颜色
            binding.textviewGluValue.setTextColor(colors.get(index));
            binding.textviewGluLevel.setVisibility(View.VISIBLE);
            binding.textviewGluLevel.setText(descriptions.get(index));
            binding.textviewGluLevel.setTextColor(colors.get(index));
            binding.textviewGluNoData.setVisibility(View.GONE);
            binding.textviewGluValue.setVisibility(View.VISIBLE);
            binding.lineDesGlu.setVisibility(View.VISIBLE);
        }

        binding.textviewDate.setText(getString(R.string.measure_time_format, DateUtil.formatMDHM(bgMeasurement.getMeasureTime())));
        // Text from CommonUtil is set first and then replaced by the timeArr string whenever the
        // point is not negative.
        String unit = CommonUtil.getMeasurePointText(Integer.parseInt(bgMeasurement.getMeasurePoint()));
        binding.textviewMeasureState.setText(unit);
        // Mirrors the reading's marks so the next MarkDialog starts from them.
        mMeasurePoint = Integer.parseInt(bgMeasurement.getMeasurePoint());
        mMedicinePoint = bgMeasurement.getMedicine();
        // A negative measure point keeps the state row hidden as initView left it.
        if (measurePoint >= 0) {
            binding.textviewMeasureState.setVisibility(View.VISIBLE);
            binding.textviewMeasureState.setVisibility(View.VISIBLE);
            binding.imageviewMeasureState.setVisibility(View.VISIBLE);
            binding.textviewMeasureState.setText(timeArr[measurePoint]);
        }
        if (bgMeasurement.getMedicine() >= 0) {
            binding.textviewMedicineState.setVisibility(View.VISIBLE);
            binding.textviewMedicineState.setVisibility(View.VISIBLE);
            binding.imageviewMedicineState.setVisibility(View.VISIBLE);
            binding.textviewMedicineState.setText(medicineArr[bgMeasurement.getMedicine()]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms auto-save after returning from AddMember and refreshes the switcher's member
        // list.
        mAutoSave = true;
        guVM.getFamilyMembers();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAutoSave = true;
        // Resets the chosen member to the stored current one. If the switcher's selection has a
        // different id, the back panel is shown again and scrolled into view.
        mFamilyMember = PreferenceSource.getCurrentFamilyMember();
        if (binding.bottom.pageswitcher.getSelected() != null && PreferenceSource.getCurrentFamilyMember() != null &&
                !binding.bottom.pageswitcher.getSelected().getId().equals(PreferenceSource.getCurrentFamilyMember().getId())) {
            binding.result.clBack.setVisibility(View.VISIBLE);
            binding.scrollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.scrollview.fullScroll(View.FOCUS_DOWN);
                }
            }, 50);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.line_des_glu)
    public void gluClick() {
        DescribeDialog.show(getSupportFragmentManager(), 1);
    }

    @OnClick(R.id.line_des_urine)
    public void urineClick() {
        DescribeDialog.show(getSupportFragmentManager(), 2);
    }

    @OnClick(R.id.imageview_add)
    public void addClick() {
        // Marks apply only to the type-17 reading. The dialog callback writes the new marks back
        // to it and redraws its gauge.
        if (bgMeasurement == null) {
            Logger.e(TAG, "bgMeasurement is null ,no need show dialog.");
            return;
        }
        MarkDialog.show(getSupportFragmentManager(), mMeasurePoint, mMedicinePoint, mSelectIndex, (measurePoint, medicinePoint, selectIndex) -> {
            mMeasurePoint = measurePoint;
            mMedicinePoint = medicinePoint;
            mSelectIndex = selectIndex;
            if (bgMeasurement != null) {
                bgMeasurement.setMeasurePoint(mMeasurePoint);
                bgMeasurement.setMedicine(mMedicinePoint);
                initBgView();
            }
        });
    }

    /**
     * Save stores both readings under the picked member and Cancel under the original one; a null
     * reading is logged and skipped. Add member clears mAutoSave so leaving for AddMember does not
     * auto-save in onPause.
     */
    @OnClick({R.id.button_save, R.id.button_cancel, R.id.textview_add_member})
    public void save(View view) {
        switch (view.getId()) {
            case R.id.button_save:
                save(mFamilyMember, bgMeasurement);
                save(mFamilyMember, ghMeasurement);
                finish();
                break;
            case R.id.button_cancel:
                save(mFamilyMemberOriginal, bgMeasurement);
                save(mFamilyMemberOriginal, ghMeasurement);
                finish();
                break;
            case R.id.textview_add_member:
                mFamilyMember = PreferenceSource.getCurrentFamilyMember();
                mAutoSave = false;
                AddMember.start(this, true);
                break;
        }
    }

    /**
     * Runs only when both arguments are non-null. It clears mAutoSave and tags the reading with
     * the member id. It also makes that member the current one in preferences.
     */
    private void save(FamilyMember familyMember, GuMeasurement measurement) {
        if (familyMember != null && measurement != null) {
            mAutoSave = false;
            measurement.setFamilyUid(familyMember.getId());
            PreferenceSource.setCurrentFamilyMember(familyMember);

            // Only type-18 readings get a level, computed from value and member, before storing.
            if (18 == measurement.getDataType()) {
                String level = GhUtil.getHemoglobinLevel(measurement.getValue(), familyMember);
                measurement.setLevel(level);
            }
            guVM.save(measurement);
        } else {
            Logger.e(TAG, "save err . familymember : " + familyMember + " , measurement : " + measurement);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause -----------" + mAutoSave);
        // Saves to the original member unless a save or the add-member action cleared the flag
        // since the last onStart or onResume.
        if (mAutoSave) {
            save(mFamilyMemberOriginal, bgMeasurement);
            save(mFamilyMemberOriginal, ghMeasurement);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(Message message) {
        // The screen closes when what is 2 with arg1 101, or when what is 4097, 4099 or 4105;
        // other messages are ignored.
        switch (message.what) {
            case 2:
                if (message.arg1 == 101) {
                    finish();
                }
                break;
            case 4097:
            case 4099:
            case 4105:
                Logger.i(TAG, "get other data");
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(GuMeasurement guMeasurement) {
        Logger.i(TAG, "onMessageReceived : " + guMeasurement);
        // Incoming readings are cloned before being held and redrawn. A type-18 redraw also
        // auto-saves while mAutoSave is set.
        if (17 == guMeasurement.getDataType()) {
            bgMeasurement = guMeasurement.clone();
            initBgView();
        } else if (18 == guMeasurement.getDataType()) {
            ghMeasurement = guMeasurement.clone();
            initGhView();
        } else {
            Logger.e(TAG, "measurement err : " + guMeasurement);
        }
    }

    @Override
    protected void initActivityView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gu_measure_result);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getTitleId() {
        return R.string.measure_result;
    }

    /**
     * Puts the reading under "data", the key onCreate and onNewIntent read.
     */
    public static void start(Context context, GuMeasurement guMeasurement) {
        Intent intent = new Intent(context, GhMeasureResultActivity.class);
        intent.putExtra("data", guMeasurement);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // A missing extra makes requireNonNull throw; the catch logs it and the current
            // readings stay unchanged.
            GuMeasurement guMeasurement = (GuMeasurement) Objects.requireNonNull(intent.getSerializableExtra("data"));
            onMessageReceived(guMeasurement);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }
}
