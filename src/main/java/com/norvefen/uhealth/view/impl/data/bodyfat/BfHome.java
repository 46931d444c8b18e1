/*
 * Shows the body-fat scale home screen for the current family member: the latest measurement with
 * its BMI, fat rate and muscle values and levels, the weight change from the measurement before
 * it, a ring gauge of weight against height-based bands, the gap to the weight target, the next
 * measurement reminder, and the scale's connection and battery state. onStart asks MainViewModel
 * for the last two measurements, the weight target and type-2 reminders, and the LiveData
 * observers registered in initViewModel draw each result as it arrives. EventBus Message events
 * update the connection and battery, or start a full reload when new data arrives. mRecentSuccess
 * and mTargetSuccess are shared by the measurement and target observers so the target tip is drawn
 * only once both have loaded. When the member has no height, a fix-info bar replaces the device
 * bar and opens a dialog that saves age and height through the view model.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.data.model.database.entity.BodyWeightTarget;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.BodyFatUtil;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;
import com.norvefen.uhealth.global.utils.TextUtil;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.adapter.BfHomeAdapter;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.reminder.ReminderList;
import com.norvefen.uhealth.view.widget.GridRecyclerView;
import com.norvefen.uhealth.view.widget.RoundView;
import com.norvefen.uhealth.view.widget.UserHead;
import com.norvefen.uhealth.vm.MainViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体脂首页
 */
public class BfHome extends BKFragment {

    @BindView(R.id.textview_back)
    TextView mTextViewBack;
    @BindView(R.id.imageview_device)
    ImageView mImageViewDevice;
    @BindView(R.id.textview_device_name)
    TextView mTextViewDeviceName;
    @BindView(R.id.textview_device_state)
    TextView mTextViewSate;
    @BindView(R.id.textview_battery)
    TextView mTextViewBattery;
    @BindView(R.id.textview_reminder_tip)
    TextView mTextViewRemindTip;
    @BindView(R.id.textview_date)
    TextView mTextViewDate;
    @BindView(R.id.textview_bmi_value)
    TextView mTextViewBmi;
    @BindView(R.id.textview_bmi_level)
    TextView mTextViewBmiLevel;
    @BindView(R.id.textview_body_fat_rate_value)
    TextView mTextViewFatRate;
    @BindView(R.id.textview_body_fat_rate_level)
    TextView mTextViewFatRateLevel;
    @BindView(R.id.textview_muscle_mass_value)
    TextView mTextViewMuscleMass;
    @BindView(R.id.textview_muscle_mass_level)
    TextView mTextViewMuscleMassLevel;
    @BindView(R.id.textview_change)
    TextView mTextViewChange;
    @BindView(R.id.textview_target_tip)
    TextView mTextViewTargetTip;
    /**
     * Ring gauge whose maximum and filled span come from the height-based weight bands in
     * initData; clicking it opens the report for the shown measurement.
     */
    @BindView(R.id.roundview)
    RoundView roundview;
    @BindView(R.id.gridrecyclerview)
    GridRecyclerView mGridRecyclerView;
    @BindView(R.id.constraintLayout_device)
    ConstraintLayout mConstraintLayoutDevice;
    @BindView(R.id.constraintlayout_fix_info)
    ConstraintLayout mConstraintLayoutFixInfo;
    /**
     * First panel of the home card; the more-signs click swaps it for viewBfHome2, which lists
     * extra values through mBfHomeAdapter, and the back click swaps them again.
     */
    @BindView(R.id.bf_home_1)
    View viewBfHome1;
    @BindView(R.id.bf_home_2)
    View viewBfHome2;

