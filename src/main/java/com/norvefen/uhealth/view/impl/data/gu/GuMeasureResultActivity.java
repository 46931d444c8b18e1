/*
 * Shows one blood glucose reading and one urine reading as colored gauges and saves them to a
 * family member. A reading comes in through the launch intent, a later intent or an EventBus post,
 * and is kept in bgMeasurement or guMeasurement by its data type; initBgView and initGuView turn
 * it into gauge bands and a level label. The auto-save flag, set again in onStart and onResume and
 * cleared by any save, decides whether initGuView and onPause store readings for the member
 * captured at creation. The save button uses the member picked in the page switcher instead, and
 * cancel uses the one captured at creation.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import butterknife.OnClick;

import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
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

public class GuMeasureResultActivity extends ToolbarActivity {
    private static final String TAG = "GuMeasureResultActivity";
    protected ActivityGuMeasureResultBinding binding = null;

    private FamilyMember mFamilyMember;
    /**
     * Starts true and is cleared by every call to save(member, measurement), so after the first
     * store neither onPause nor initGuView saves again unless onStart or onResume restore it from
     * mResumeAutoSave.
     */
    private boolean mAutoSave =true;
    /**
     * Holds the value mAutoSave had when the add-member screen was opened, so that onPause skips
     * saving while that screen is shown and auto-save comes back on return.
     */
    private boolean mResumeAutoSave = false;
    private GuMeasurement bgMeasurement = null;
    private GuMeasurement guMeasurement = null;
    private GuMeasureResultViewModel guVM;
    /**
     * Indexed by the measure point number: 0 to 7, in this order. initBgView groups the even
     * indexes 0 to 6 as before-meal points, 1, 3 and 5 as after-meal points, and 7 as random.
     */
    private final int[] timeArr = {R.string.fasting,R.string.after_breakfast,R.string.before_lunch,
        R.string.after_lunch,R.string.before_dinner,R.string.after_dinner,R.string.before_sleep,R.string.random};
    /**
     * Indexed by the medicine value: 0 before, 1 after.
     */
    private final int[] medicineArr = {R.string.before_medicine,R.string.after_medicine};

    /**
     * Stay -1 until a glucose reading is drawn; they are passed to MarkDialog as the current
     * choice.
     */
    private int mMeasurePoint = -1;
    private int mMedicinePoint = -1;
    private int mSelectIndex =1;
    /**
     * A clone of the member current at creation, or an empty member if there was none; used by
     * auto-save and cancel so a reading goes to that member even after another is picked.
     */
    private FamilyMember mFamilyMemberOriginal = new FamilyMember();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The measurement is passed as a Serializable under the key "data", as start() puts it.
        GuMeasurement receiveMeasurement = (GuMeasurement) getIntent().getSerializableExtra("data");
        YLogUtil.i(TAG , "measurement : "+ receiveMeasurement);
        if(receiveMeasurement == null){
            YLogUtil.i(TAG , "measurement is null");
            (new ToastUtil(getApplicationContext())).showToast(R.string.no_data);
            finish();
            return;
        }

        mFamilyMember = PreferenceSource.getCurrentFamilyMember();
        if(mFamilyMember != null){
            // Taken before the page switcher can change mFamilyMember, so auto-save and cancel
            // keep the starting member.
            mFamilyMemberOriginal = mFamilyMember.clone();
        }
        if(1 == receiveMeasurement.getDataType()){
            bgMeasurement = receiveMeasurement;
        }else if(2 == receiveMeasurement.getDataType()){
            guMeasurement = receiveMeasurement;
        }
        guVM = new ViewModelProvider(this).get(GuMeasureResultViewModel.class);
        // Each list the view model publishes, such as after getFamilyMembers in onResume, replaces
        // the page switcher's items.
        guVM.muFamily.observe(this,familyMembers -> binding.bottom.pageswitcher.setData(familyMembers));
        binding.bottom.pageswitcher.setOnClickListener(new PageSwitcher.OnClickListener() {
            @Override
            public void OnItemClicked(FamilyMember familyMember, int position) {
                mFamilyMember = familyMember;
                if(guMeasurement != null){
                    // The urine ranges depend on the member's sex, so the gauge is redrawn for the
                    // new pick; with auto-save still on, this redraw also stores the urine reading
                    // for the starting member.
                    initGuView();
                }
                binding.result.clBack.setVisibility(View.VISIBLE);
                binding.result.buttonCancel.setBackgroundResource(R.drawable.cancel_button_background_f5f5f5);
                // The scroll is posted with a 50 ms delay instead of run at once, so it acts after
                // the panel just made visible.
                binding.scrollview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                },50);

            }

            @Override
            public void OnAddClicked(FamilyMember familyMember) {

            }
        });
        initView();
    }


    private void initView(){
        // Hidden by default; initBgView shows them only for a measure point of 0 or more.
        binding.textviewMeasureState.setVisibility(View.GONE);
        binding.imageviewMeasureState.setVisibility(View.GONE);
        if(bgMeasurement != null){
            initBgView();
        }
        if(guMeasurement != null){
            initGuView();
        }
    }

    /**
     * Renders the urine gauge. The range depends on the sex of the chosen member, and
     * nothing is drawn when that member is null.
     */
    private void initGuView(){
        float gu = guMeasurement.getValue();
        if(mFamilyMember == null){
            YLogUtil.e(TAG , "mFamilyMember is null");
            return;
        }
        // Sex "0" counts as male; any other value, including null, uses the female ranges and a
        // maximum of 450 instead of 500.
        boolean isMale = "0".equals(mFamilyMember.getSex());
        YLogUtil.i(TAG , "initGuView : "+ gu + " , "+ isMale);
        ArrayList<Integer> colorBgB = new ArrayList<>();
        ArrayList<Float> ratioBgB = new ArrayList<>();
        int[] colorArray = getResources().getIntArray(R.array.urine_color);
        float maxValue = 0.0f;
        String[] ratioBgArray ;
        if(isMale){
            ratioBgArray = getResources().getStringArray(R.array.urine_ratio_male);
        }else{
            ratioBgArray = getResources().getStringArray(R.array.urine_ratio_female);
        }
        String[] descriptionsBg = getResources().getStringArray(R.array.urine_level);
        maxValue = isMale ? 500 : 450;

        for (int anArrColor : colorArray) {
            colorBgB.add(anArrColor);
        }
        for (String aRatioBgArr : ratioBgArray) {
            ratioBgB.add(Float.valueOf(aRatioBgArr));
        }


        ArrayList<String> descriptionsListB = new ArrayList<>(Arrays.asList(descriptionsBg));
        binding.roundview2.setOuterDescription(descriptionsListB);
        binding.roundview2.setOuterColor(colorBgB);
        binding.roundview2.setOuterColorRatio(ratioBgB);
        binding.roundview2.setMaxValue(maxValue);
        binding.roundview2.setValue(gu);
        binding.textviewUrineValue.setText(""+ Math.round(gu));
        binding.textviewDate2.setText(getString(R.string.measure_time_format, DateUtil.formatMDHM(guMeasurement.getMeasureTime())));

        float percent2 = 0;
        int colorIndex2 = ratioBgB.size()-1;
        // Each ratio is the width of one band in value units, and the running sum is the band's
        // upper bound. With widths 100, 200 and 200 and a value of 250, the sum is 100 then 300,
        // so band 1 is chosen. A value at or above the total keeps the last band.
        for(int j=0;j < ratioBgB.size(); j++){
            percent2 += ratioBgB.get(j);
            if(gu < percent2){
                colorIndex2 = j;
                break;
            }
        }
        // Band colors, ratios and level texts share one index, so the three resource arrays must
        // have the same length or get() can go out of range.
        binding.textviewUrineValue.setTextColor(colorBgB.get(colorIndex2));
        binding.textviewUrineLevel.setText(descriptionsListB.get(colorIndex2));
        binding.textviewUrineLevel.setTextColor(colorBgB.get(colorIndex2));
        binding.textviewUrineNoData.setVisibility(View.GONE);
        binding.textviewUrineValue.setVisibility(View.VISIBLE);
        binding.lineDesUrine.setVisibility(View.VISIBLE);
        if(mAutoSave){
            // Saving here clears mAutoSave, so the later onPause does not store the readings
            // again.
            save(mFamilyMemberOriginal,guMeasurement);
        }
    }

    private void initBgView(){
        // The measure point is stored as a string and parsed here; a non-numeric value throws
        // NumberFormatException.
        int measurePoint = Integer.parseInt(bgMeasurement.getMeasurePoint());
        float bg = bgMeasurement.getValue();
        YLogUtil.i(TAG , "initBgView : "+ measurePoint + " , "+ bg);
        ArrayList<Integer> colorBg = new ArrayList<>();
        ArrayList<Float> ratioBg = new ArrayList<>();
        int[] colorArr = getResources().getIntArray(R.array.bg_color);
        // These before-meal defaults, with a maximum of 0, stay in force for any point the switch
        // does not list, such as -1.
        String[] ratioBgArr = getResources().getStringArray(R.array.bg_ratio_before_meal);
        String[] descriptionsBg = getResources().getStringArray(R.array.bg_level);
        float maxValue = 0.0f;
        // measure point indexes follow timeArr
        switch (measurePoint){
            case 0:
            case 2:
            case 4:
            case 6:
                colorArr = getResources().getIntArray(R.array.bg_color);
                ratioBgArr = getResources().getStringArray(R.array.bg_ratio_before_meal);
                descriptionsBg = getResources().getStringArray(R.array.bg_level);
                maxValue = 10.0f;
                break;

            case 1:
            case 3:
            case 5:
                colorArr = getResources().getIntArray(R.array.bg_color);
                ratioBgArr = getResources().getStringArray(R.array.bg_ratio_after_meal);
                descriptionsBg = getResources().getStringArray(R.array.bg_level);
                // For example, point 3 (after lunch) uses the after-meal ratios and a gauge
                // maximum of 14.1.
                maxValue = 14.1f;
                break;
            case 7:
                colorArr = getResources().getIntArray(R.array.bg_color_random);
                ratioBgArr = getResources().getStringArray(R.array.bg_ratio_random);
                descriptionsBg = getResources().getStringArray(R.array.bg_level_random);
                maxValue = 22.2f;
                break;
        }
        for (int anArrColor : colorArr) {
            colorBg.add(anArrColor);
        }
        for (String aRatioBgArr : ratioBgArr) {
            ratioBg.add(Float.valueOf(aRatioBgArr));
        }


        ArrayList<String> descriptionsList = new ArrayList<>(Arrays.asList(descriptionsBg));
        binding.roundview.setOuterDescription(descriptionsList);
        binding.roundview.setOuterColor(colorBg);
        binding.roundview.setOuterColorRatio(ratioBg);
        binding.roundview.setMaxValue(maxValue);
        binding.roundview.setValue(bg);
        binding.textviewGluValue.setText(String.format("%.1f",bg));
        binding.textviewDate.setText(getString(R.string.measure_time_format, DateUtil.formatMDHM(bgMeasurement.getMeasureTime())));
        float percent = 0;
        int colorIndex = ratioBg.size()-1;
        for(int j=0;j < ratioBg.size(); j++){
            percent += ratioBg.get(j);
            if(bg < percent){
                colorIndex = j;
                break;
            }

        }
        binding.textviewGluValue.setTextColor(colorBg.get(colorIndex));
        binding.textviewGluLevel.setText(descriptionsList.get(colorIndex));
        binding.textviewGluLevel.setTextColor(colorBg.get(colorIndex));
        binding.textviewGluNoData.setVisibility(View.GONE);
        binding.textviewGluValue.setVisibility(View.VISIBLE);
        binding.lineDesGlu.setVisibility(View.VISIBLE);
        // This text is replaced from timeArr below whenever the point is 0 or more.
        String measurePointStr = CommonUtil.getMeasurePointText(Integer.parseInt(bgMeasurement.getMeasurePoint()));
        binding.textviewMeasureState.setText(measurePointStr);
        mMeasurePoint = Integer.parseInt(bgMeasurement.getMeasurePoint());
        mMedicinePoint = bgMeasurement.getMedicine();
        // A negative point leaves the state views hidden and skips the timeArr lookup, which would
        // throw for a negative index.
        if(measurePoint >= 0){
            binding.textviewMeasureState.setVisibility(View.VISIBLE);
            binding.textviewMeasureState.setVisibility(View.VISIBLE);
            binding.imageviewMeasureState.setVisibility(View.VISIBLE);
            binding.textviewMeasureState.setText(timeArr[measurePoint]);
        }
        if(bgMeasurement.getMedicine() >= 0){
            binding.textviewMedicineState.setVisibility(View.VISIBLE);
            binding.textviewMedicineState.setVisibility(View.VISIBLE);
            binding.imageviewMedicineState.setVisibility(View.VISIBLE);
            // The medicine value indexes a two-entry array, so only 0 and 1 are valid here.
            binding.textviewMedicineState.setText(medicineArr[bgMeasurement.getMedicine()]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-armed here only if the add-member path cleared it before leaving the screen.
        mAutoSave = mAutoSave || mResumeAutoSave;
        mResumeAutoSave = false;
        // Refreshes the member list; the observer set up in onCreate passes the result to the page
        // switcher.
        guVM.getFamilyMembers();
    }
    @Override
    protected void onStart() {
        super.onStart();
        mAutoSave = mAutoSave || mResumeAutoSave;
        // The current member is read again, since the add-member screen may have changed it.
        mFamilyMember = PreferenceSource.getCurrentFamilyMember();
        // If the page switcher's selection differs from the current member by id, the back panel
        // is shown and the view scrolls to it, as a pick in the switcher would do.
        if ((binding.bottom.pageswitcher.getSelected() != null) && (PreferenceSource.getCurrentFamilyMember() != null) && (!(binding.bottom.pageswitcher.getSelected().getId()).equals(PreferenceSource.getCurrentFamilyMember().getId()))) {
            binding.result.clBack.setVisibility(View.VISIBLE);
            binding.scrollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.scrollview.fullScroll(ScrollView.FOCUS_DOWN);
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
        DescribeDialog.show(getSupportFragmentManager(),1);
    }

    @OnClick(R.id.line_des_urine)
    public void urineClick() {
        DescribeDialog.show(getSupportFragmentManager(),2);
    }

    @OnClick(R.id.imageview_add)
    public void addClick() {
        // Marking only applies to glucose readings; with none shown the tap is only logged.
        if(bgMeasurement == null){
            Logger.e(TAG, "can't click bgMeasurement is null");
            return;
        }
        // The dialog opens with the current point, medicine and selection. Its callback writes the
        // choice back to the reading, recomputes the glucose level for the new point and redraws
        // the gauge.
        MarkDialog.show(getSupportFragmentManager(),mMeasurePoint, mMedicinePoint, mSelectIndex,(measurePoint, medicinePoint, selectIndex) -> {
            mMeasurePoint = measurePoint;
            mMedicinePoint = medicinePoint;
            mSelectIndex = selectIndex;
            if (bgMeasurement != null) {
                bgMeasurement.setMeasurePoint(measurePoint);
                bgMeasurement.setLevel(CommonUtil.getGlucoseLevel(bgMeasurement.getValue(),mMeasurePoint));
                bgMeasurement.setMedicine(mMedicinePoint);
                initBgView();
            }
        });
    }

    @OnClick({R.id.button_save,R.id.button_cancel,R.id.textview_add_member})
    public void save(View view){
        switch (view.getId()){
            case R.id.button_save:
                // Each save call returns early when its measurement is null, so only the readings
                // present are stored, for the member picked in the page switcher.
                save(mFamilyMember,bgMeasurement);
                 save(mFamilyMember,guMeasurement);
                finish();
                break;
            case R.id.textview_add_member:
                mFamilyMember = PreferenceSource.getCurrentFamilyMember();
                // Auto-save is parked and turned off so the onPause caused by opening AddMember
                // stores nothing; onStart and onResume restore it.
                mResumeAutoSave = mAutoSave;
                mAutoSave = false;
                AddMember.start(this,true);
                break;
            case R.id.button_cancel:
                save(mFamilyMemberOriginal,bgMeasurement);
                save(mFamilyMemberOriginal,guMeasurement);
                finish();
                break;
        }
    }

    /**
     * Attaches the reading to the member, makes that member the current one in preferences and
     * passes the reading to the view model. A null member or reading only logs. mAutoSave is
     * cleared before anything is written.
     */
    private void save(FamilyMember familyMember,GuMeasurement measurement) {
        if (familyMember == null || measurement == null) {
            YLogUtil.e(TAG, "save err . familymember : " + familyMember + " , measurement : " + measurement);
            return;
        }
        mAutoSave = false;
        measurement.setFamilyUid(familyMember.getId());
        PreferenceSource.setCurrentFamilyMember(familyMember);
        // data type 2: urine measurement
        if(2 == measurement.getDataType() ) {
            // Urine levels are worked out again for the member the reading is saved to, since the
            // result depends on that member.
            measurement.setLevel(GuUtil.getUrineLevel(measurement.getValue(),familyMember));
        }
        guVM.save(measurement);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YLogUtil.i(TAG , "onPause -----------"+mAutoSave);
        // Leaving the screen while auto-save is still on stores both readings for the starting
        // member.
        if(mAutoSave){
            save(mFamilyMemberOriginal,bgMeasurement);
            save(mFamilyMemberOriginal,guMeasurement);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(Message message) {
        switch (message.what) {
            case 2:
                if(101 == message.arg1){
                    finish();
                }
                break;
            case 4097:
            case 4099:
            case 4105:
                YLogUtil.i(TAG ,"get other data");
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(GuMeasurement measurement) {
        YLogUtil.i(TAG, "onMessageReceived : " + measurement);
        // A glucose result still unsaved is stored for the original member, as onPause would
        // store it, before the new result replaces it or its save turns auto-save off. Auto-save
        // stays on for the new result.
        if(mAutoSave){
            save(mFamilyMemberOriginal,bgMeasurement);
            mAutoSave = true;
        }
        // data type 1: blood glucose, 2: urine
        if (1 == measurement.getDataType() ) {
            bgMeasurement = measurement.clone();
            initBgView();
        }else  if (2 == measurement.getDataType() ) {
            guMeasurement = measurement.clone();
            initGuView();
        }else{
            YLogUtil.e(TAG, "measurement err : " + measurement);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initActivityView() {
        // Sets the content view through data binding and creates binding, which onCreate and the
        // handlers read from then on.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_gu_measure_result);

    }
    @Override
    protected int getTitleId() {
        return R.string.measure_result;
    }


    /**
     * Puts the measurement under "data", the key onCreate and onNewIntent read back.
     */
    public static void start(Context context, GuMeasurement measurement) {
        Intent starter = new Intent(context, GuMeasureResultActivity.class);
        starter.putExtra("data",measurement);
        context.startActivity(starter);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // A missing extra makes requireNonNull throw, and a wrong type fails the cast; both
            // are caught and logged. A valid reading goes through the same path as one posted on
            // EventBus.
            GuMeasurement receiveMeasurement = (GuMeasurement)Objects.requireNonNull(intent.getSerializableExtra("data"));
            onMessageReceived(receiveMeasurement);
        } catch (Exception e) {
            YLogUtil.e(e);
        }
    }
}
