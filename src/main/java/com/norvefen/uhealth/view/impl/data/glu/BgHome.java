/*
 * Shows the latest glucose reading with its change from the previous one, its level and measure
 * point, and whether it meets the stored target, along with the next reminder and the meter's
 * connection and battery. onStart asks MainViewModel for the last two readings, the target and the
 * reminders, and LiveData observers registered in onViewCreated push each result into the views.
 * EventBus messages either update connection and battery directly or reset state and query again.
 * The target tip needs both a reading and a target, so mRecentSuccess and mTargetSuccess hold
 * showTargetTip back until both answers have arrived since the last reset.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.bluetooth.le.device.gls.GlucoseManager;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurementTarget;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;
import com.norvefen.uhealth.global.utils.TextUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.reminder.ReminderList;
import com.norvefen.uhealth.vm.MainViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BgHome extends BKFragment {
    @BindView(R.id.imageview_background)
    ImageView mImageView;
    @BindView(R.id.textview_date)
    TextView mTextViewDate;
    @BindView(R.id.textview_value)
    TextView mTextViewValue;
    @BindView(R.id.textview_value_change)
    TextView mTextViewValueChange;             // 前两次血糖变化值
    @BindView(R.id.textview_device_name)
    TextView mTextViewDeviceName;             // 设备名称
    @BindView(R.id.textview_point)
    TextView mTextViewMeasurePoint;
    @BindView(R.id.textview_device_state)
    TextView mTextViewSate;                   // 设备状态
    @BindView(R.id.imageview_device)
    ImageView mImageViewDevice;
    @BindView(R.id.textview_bg_level)
    TextView mTextViewBgLevel;

    @BindView(R.id.textview_battery)
    TextView mTextViewBattery;

    @BindView(R.id.textview_reminder_tip)
    TextView mTextViewRemindTip;                // 提醒标记

    @BindView(R.id.textview_target_tip)
    TextView mTextViewTargetTip;                // 目标标记

    private MainViewModel mMainViewModel;
    private BGMeasurement mData;                // 血糖数据
    private BGMeasurementTarget mBGMeasurementTarget;           // 目标值
    /**
     * Both flags must be true before showTargetTip does anything. They are cleared together when a
     * refresh message arrives, so a stale reading is not compared with a new target.
     */
    private boolean mRecentSuccess;             // 是否成功返回最新血糖数据
    private boolean mTargetSuccess;             // 是否成功返回目标值

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bg_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the bound views exist. The observers use getViewLifecycleOwner, which is only
        // available once the view has been created.
        initView();
        initViewModel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Queried again each time the fragment starts, so coming back from the add, target or
        // reminder screens shows fresh data.
        mMainViewModel.getLastTwoBgMeasurement();
        mMainViewModel.getBgTarget();
        mMainViewModel.getMeasureReminderListByType(1);
    }

    private void initViewModel() {
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Any emission, even an empty list, counts as a returned reading.
        mMainViewModel.getRecentBg().observe(getViewLifecycleOwner(), data -> {
            mRecentSuccess = true;
            initData(data);
        });
        mMainViewModel.getBGMeasurementTarget().observe(getViewLifecycleOwner(), target -> {
            // A target without a member id is treated as no target at all.
            if (!TextUtils.isEmpty(target.getMemberId())) {
                mBGMeasurementTarget = target;
                mTargetSuccess = true;
            } else {
                mBGMeasurementTarget = null;
                mTargetSuccess = false;
            }
            if (mBGMeasurementTarget == null) {
                mTextViewTargetTip.setVisibility(View.GONE);
            } else {
                // showTargetTip still waits until the reading has also arrived.
                showTargetTip();
            }
        });

        mMainViewModel.getBgMeasureReminder().observe(getViewLifecycleOwner(), list -> {
            // Only the first reminder in the list is considered, and its tip is shown only when it
            // has a local reminder.
            if (list.size() > 0) {
                if (list.get(0).getLocalReminder() != null) {
                    showReminderTip(list.get(0).getTime());
                } else {
                    mTextViewRemindTip.setVisibility(View.GONE);
                }
            } else {
                mTextViewRemindTip.setVisibility(View.GONE);
            }
        });

        mMainViewModel.getBGDevice().observe(getViewLifecycleOwner(), device -> {
            if (device == null) {
                onBluetoothDisconnected();
            } else {
                onBluetoothConnected(device.getName());
            }
        });
    }

    private void initView() {
        String deviceName = PreferenceSource.getBgDevice();
        if (!TextUtils.isEmpty(deviceName)) {
            mTextViewDeviceName.setText(deviceName);
        }

        // When the static measuring flag is set, the connected state and the stored battery are
        // shown at once, before the device observer emits.
        if (ToolbarActivity.bgMeasuring) {
            onBluetoothConnected(PreferenceSource.getBgDevice());
            showBattery(PreferenceSource.getBgBattery());
        }
    }

    private void initData(List<BGMeasurement> data) {
        // With no readings, every field shows the empty placeholder and mData is cleared, so
        // showTargetTip hides the tip.
        if (data.size() == 0) {
            mTextViewDate.setText("");
            mTextViewValue.setText(R.string.empty_value);
            mTextViewValue.setTextColor(Color.rgb(244, 248, 251));
            mImageView.setImageResource(R.drawable.ic_bg_background_low);
            mTextViewMeasurePoint.setText(R.string.empty_value);
            mTextViewBgLevel.setText(R.string.empty_value);
            mTextViewBgLevel.setTextColor(getResources().getColor(R.color.normal_text));
            mTextViewBgLevel.setBackgroundResource(R.drawable.rectangle_round_corner_light_grey_background);
            mTextViewValueChange.setText(R.string.empty_value);
            mData = null;
            showTargetTip();
        } else {
            // Index 0 is taken as the current reading and index 1 as the previous one.
            mData = data.get(0);
            if (data.size() > 1) {
                BGMeasurement data2 = data.get(1);
                if (CommonUtil.isUsableBg(mData) && CommonUtil.isUsableBg(data2)) {
                    // The difference goes through FormatUtil before its sign is tested; e.g. a
                    // difference of -0.9 shows a down arrow followed by 0.9, and a difference of 0
                    // shows plain 0.
                    float fValueChange = FormatUtil.transformatToFloat("" + (mData.getValue() - data2.getValue()));
                    if (fValueChange > 0) {
                        showChangeValue(mTextViewValueChange, "\u2191" + Math.abs(fValueChange));
                    } else if (fValueChange < 0) {
                        showChangeValue(mTextViewValueChange, "\u2193" + Math.abs(fValueChange));
                    } else {
                        mTextViewValueChange.setText(Math.abs(fValueChange) + "");
                    }
                } else {
                    // Shows a dash when either reading is not usable; a single reading shows 0
                    // instead.
                    mTextViewValueChange.setText("-");
                }
            } else {
                mTextViewValueChange.setText("0");
            }

            // Level and measure point are stored as numeric strings; a non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            int intLevel = Integer.valueOf(mData.getLevel());
            int measurePoint = Integer.valueOf(mData.getMeasurePoint());
            mTextViewDate.setText(formatMDHME(mData.getMeasureTime()));
            if (CommonUtil.isUsableBg(mData)) {
                mTextViewValue.setText(FormatUtil.transformatToString("" +mData.getValue()));
            } else {
                float fValue = FormatUtil.transformatToFloat("" +mData.getValue());
                // For an unusable reading, a value at or below 0 shows LO and a value at or above
                // 33.3 shows HI.
                if (fValue <= 0) {
                    mTextViewValue.setText("LO");
                } else if (fValue >= 33.3){
                    mTextViewValue.setText("HI");
                }
            }
            mTextViewValue.setTextColor(getResources().getColor(CommonUtil.getBgColorResource(intLevel)));
            mImageView.setImageResource(getBackgroundResource(mData.getLevel()));
            mTextViewMeasurePoint.setText(CommonUtil.getMeasurePointText(measurePoint));
            mTextViewBgLevel.setText(CommonUtil.getBgLevelText(mData.getLevel()));
            mTextViewBgLevel.setTextColor(getResources().getColor(CommonUtil.getBgColorResource(intLevel)));
            mTextViewBgLevel.setBackgroundResource(getBgLevelBackgroundResource(mData.getLevel()));
            showTargetTip();
        }
    }

    private void showTargetTip() {
        // Does nothing until both the reading and the target responses have arrived.
        if (mRecentSuccess && mTargetSuccess) {
            if (mBGMeasurementTarget == null || mData == null) {
                mTextViewTargetTip.setVisibility(View.GONE);
                return;
            }
            mTextViewTargetTip.setVisibility(View.VISIBLE);
            float value = mData.getValue();
            float min = 0;
            float max = 0;
            // Measure point codes: "0" fasting, "1"/"3"/"5" after meal, "2"/"4" before meal, "6" before sleep, "7" random
            switch (mData.getMeasurePoint()) {
                case "0":
                    min = mBGMeasurementTarget.getFastingMin();
                    max = mBGMeasurementTarget.getFastingMax();
                    break;
                case "1":
                case "3":
                case "5":
                    min = mBGMeasurementTarget.getAfterMealMin();
                    max = mBGMeasurementTarget.getAfterMealMax();
                    break;
                case "2":
                case "4":
                    min = mBGMeasurementTarget.getBeforeMealMin();
                    max = mBGMeasurementTarget.getBeforeMealMax();
                    break;
                case "7":
                    min = mBGMeasurementTarget.getRandomMin();
                    max = mBGMeasurementTarget.getRandomMax();
                    break;
                case "6":
                    min = mBGMeasurementTarget.getBeforeSleepMin();
                    max = mBGMeasurementTarget.getBeforeSleepMax();
                    break;
            }
            // Both bounds are inclusive: with a range of 4.4 to 7.0, a value of 7.0 reaches the
            // target and 7.1 does not.
            if (value < min || value > max) {
                mTextViewTargetTip.setText(R.string.unreach_target);
                mTextViewTargetTip.setBackgroundResource(R.drawable.ic_unreach_target);
            } else {
                mTextViewTargetTip.setText(R.string.reach_target);
                mTextViewTargetTip.setBackgroundResource(R.drawable.ic_reach_target);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each handled id opens another screen. The reminder list opens with type 1, the same type
     * queried in onStart.
     */
    @OnClick({R.id.imageview_add, R.id.textview_record, R.id.textview_target, R.id.textview_remind, R.id.textview_map})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_add:
                BgAdd.start(getContext());
                break;
            case R.id.textview_record:
                BgHistory.start(getContext());
                break;
            case R.id.textview_target:
                BgTarget.start(getContext());
                break;
            case R.id.textview_remind:
                ReminderList.start(getContext(), 1);
                break;
        }
    }

    private void showBattery(int battery) {
        // A level of 0 is treated as no reading and leaves the battery views untouched.
        if (battery == 0) {
            return;
        }
        // Above 25 percent the text is green, and at 25 or below it is red; e.g. 26 shows green
        // and 25 shows red.
        if (battery > 25) {
            mTextViewBattery.setTextColor(getResources().getColor(R.color.green));
        } else {
            mTextViewBattery.setTextColor(getResources().getColor(R.color.theme_red));
        }
        mTextViewBattery.setText(battery + "%");
        Drawable drawable = getContext().getResources().getDrawable(CommonUtil.getBpBatteryIconResource(battery));
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTextViewBattery.setCompoundDrawables(null, null, drawable, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message msg) {
        switch (msg.what) {
            case 4100: {
                // A battery update carries the device name in obj and the level in arg1. It is
                // applied only when GlucoseManager accepts that name.
                if (GlucoseManager.isSpecfiedDevice((String)msg.obj)) {
                    showBattery(msg.arg1);
                }
                break;
            }
            case 0: {
                if (msg.arg1 == 101) {
                    onBluetoothDisconnected();
                }
                break;
            }
            case 2: {
                if (msg.arg1 == 101) {
                    onBluetoothConnected((String)msg.obj);
                }
                break;
            }
            case 11:
                // Clearing the stored battery stops a later connect from showing an old level,
                // since showBattery skips 0.
                PreferenceSource.setBgBattery(0);
                onBluetoothDisconnected();
                break;
            case 8:
            case 208: {
                // Both flags are reset so the target tip waits for a fresh reading and target
                // before it is worked out again.
                mRecentSuccess = false;
                mTargetSuccess = false;
                mMainViewModel.getLastTwoBgMeasurement();
                mMainViewModel.getMeasureReminderListByType(1);
                mMainViewModel.getBgTarget();
                break;
            }
        }
    }

    private void onBluetoothDisconnected() {
        mTextViewDeviceName.setText(PreferenceSource.getBgDevice());
        mTextViewSate.setText(R.string.disconnected);
        mImageViewDevice.setImageResource(R.drawable.ic_bg_device_disconnected);

        mTextViewBattery.setText("");
        mTextViewBattery.setCompoundDrawables(null, null, null, null);
    }

    private void onBluetoothConnected(String deviceName) {
        // The name shown is read from PreferenceSource, not taken from the deviceName argument.
        mTextViewDeviceName.setText(PreferenceSource.getBgDevice());
        mTextViewSate.setText(R.string.connected);
        mImageViewDevice.setImageResource(R.drawable.ic_bg_device_connected);
        // Shows the stored battery level; a stored 0 leaves the battery views empty.
        showBattery(PreferenceSource.getBgBattery());
    }

    /**
     * Maps the level codes "0" to "3" to the background drawables, from low to extreme high.
     */
    private int getBackgroundResource(String level) {
        int resource = 1;
        switch (level) {
            case "0":
                resource = R.drawable.ic_bg_background_low;
                break;
            case "1":
                resource = R.drawable.ic_bg_background_normal;
                break;
            case "2":
                resource = R.drawable.ic_bg_background_high;
                break;
            case "3":
                resource = R.drawable.ic_bg_background_extreme_high;
                break;
        }
        return resource;
    }

    private int getBgLevelBackgroundResource(String level) {
        int resource = 1;
        switch (level) {
            case "0":
                resource = R.drawable.remark_0;
                break;
            case "1":
                resource = R.drawable.remark_1;
                break;
            case "2":
                resource = R.drawable.remark_2;
                break;
            case "3":
                resource = R.drawable.remark_3;
                break;
        }
        return resource;
    }

    private void showChangeValue(TextView textView, String text) {
        // Styles characters 0 to 1, the leading arrow, in grey at 8sp converted to pixels, and
        // leaves the number in the view's own style.
        textView.setText(TextUtil.setText(text, DensityUtil.sp2px(getContext(), 8),
                false, getResources().getColor(R.color.grey_text), 0, 1, true));
    }

    private void showReminderTip(int time) {
        // The time is packed as hour times 100 plus minute, e.g. 730 splits into 7 and 30.
        mTextViewRemindTip.setText(getString(R.string.remind_format, DateUtil.formatTime(time / 100, time % 100)));
        mTextViewRemindTip.setVisibility(View.VISIBLE);
    }

    private String formatMDHME(Date date) {
        // Formats month, day, 24-hour time and short weekday under Locale.CHINA, then widens the
        // weekday prefix 周 to 星期.
        String format = "M月d日 HH:mm EEE";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(date).replace("周日", "星期日")
                .replace("周", "星期");
    }
}