    private MainViewModel mMainViewModel;
    private BfHomeAdapter mBfHomeAdapter;
    /**
     * Newest measurement shown on screen, or null when the list is empty; the click handler and
     * showTargetTip read it.
     */
    private BodyFat mBodyFat;
    private BodyWeightTarget mBodyWeightTarget;
    /**
     * Set when the measurement and target results have arrived; showTargetTip draws nothing until
     * both are true, and new-data events clear both so a stale pair cannot be mixed with a fresh
     * one.
     */
    private boolean mRecentSuccess, mTargetSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and unregistered in onDestroy, so scale events
        // are received while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bf_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView builds the adapter before initViewModel starts observing, and both run before
        // onStart, which relies on mMainViewModel being set.
        initView();
        initViewModel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // These three requests only start the loads; the results come back through the observers
        // set up in initViewModel.
        mMainViewModel.getLastTwoBfMeasurement();
        mMainViewModel.getWeightTarget();
        // Type 2 is the reminder type used throughout this screen, matching the ReminderList
        // started from the remind click.
        mMainViewModel.getMeasureReminderListByType(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is hidden the fix-info bar is not refreshed; it is refreshed again
        // when initData runs.
        if(isHidden()) {
            YLogUtil.e("onResume isHidden");
            return;
        }
        // Rechecked on every resume because the member's height can change on other screens, such
        // as the weight target or member editor.
        showFixInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViewModel() {
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mMainViewModel.getRecentBf().observe(getViewLifecycleOwner(), measurements -> {
            // The flag is set before initData so the showTargetTip call inside initData sees the
            // measurement as loaded.
            mRecentSuccess = true;
            initData(measurements);
        });
        mMainViewModel.getBfTarget().observe(getViewLifecycleOwner(), weightTarget -> {
            // A target without a member id is treated as no target at all; its flag is then false,
            // which also keeps showTargetTip from drawing anything later.
            if(!TextUtils.isEmpty(weightTarget.getMemberId())) {
                mBodyWeightTarget = weightTarget;
                mTargetSuccess = true;
            } else {
                mBodyWeightTarget = null;
                mTargetSuccess = false;
            }
            if(mBodyWeightTarget == null) {
                mTextViewTargetTip.setVisibility(View.GONE);
            } else showTargetTip();
        });
        mMainViewModel.getBfMeasureReminder().observe(getViewLifecycleOwner(), reminders -> {
            // Only the first reminder in the list counts, and it is shown only when it has a local
            // reminder; otherwise the tip is hidden.
            if(reminders.size() > 0) {
                if(reminders.get(0).getLocalReminder() != null) {
                    showReminderTip(reminders.get(0).getTime());
                } else mTextViewRemindTip.setVisibility(View.GONE);
            } else mTextViewRemindTip.setVisibility(View.GONE);
        });

        // A null device means disconnected, handled in refreshBfDevice.
        mMainViewModel.getBFDevice().observe(getViewLifecycleOwner(), this::refreshBfDevice);
    }

    private void initView() {
        mBfHomeAdapter = new BfHomeAdapter(getContext());
        mGridRecyclerView.setAdapter(mBfHomeAdapter);
        // The stored device name is shown right away so the bar is filled before any connection
        // event arrives.
        String bfDevice = PreferenceSource.getBfDevice();
        if (!TextUtils.isEmpty(bfDevice)) {
            mTextViewDeviceName.setText(bfDevice);
        }
        // If a measurement is already running when the view is built, the connected state and the
        // stored battery level are shown at once instead of waiting for the next event.
        if(ToolbarActivity.bfMeasuring) {
            onBluetoothConnected(PreferenceSource.getBfDevice());
            showBattery(PreferenceSource.getBfBattery());
        }
    }

    private void refreshBfDevice(BluetoothDevice device) {
        if(device == null) {
            onBluetoothDisconnected();
        } else {
            onBluetoothConnected(device.getName());
        }
    }

    private void initData(List<BodyFat> measurements) {
        showFixInfo();
        // With no measurements every value falls back to the empty placeholder and the gauge is
        // zeroed; the target tip is left as it was.
        if(measurements.size() == 0) {
            mBodyFat = null;
            mTextViewDate.setText("");
            mTextViewBmi.setText(R.string.empty_value);
            mTextViewBmiLevel.setText("");
            mTextViewFatRate.setText(R.string.empty_value);
            mTextViewFatRateLevel.setText("");
            mTextViewMuscleMass.setText(R.string.empty_value);
            mTextViewMuscleMassLevel.setText("");
            mTextViewChange.setText("");
            roundview.setValue(0f, 0f);
            mBodyFat = null;
        } else if(measurements.size() > 0) {
            mBodyFat = measurements.get(0);
            // The list holds at most the two newest measurements, newest first, so index 1 is the
            // one the change is measured against.
            if(measurements.size() > 1) {
                BodyFat predecessor = measurements.get(1);
                // The weight difference is turned into text and passed through
                // FormatUtil.transformatToFloat before its sign picks the arrow; for example 70.5
                // after 71.2 gives a negative change and shows ↓ followed by its size, while a
                // zero change shows without an arrow.
                float change = FormatUtil.transformatToFloat(mBodyFat.getWeight() - predecessor.getWeight()+"");
                if(change > 0) {
                    showChangeValue(mTextViewChange, "↑"+Math.abs(change));
                } else if(change < 0) showChangeValue(mTextViewChange, "↓"+Math.abs(change));
                else mTextViewChange.setText(Math.abs(change)+"");
            } else {
                // A single measurement has nothing to compare with, so the change shows as 0.
                mTextViewChange.setText("0");
            }
            mTextViewDate.setText(formatMDHME(mBodyFat.getMeasureTime()));
            mTextViewBmi.setText(FormatUtil.transformatToString(mBodyFat.getBmi()+""));
            // Each level is an index turned into both a label and a color by BodyFatUtil, so the
            // text and its color always come from the same level value.
            mTextViewBmiLevel.setText(BodyFatUtil.getBmiLevel(mBodyFat.getBmiLevel()));
            mTextViewBmiLevel.setTextColor(getResources().getColor(BodyFatUtil.getBmiLevelColor(mBodyFat.getBmiLevel())));

            String fat = FormatUtil.transformatToString((mBodyFat.getFat())+"");
            mTextViewFatRate.setText(fat);
            mTextViewFatRateLevel.setText(BodyFatUtil.getFatLevel(mBodyFat.getFatLevel()));
            mTextViewFatRateLevel.setTextColor(getResources().getColor(BodyFatUtil.getFatLevelColor(mBodyFat.getFatLevel())));

            String muscle = FormatUtil.transformatToString(mBodyFat.getMuscle()+"");
            mTextViewMuscleMass.setText(muscle);
            mTextViewMuscleMassLevel.setText(BodyFatUtil.getMuscleLevel(mBodyFat.getMuscleLevel()));
            mTextViewMuscleMassLevel.setTextColor(getResources().getColor(BodyFatUtil.getMuscleLevelColor(mBodyFat.getMuscleLevel())));

            // getWeightArray gives band limits for this height; indices 0 to 3 are read, so it
            // must return at least four values.
            float[] weightArray = BodyFatUtil.getWeightArray(mBodyFat.getHeight());
            ArrayList<Float> proportion = new ArrayList<>();
            // The three band widths set the colored share of the outer ring; for example limits
            // 50, 60, 75, 90 give widths 10, 15 and 15 and a maximum of 40.
            proportion.add(weightArray[1] - weightArray[0]);
            proportion.add(weightArray[2] - weightArray[1]);
            proportion.add(weightArray[3] - weightArray[2]);
            roundview.setMaxValue(weightArray[weightArray.length-1] - weightArray[0]);
            // A weight below the lowest limit would give a negative span, so the gauge instead
            // shows a third of the first band; with the limits above, 45 kg shows 3.33 while 68 kg
            // shows 18.
            if(mBodyFat.getWeight() < weightArray[0]) {
                roundview.setValue((weightArray[1] - weightArray[0])/3, mBodyFat.getWeight());
            } else roundview.setValue((mBodyFat.getWeight() - weightArray[0]), mBodyFat.getWeight());
            roundview.setOuterColorRatio(proportion);
            // Called here as well as from the target observer, because whichever result arrives
            // second must draw the tip.
            showTargetTip();
        }
    }

    private String formatMDHME(Date date) {
        // Formats month, day, 24-hour time and short weekday in the Chinese locale, then widens
        // any short 周 weekday prefix to the 星期 form.
        String dateForMatter = new SimpleDateFormat("M月d日 HH:mm EEE" , Locale.CHINA).format(date);
        return dateForMatter.replace("周日","星期日").replace("周","星期");
    }

    @OnClick({R.id.roundview, R.id.textview_more_signs, R.id.textview_record, R.id.textview_target,
            R.id.textview_bmi_value, R.id.textview_body_fat_rate_value, R.id.textview_muscle_mass_value,
            R.id.textview_remind, R.id.textview_back, R.id.textview_fix})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.roundview:
            case R.id.textview_bmi_value:
            case R.id.textview_body_fat_rate_value:
            case R.id.textview_muscle_mass_value:
                // The report opens only for a real measurement with a positive weight.
                if(mBodyFat != null && mBodyFat.getWeight() > 0)
                    BfReport.start(getContext(), mBodyFat.getId());
                break;
            case R.id.textview_record:
                // The history screen gets the current member's id, or an empty string when no
                // member is selected.
                BfHistory.start(getContext(),
                        UserContext.getCurrentFamilyMember() == null ?
                                "" : UserContext.getCurrentFamilyMember().getId());
                break;
            case R.id.textview_remind:
                ReminderList.start(getContext(), 2);
                break;
            case R.id.textview_target:
                // A target needs the member's height, so without a member or with a zero height
                // the user is told to fill in their info first.
                if(PreferenceSource.getCurrentFamilyMember() != null
                        && PreferenceSource.getCurrentFamilyMember().getHeight() != 0) {
                    WeightTarget.start(getContext());
                } else {
                    showToast(R.string.fix_member_info_first);
                }
                break;
            case R.id.textview_more_signs:
                viewBfHome1.setVisibility(View.GONE);
                viewBfHome2.setVisibility(View.VISIBLE);
                mTextViewBack.setVisibility(View.VISIBLE);
                // Without a valid measurement the adapter is filled from getHomeData(null), which
                // lets the second panel show its empty form.
                if(mBodyFat != null && mBodyFat.getWeight() > 0) {
                    mBfHomeAdapter.setData(BodyFatUtil.getHomeData(mBodyFat));
                } else {
                    mBfHomeAdapter.setData(BodyFatUtil.getHomeData(null));
                }
                break;
            case R.id.textview_back:
                viewBfHome2.setVisibility(View.GONE);
                viewBfHome1.setVisibility(View.VISIBLE);
                break;
            case R.id.textview_fix:
                openFamilyMemberInfoFixDialog();
                break;
        }
    }

    private void onBluetoothConnected(String deviceName) {
        // The name is always read back from preferences, so the bar shows the stored device name.
        mTextViewDeviceName.setText(PreferenceSource.getBfDevice());
        mTextViewSate.setText(R.string.connected);
        mImageViewDevice.setImageResource(R.drawable.ic_bf_device_connected);
    }

    private void onBluetoothDisconnected() {
        mTextViewDeviceName.setText(PreferenceSource.getBfDevice());
        mTextViewSate.setText(R.string.disconnected);
        mImageViewDevice.setImageResource(R.drawable.ic_bf_device_disconnected);
        // Battery text and its icon are cleared on disconnect, so a stale level is not left on
        // screen.
        mTextViewBattery.setText("");
        mTextViewBattery.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 更新目标体重
     */
    private void showTargetTip() {
        // Until both loads have finished the tip keeps its current state.
        if(mRecentSuccess && mTargetSuccess) {
            if(mBodyFat == null || mBodyWeightTarget == null) {
                mTextViewTargetTip.setVisibility(View.GONE);
            } else {
                mTextViewTargetTip.setVisibility(View.VISIBLE);
                float userWeight = mBodyFat.getWeight();
                // Exact float equality is needed for the reached message; any other weight shows
                // the distance to go.
                if(userWeight == mBodyWeightTarget.getWeight()) {
                    mTextViewTargetTip.setText(R.string.reach_target);
                    mTextViewTargetTip.setBackgroundResource(R.drawable.ic_reach_target);
                } else {
                    // The absolute gap is shown whether the member is above or below the target;
                    // for example a target of 65 and a weight of 68.5 give 3.5.
                    String difference = FormatUtil.transformatToString(Math.abs(mBodyWeightTarget.getWeight()
                            - userWeight));
                    // A whole-number result drops its trailing .0, so a 3 kg gap shows as 3.
                    if(difference.endsWith(".0")) {
                        difference = difference.substring(0, difference.length() - 2);
                    }
                    mTextViewTargetTip.setText(getString(R.string.weight_target_format, difference));
                    mTextViewTargetTip.setBackgroundResource(R.drawable.ic_unreach_target);
                }
            }
        }
    }

    /**
     * 体重变化文本
     *
     * @param textView 待改变文本控件
     * @param content  改变的文本内容
     */
    private void showChangeValue(TextView textView, String content) {
        // TextUtil.setText styles the content with an 8sp size and the grey text color; positions
        // 0 to 1 cover the arrow character, which is the part these arguments refer to.
        textView.setText(TextUtil.setText(content, DensityUtil.sp2px(getContext(), 8f),
                false, getResources().getColor(R.color.grey_text), 0, 1, true));
    }

    /**
     * 体脂秤提醒标签状态和文本
     */
    private void showReminderTip(int time) {
        // The reminder time packs hours and minutes as hour times 100 plus minute, so 730 becomes
        // 7 and 30, and 2145 becomes 21 and 45.
        mTextViewRemindTip.setText(getString(R.string.remind_format, DateUtil.formatTime(time / 100, time % 100)));
        mTextViewRemindTip.setVisibility(View.VISIBLE);
    }


    /**
     * 显示电池电量
     */
    private void showBattery(int battery) {
        // A level of 0 means no reading, so the battery view is left unchanged.
        if(battery == 0) return;
        // Above 25 percent the text is green, and 25 or below it is red.
        if(battery > 25) {
            mTextViewBattery.setTextColor(getResources().getColor(R.color.green));
        } else {
            mTextViewBattery.setTextColor(getResources().getColor(R.color.theme_red));
        }
        mTextViewBattery.setText(battery + "%");

        // The icon resource is picked from the battery level by CommonUtil; setCompoundDrawables
        // draws a drawable using only the bounds already set on it, which is why the next step is
        // required.
        Drawable drawableRight = getContext().getResources().getDrawable(CommonUtil.getBpBatteryIconResource(battery));
        //这一步必须要做,否则不会显示.
        drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
        mTextViewBattery.setCompoundDrawables(null, null, drawableRight, null);
    }

    private void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void openFamilyMemberInfoFixDialog() {
        // The dialog edits the stored member directly, so without one there is nothing to fix and
        // no dialog opens.
        FamilyMember member = PreferenceSource.getCurrentFamilyMember();
        if(member == null) {
            return;
        }
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.layout_fix_member_info);
        // Outside touches cannot close the dialog; only the close icon or a finished save
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        TextView mButtonEnsure = dialog.findViewById(R.id.button_ensure);
        EditText mEditTextAge = dialog.findViewById(R.id.edittext_age);
        EditText mEditTextHeight = dialog.findViewById(R.id.edittext_height);
        RadioButton mRadioButtonFemale = dialog.findViewById(R.id.radiobutton_female);
        RadioButton mRadioButtonMale = dialog.findViewById(R.id.radiobutton_male);
        TextView mTextViewWarning = dialog.findViewById(R.id.textview_warning);
        UserHead mUserHead = dialog.findViewById(R.id.user_head);
        TextView mTextViewNickName = dialog.findViewById(R.id.textview_name);
        ImageView mImageViewClose = dialog.findViewById(R.id.imageview_close);
        mImageViewClose.setVisibility(View.VISIBLE);
        mImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mUserHead.setGender(member.getSex());
        mUserHead.setPhoto(member.getPhoto());
        mTextViewNickName.setText(member.getNickName());
        // Sex is stored as a string, with 1 for female and any other value shown as male.
        if(member.getSex().equals("1")) {
            mRadioButtonFemale.setChecked(true);
        } else mRadioButtonMale.setChecked(true);

        mEditTextAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                // An empty age field turns its hint red and shows the age warning.
                if(TextUtils.isEmpty(value)) {
                    mEditTextAge.setHintTextColor(getResources().getColor(R.color.theme_red));
                    mTextViewWarning.setVisibility(View.VISIBLE);
                    mTextViewWarning.setText(R.string.valuable_age);
                } else {
                    int age = Integer.valueOf(value);
                    // Age must be from 10 to 100; once it is valid, the height field is checked
                    // too so the shared warning keeps showing a problem still left in the other
                    // field.
                    if(age < 10 || age > 100) {
                        mTextViewWarning.setVisibility(View.VISIBLE);
                        mTextViewWarning.setText(R.string.valuable_age);
                        mEditTextAge.setTextColor(getResources().getColor(R.color.theme_red));
                    } else {
                        mEditTextAge.setTextColor(getResources().getColor(R.color.normal_text));
                        mTextViewWarning.setVisibility(View.INVISIBLE);
                        value = mEditTextHeight.getText().toString();
                        if(!TextUtils.isEmpty(value)) {
                            int height = Integer.valueOf(value);
                            if(height < 100 || height > 220) {
                                mTextViewWarning.setVisibility(View.VISIBLE);
                                mTextViewWarning.setText(R.string.valuable_height);
                            }
                        }
                    }
                }
            }
        });
        mEditTextHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                // The height watcher mirrors the age watcher with a range of 100 to 220, and after
                // a valid height it checks the age field.
                if(TextUtils.isEmpty(value)) {
                    mEditTextHeight.setHintTextColor(getResources().getColor(R.color.theme_red));
                    mTextViewWarning.setVisibility(View.VISIBLE);
                    mTextViewWarning.setText(R.string.valuable_height);
                } else {
                    int height = Integer.valueOf(value);
                    if(height < 100 || height > 220) {
                        mTextViewWarning.setVisibility(View.VISIBLE);
                        mTextViewWarning.setText(R.string.valuable_height);
                        mEditTextHeight.setTextColor(getResources().getColor(R.color.theme_red));
                    } else {
                        mEditTextHeight.setTextColor(getResources().getColor(R.color.normal_text));
                        mTextViewWarning.setVisibility(View.INVISIBLE);
                        value = mEditTextAge.getText().toString();
                        if(!TextUtils.isEmpty(value)) {
                            int age = Integer.valueOf(value);
                            if(age < 10 || age > 100) {
                                mTextViewWarning.setVisibility(View.VISIBLE);
                                mTextViewWarning.setText(R.string.valuable_age);
                            }
                        }
                    }
                }
            }
        });
        mRadioButtonFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    // The sex change is written to the member object at once, before ensure is
                    // pressed, and the head image is refreshed for the new gender.
                    member.setSex("1");
                    mUserHead.setGender("1");
                    mUserHead.setPhoto(member.getPhoto());
                }
            }
        });
        mRadioButtonMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    member.setSex("0");
                    mUserHead.setGender("0");
                    mUserHead.setPhoto(member.getPhoto());
                }
            }
        });
        mButtonEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String age = mEditTextAge.getText() == null ? "" : mEditTextAge.getText().toString();
                String height = mEditTextHeight.getText() == null ? "" : mEditTextHeight.getText().toString();
                // Empty fields block the save with a warning, and nothing is written.
                if(TextUtils.isEmpty(age) || TextUtils.isEmpty(height)) {
                    mTextViewWarning.setVisibility(View.VISIBLE);
                    mTextViewWarning.setText(R.string.empty_info_forbidden);
                    return;
                }
                int ageFinal = Integer.valueOf(age);
                int heightFinal = Integer.valueOf(height);
                // Out-of-range values clear the field and show a toast; these ranges match the
                // ones the text watchers check.
                if(ageFinal < 10 || ageFinal > 100) {
                    mEditTextAge.setText(null);
                    showMessage("年龄不合法");
                    return;
                }
                if(heightFinal < 100 || heightFinal > 220) {
                    mEditTextHeight.setText(null);
                    showMessage("身高不合法");
                    return;
                }
                // The birthday is derived from the age by passing the negated age to
                // DateUtil.getYearDelay and formatting the result as a year-month-day string.
                member.setBirthday(DateUtil.formatYMD(DateUtil.getYearDelay(-ageFinal)));
                member.setHeight(heightFinal);
                // On a successful save the member is queued for sync, stored as the current member
                // and the fix bar hidden; on failure the bar stays visible; in both cases the
                // dialog closes.
                boolean saveResult = mMainViewModel.saveFamilyMember(member);
                if(saveResult) {
                    SyncService.start(getContext(), FamilyMember.class);
                    showToast(R.string.save_success);
                    PreferenceSource.setCurrentFamilyMember(member);
                    mConstraintLayoutFixInfo.setVisibility(View.GONE);
                } else {
                    showToast(R.string.save_failed);
                    mConstraintLayoutFixInfo.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();

            }
        });
        // The window is sized after show so the dialog has a window to adjust; its width is 90
        // percent of the screen width, for example 972 pixels on a 1080-pixel screen, over a
        // transparent background.
        dialog.show();
        Point pt = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(pt);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (pt.x*0.9);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 显示完善信息条
     */
    private void showFixInfo() {
        FamilyMember user = PreferenceSource.getCurrentFamilyMember();
        // The fix-info bar replaces the device bar whenever there is no current member or the
        // member has a zero height.
        if(user != null) {
            if(user.getHeight() == 0) {
                mConstraintLayoutFixInfo.setVisibility(View.VISIBLE);
                mConstraintLayoutDevice.setVisibility(View.GONE);
            } else {
                mConstraintLayoutFixInfo.setVisibility(View.GONE);
                mConstraintLayoutDevice.setVisibility(View.VISIBLE);
            }
        } else {
            mConstraintLayoutFixInfo.setVisibility(View.VISIBLE);
            mConstraintLayoutDevice.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message message) {
        // Scale events arrive as Messages on the main thread; what holds the event kind and arg1
        // or obj carries its detail.
        switch(message.what) {
            case 0:
                // Connection changes are acted on only when arg1 is 104; other values are ignored.
                if(message.arg1 == 104) {
                    onBluetoothDisconnected();
                }
                break;
            case 2:
                if(message.arg1 == 104) {
                    onBluetoothConnected((String) message.obj);
                }
                break;
            case 8:
            case 208:
                // 新数据到达,重新加载测量、提醒和目标
                mTargetSuccess = false;
                mRecentSuccess = false;
                mMainViewModel.getLastTwoBfMeasurement();
                mMainViewModel.getMeasureReminderListByType(2);
                mMainViewModel.getWeightTarget();
                break;
            case 11:
                // This event always shows the disconnected state without checking arg1.
                onBluetoothDisconnected();
                break;
            case 4100:
                String deviceName = (String) message.obj;
                // The battery level comes in arg1 and the device name in obj; the level is shown
                // only for names equal to Electronic Scale or containing Norvefen Scale.
                if(!TextUtils.isEmpty(deviceName)
                        && (deviceName.equals("Electronic Scale")
                        || deviceName.contains("Norvefen Scale"))) {
                    showBattery(message.arg1);
                }
                break;
        }
    }
}
