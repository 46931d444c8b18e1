/*
 * Shows the current family member's newest glucose record and newest urine record as gauges,
 * values, level badges, dates and change arrows, along with reminder tips, a target tip and the
 * device connection state. initView does all of the drawing. It reads the records fetched with
 * argument 1 (glucose views) and 2 (urine views), fills the views, rewires the click listeners and
 * re-attaches the LiveData observers on MainViewModel. It runs on every onResume, which also
 * starts SyncService for GuMeasurement. It runs again when an EventBus Message with what 208 or an
 * Event with what 8 or 9 arrives. The fragment stays registered on the default EventBus from
 * onCreateView until onDestroy, so these handlers can fire between resumes.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.GuBGMeasurementTarget;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.databinding.FragmentGuHomeBinding;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.TextUtil;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.impl.main.reminder.ReminderList;
import com.norvefen.uhealth.vm.MainViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

public class GuHome extends BKFragment {
    private static final String TAG = "GuHome";

    /**
     * View binding inflated in onCreateView; every view access in this class goes through it, so
     * initView and the event handlers must not run before onCreateView.
     */
    private FragmentGuHomeBinding mBinding;
    /**
     * Database handle taken from GlobalContext in onCreateView and read by initView and
     * showGuBGTargetTip.
     */
    private DatabaseService db;
    private MainViewModel mMainViewModel;
    /**
     * Last target accepted by the target observer, or null when the delivered target had an empty
     * family UID.
     */
    private GuBGMeasurementTarget mGuBGMeasurementTarget;
    /**
     * True only while mGuBGMeasurementTarget holds a target with a non-empty family UID;
     * showGuBGTargetTip does nothing while it is false.
     */
    private boolean mTargetSuccess;
    /**
     * Measure time in milliseconds of the glucose record last drawn; the initial -1 makes the
     * first record differ, and together with the gauge value it lets initView skip redrawing an
     * unchanged record.
     */
    private long mLastShowGuDataTime = -1;
    /**
     * Same role as mLastShowGuDataTime for the urine record, checked against roundview2 instead of
     * roundview.
     */
    private long mLastShowUrineDataTime = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentGuHomeBinding.inflate(inflater, container, false);
        db = GlobalContext.getDatabase();
        // Guarded because onCreateView runs again whenever the view is recreated while the
        // registration from an earlier call lives on until onDestroy, and EventBus throws when an
        // already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Draws from the local database first, so stored records show while SyncService runs for
        // GuMeasurement.
        initView();
        SyncService.start(getContext(), GuMeasurement.class);
    }

    /**
     * EventBus hands every posted Message both to this method and to onConnectStateChanged, so
     * each filters on its own field: this one on what, the other on arg1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message msg) {
        // 208: sync succeeded
        if (msg.what == 208) {
            Logger.i(TAG, "SYNC_SUCCESS");
            initView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        if (event.what == 8
                || event.what == 9) {
            initView();
        }
    }

    private void initView() {
        // The record fetched with argument 1 feeds the glucose (Glu) views; null puts the whole
        // glucose card into its no-data state.
        GuMeasurement measurement = db.getLastGuMeasurement(1);
        Logger.i(TAG, "initView: " + measurement);
        if (null == measurement) {
            mBinding.textviewGluLevel.setText(R.string.no_data);
            mBinding.textviewGluLevel.setTextColor(Color.parseColor("#999999"));
            mBinding.textviewGluLevel.setBackgroundResource(R.drawable.bg_f4f4f4_10_10_10_0);
            mBinding.textviewGluNoData.setVisibility(View.VISIBLE);
            mBinding.textviewGluValue.setVisibility(View.GONE);
            mBinding.lineGluUnder.setVisibility(View.GONE);
            mBinding.textviewGluNoData2.setVisibility(View.VISIBLE);
            mBinding.textviewDate.setText("--");
            // Zeroing the gauge also forces a full redraw for the next record, because the guard
            // below treats roundview.getValue() <= 0 as stale.
            initBgView(null);
        } else {
            // Redraws only when the measure time differs from the one last drawn or the gauge is
            // empty. For example, a resume that finds the same record at time T with the gauge at
            // 6.1 skips this whole block and leaves the views as they were.
            if(mLastShowGuDataTime != measurement.getMeasureTime().getTime() ||
                mBinding.roundview.getValue() <= 0){
                mLastShowGuDataTime = measurement.getMeasureTime().getTime();
                mBinding.textviewGluNoData.setVisibility(View.GONE);
                mBinding.textviewGluValue.setVisibility(View.VISIBLE);
                mBinding.textviewGluLevel.setText(CommonUtil.getBgLevelText(measurement.getLevel()));
                // The level string is parsed with 0 as the fallback, so a missing or malformed
                // level gets the level-0 colour and background.
                mBinding.textviewGluLevel.setTextColor(getResources().getColor(CommonUtil.getBgColorResource(TextUtil.parseInt(measurement.getLevel(), 0))));
                mBinding.textviewGluLevel.setBackgroundResource(getBgBackGroundResource(TextUtil.parseInt(measurement.getLevel(), 0)));
                mBinding.textviewGluValue.setText(measurement.getValue() + "");
                mBinding.textviewGluValue.setTextColor(getResources().getColor(CommonUtil.getBgColorResource(TextUtil.parseInt(measurement.getLevel(), 0))));
                mBinding.textviewDate.setText(formatMDHME(measurement.getMeasureTime()));
                // An unparsable measure point also falls back to 0 before being turned into its
                // text.
                String measurePoint = CommonUtil.getMeasurePointText(TextUtil.parseInt(measurement.getMeasurePoint(), 0));
                mBinding.textviewGluTime.setText(measurePoint);

                initBgView(measurement);

                // The trend compares the two newest records fetched with argument 1; with fewer
                // than two, the arrow is hidden and "-" is shown.
                List<GuMeasurement> lastTwoGuMeasurement = db.getLastTwoGuMeasurement(1);
                mBinding.lineGluUnder.setVisibility(View.VISIBLE);
                mBinding.textviewGluNoData2.setVisibility(View.GONE);
                if (lastTwoGuMeasurement.size() > 1) {
                    // The difference is element 1 minus element 0, passed as a string through
                    // FormatUtil.transformatToFloat. For example, 8.0 at index 1 and 6.0 at index
                    // 0 give 2.0, a down arrow and the text "2.0". A negative result gives an up
                    // arrow with its absolute value, and zero hides the arrow and shows "-".
                    float subtract = FormatUtil.transformatToFloat((lastTwoGuMeasurement.get(1).getValue() - lastTwoGuMeasurement.get(0).getValue()) + "");
                    mBinding.imageviewGluArrow.setVisibility(View.VISIBLE);
                    if (subtract > 0) {
                        mBinding.imageviewGluArrow.setBackgroundResource(R.drawable.icon_down_arrow);
                        mBinding.textviewGluNumber.setText(Math.abs(subtract) + "");
                    } else if (subtract < 0) {
                        mBinding.imageviewGluArrow.setBackgroundResource(R.drawable.icon_up_arrow);
                        mBinding.textviewGluNumber.setText(Math.abs(subtract) + "");
                    }else{
                        mBinding.imageviewGluArrow.setVisibility(View.GONE);
                        mBinding.textviewGluNumber.setText("-");
                    }
                } else {
                    mBinding.imageviewGluArrow.setVisibility(View.GONE);
                    mBinding.textviewGluNumber.setText("-");
                }
            }
        }

        // Same flow for the record fetched with argument 2, drawn into the urine views and
        // roundview2, with its value truncated to int for display and comparison.
        measurement = db.getLastGuMeasurement(2);
        if (null == measurement) {
            mBinding.textviewUrineLevel.setText(R.string.no_data);
            mBinding.textviewUrineLevel.setTextColor(Color.parseColor("#999999"));
            mBinding.textviewUrineLevel.setBackgroundResource(R.drawable.bg_f4f4f4_10_10_10_0);
            mBinding.textviewUrineNoData.setVisibility(View.VISIBLE);
            mBinding.textviewUrineValue.setVisibility(View.GONE);
            mBinding.lineUrineUnder.setVisibility(View.GONE);
            mBinding.textviewUrineNoData2.setVisibility(View.VISIBLE);
            mBinding.textviewDate2.setText("--");
            initGuView(null);
        } else {
            if(mLastShowUrineDataTime != measurement.getMeasureTime().getTime() ||
                    mBinding.roundview2.getValue() <= 0){
                mLastShowUrineDataTime = measurement.getMeasureTime().getTime();
                // The returned list is read by position: index 0 is the text colour, index 1 the
                // level text resource and index 2 the background resource.
                List<Integer> color = GuUtil.getGuUrineColor((int) measurement.getValue());
                mBinding.textviewUrineLevel.setText(color.get(1));
                mBinding.textviewUrineLevel.setTextColor(color.get(0));
                mBinding.textviewUrineLevel.setBackgroundResource(color.get(2));
                mBinding.textviewUrineNoData.setVisibility(View.GONE);
                mBinding.textviewUrineValue.setVisibility(View.VISIBLE);
                mBinding.textviewUrineValue.setText((int) measurement.getValue() + "");
                mBinding.textviewUrineValue.setTextColor(color.get(0));
                mBinding.textviewDate2.setText(formatMDHME(measurement.getMeasureTime()));
                initGuView(measurement);
                List<GuMeasurement> lastTwoGuMeasurement = db.getLastTwoGuMeasurement(2);
                // The trend line is shown only when two records exist. The difference is element 1
                // minus the latest record, both truncated, so 300 then 250 gives 50 with a down
                // arrow. When they are equal, "0" is still written to the number text, but its
                // line is hidden and the no-data text is shown.
                if (lastTwoGuMeasurement.size() > 1) {
                    mBinding.lineUrineUnder.setVisibility(View.VISIBLE);
                    mBinding.textviewUrineNoData2.setVisibility(View.GONE);
                    int subtract = (int) lastTwoGuMeasurement.get(1).getValue() - (int) measurement.getValue();
                    if (subtract > 0) {
                        mBinding.imageviewArrow.setBackgroundResource(R.drawable.icon_down_arrow);
                    } else if (subtract < 0) {
                        mBinding.imageviewArrow.setBackgroundResource(R.drawable.icon_up_arrow);
                    } else {
                        mBinding.lineUrineUnder.setVisibility(View.GONE);
                        mBinding.textviewUrineNoData2.setVisibility(View.VISIBLE);
                    }
                    mBinding.textviewUrineNumber.setText(Math.abs(subtract) + "");
                } else {
                    mBinding.lineUrineUnder.setVisibility(View.GONE);
                    mBinding.textviewUrineNoData2.setVisibility(View.VISIBLE);
                }
            }
        }
        //添加血糖尿糖数据
        mBinding.imageviewAdd.setOnClickListener(v -> {
            GuBgAdd.start(getContext());
        });
        //查看血糖历史数据
        mBinding.textviewGluRecord.setOnClickListener(v -> {
            GuBgHistoryActivity.start(getContext());
        });
        //查看血糖目标值
        mBinding.textviewGluTarget.setOnClickListener(v -> {
            GuBgTargetActivity.start(getContext());
        });
        //查看血糖提醒
        mBinding.textviewGluTip.setOnClickListener(v -> {
            // ReminderList is opened with 3 here and 4 for urine, the same codes passed to
            // getMeasureReminderListByType further down.
            ReminderList.start(getContext(), 3);
        });
        //查看尿糖历史数据
        mBinding.textviewUrineRecord.setOnClickListener(v -> {
            GuHistory.start(getActivity());
        });
        //查看尿糖提醒
        mBinding.textviewUrineTip.setOnClickListener(v -> {
            ReminderList.start(getContext(), 4);
        });

        try {
            // Any exception while loading the gif is logged, and gifConnect then gets neither the
            // new drawable nor the click listener.
            GifDrawable gifFromResource = new GifDrawable(getResources(), R.drawable.gu_connect);
            //循环播放
            gifFromResource.setLoopCount(65535);
            // reset restarts the animation from its first frame before it is attached to the view.
            gifFromResource.reset();
            mBinding.gifConnect.setImageDrawable(gifFromResource);
            mBinding.gifConnect.setOnClickListener(view -> {
                YLogUtil.i(TAG, "click gifConnect");
                GuMeasureActivity.start(getActivity());
            });
        } catch (Exception e) {
            YLogUtil.e(TAG, e);
        }

        //查看血糖和尿糖测量提醒
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mMainViewModel.getMeasureReminderListByType(3);
        mMainViewModel.getMeasureReminderListByType(4);
        // Removing this owner's observers before observing keeps repeated initView calls from
        // stacking duplicate observers, each of which would otherwise run on every change.
        mMainViewModel.getGuGluMeasureReminder().removeObservers(getViewLifecycleOwner());
        mMainViewModel.getGuGluMeasureReminder().observe(getViewLifecycleOwner(), measureReminders -> {
            // Only the first reminder in the list counts, and its tip shows only when that
            // reminder carries a local reminder; otherwise the tip is hidden.
            if (measureReminders.size() > 0) {
                if (measureReminders.get(0).getLocalReminder() != null) {
                    showGluReminderTip(measureReminders.get(0).getTime());
                } else {
                    mBinding.textviewGluTipTip.setVisibility(View.GONE);
                }
            } else {
                mBinding.textviewGluTipTip.setVisibility(View.GONE);
            }
        });

        mMainViewModel.getGuUrineMeasureReminder().removeObservers(getViewLifecycleOwner());
        mMainViewModel.getGuUrineMeasureReminder().observe(getViewLifecycleOwner(), measureReminders -> {
            if (measureReminders.size() > 0) {
                if (measureReminders.get(0).getLocalReminder() != null) {
                    showUrineReminderTip(measureReminders.get(0).getTime());
                } else {
                    mBinding.textviewUrineTipTip.setVisibility(View.GONE);
                }
            } else {
                mBinding.textviewUrineTipTip.setVisibility(View.GONE);
            }
        });

        // Requests the target. The observer keeps the target only when its family UID is
        // non-empty; otherwise it clears the target and hides the tip.
        mMainViewModel.getGuBgTarget();
        mMainViewModel.getGuBGMeasurementTarget().removeObservers(getViewLifecycleOwner());
        mMainViewModel.getGuBGMeasurementTarget().observe(getViewLifecycleOwner(), guBGMeasurementTarget -> {
            if (!TextUtils.isEmpty(guBGMeasurementTarget.getFamilyUID())) {
                mGuBGMeasurementTarget = guBGMeasurementTarget;
                mTargetSuccess = true;
            } else {
                mGuBGMeasurementTarget = null;
                mTargetSuccess = false;
            }

            if (mGuBGMeasurementTarget == null) {
                mBinding.textviewGluTargetTip.setVisibility(View.GONE);
            } else {
                showGuBGTargetTip();
            }
        });

    }

    /**
     * Re-reads the newest glucose record and shows "reached" when its value lies inside [min, max]
     * inclusive for the range matching its measure point. For example, a range of 4.4 to 7.0 marks
     * 7.0 reached and 7.1 unreached. A point outside "0" to "7" leaves min and max at 0, so any
     * non-zero value reads as unreached.
     */
    private void showGuBGTargetTip() {
        if (mTargetSuccess) {
            GuMeasurement measurement = db.getLastGuMeasurement(1);
            if (mGuBGMeasurementTarget != null && measurement != null) {
                mBinding.textviewGluTargetTip.setVisibility(View.VISIBLE);
                float value = measurement.getValue();
                float min = 0, max = 0;
                String measurePoint = measurement.getMeasurePoint();
                switch (measurePoint) {
                    case "0":
                        min = mGuBGMeasurementTarget.getFastingMin();
                        max = mGuBGMeasurementTarget.getFastingMax();
                        break;
                    case "1":
                    case "3":
                    case "5":
                        min = mGuBGMeasurementTarget.getAfterMealMin();
                        max = mGuBGMeasurementTarget.getAfterMealMax();
                        break;
                    case "2":
                    case "4":
                        min = mGuBGMeasurementTarget.getBeforeMealMin();
                        max = mGuBGMeasurementTarget.getBeforeMealMax();
                        break;
                    case "6":
                        min = mGuBGMeasurementTarget.getBeforeSleepMin();
                        max = mGuBGMeasurementTarget.getBeforeSleepMax();
                        break;
                    case "7":
                        min = mGuBGMeasurementTarget.getRandomMin();
                        max = mGuBGMeasurementTarget.getRandomMax();
                        break;
                }

                if (value < min || value > max) {
                    mBinding.textviewGluTargetTip.setText(R.string.unreach_target);
                    mBinding.textviewGluTargetTip.setBackgroundResource(R.drawable.ic_unreach_target);
                } else {
                    mBinding.textviewGluTargetTip.setText(R.string.reach_target);
                    mBinding.textviewGluTargetTip.setBackgroundResource(R.drawable.ic_reach_target);
                }
            } else {
                mBinding.textviewGluTargetTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * time packs hours and minutes as hours * 100 + minutes, so 830 becomes formatTime(8, 30).
     */
    private void showGluReminderTip(int time) {
        mBinding.textviewGluTipTip.setText(getString(R.string.remind_format, DateUtil.formatTime(time / 100, time % 100)));
        mBinding.textviewGluTipTip.setVisibility(View.VISIBLE);
    }

    /**
     * Decodes the time the same way as showGluReminderTip, but for the urine tip.
     */
    private void showUrineReminderTip(int time) {
        mBinding.textviewUrineTipTip.setText(getString(R.string.remind_format, DateUtil.formatTime(time / 100, time % 100)));
        mBinding.textviewUrineTipTip.setVisibility(View.VISIBLE);
    }

    /**
     * Fills roundview2's segment colours, ratios and labels from resources and sets its maximum
     * and value; null zeroes the gauge. Sex "0" (isMan) selects urine_ratio_male and a maximum of
     * 500; any other value selects urine_ratio_female and 450. Without a current family member it
     * logs and returns, leaving the gauge as it was.
     */
    private void initGuView(GuMeasurement measurement) {
        if (null == measurement) {
            mBinding.roundview2.setValue(0.0f);
            return;
        }

        float value = measurement.getValue();
        FamilyMember familyMember = PreferenceSource.getCurrentFamilyMember();
        if (familyMember == null) {
            YLogUtil.e(TAG, "PreferenceSource.getCurrentFamilyMember() is null");
            return;
        }
        boolean isMan = "0".equals(PreferenceSource.getCurrentFamilyMember().getSex());

        YLogUtil.i(TAG, "initBgView : " + value + " , " + isMan);

        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Float> ratios = new ArrayList<>();
        int[] innerColor = getResources().getIntArray(R.array.urine_color);
        String[] decimalSystem;
        if (isMan) {
            decimalSystem = getResources().getStringArray(R.array.urine_ratio_male);
        } else {
            decimalSystem = getResources().getStringArray(R.array.urine_ratio_female);
        }
        String[] descriptionStrings = getResources().getStringArray(R.array.urine_level);
        float max = isMan ? 500 : 450;

        for (int i : innerColor) {
            colors.add(i);
        }

        for (String s : decimalSystem) {
            // Float.valueOf throws NumberFormatException for a ratio string it cannot parse.
            ratios.add(Float.valueOf(s));
        }

        ArrayList<String> descriptions = new ArrayList<>(Arrays.asList(descriptionStrings));
        mBinding.roundview2.setOuterDescription(descriptions);
        mBinding.roundview2.setOuterColor(colors);
        mBinding.roundview2.setOuterColorRatio(ratios);
        mBinding.roundview2.setMaxValue(max);
        mBinding.roundview2.setValue(value);
    }

    /**
     * Picks the colour, ratio and label arrays and the gauge maximum from the measure point.
     * Orders 0, 2, 4 and 6 use before-meal ratios with max 10; 1, 3 and 5 use after-meal ratios
     * with 14.1; 7 uses the random arrays with 22.2. An unparsable point becomes 0. An order
     * outside 0–7 keeps the before-meal arrays loaded above the switch but leaves max at 0.
     */
    private void initBgView(GuMeasurement measurement) {
        if (null == measurement) {
            mBinding.roundview.setValue(0.0f);
            return;
        }

        String type = measurement.getMeasurePoint();
        int order = TextUtil.parseInt(type, 0);
        float value = measurement.getValue();

        YLogUtil.i(TAG, "initBgView : " + order + " , " + value);

        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Float> ratios = new ArrayList<>();
        int[] innerColor = getResources().getIntArray(R.array.bg_color);
        String[] decimalSystem = getResources().getStringArray(R.array.bg_ratio_before_meal);
        String[] descriptionStrings = getResources().getStringArray(R.array.bg_level);
        float max = 0.0F;
        switch (order) {
            case 0:
            case 2:
            case 4:
            case 6: {
                innerColor = getResources().getIntArray(R.array.bg_color);
                decimalSystem = getResources().getStringArray(R.array.bg_ratio_before_meal);
                descriptionStrings = getResources().getStringArray(R.array.bg_level);
                max = 10.0F;
                break;
            }
            case 1:
            case 3:
            case 5: {
                innerColor = getResources().getIntArray(R.array.bg_color);
                decimalSystem = getResources().getStringArray(R.array.bg_ratio_after_meal);
                descriptionStrings = getResources().getStringArray(R.array.bg_level);
                max = 14.1F;
                break;
            }
            case 7: {
                innerColor = getResources().getIntArray(R.array.bg_color_random);
                decimalSystem = getResources().getStringArray(R.array.bg_ratio_random);
                descriptionStrings = getResources().getStringArray(R.array.bg_level_random);
                max = 22.2F;
                break;
            }
        }

        for (int i : innerColor) {
            colors.add(i);
        }

        for (String s : decimalSystem) {
            // Unparsable ratio entries become 0 instead of throwing.
            ratios.add(TextUtil.parseFloat(s, 0.0F));
        }

        ArrayList<String> descriptions = new ArrayList<>(Arrays.asList(descriptionStrings));
        mBinding.roundview.setOuterDescription(descriptions);
        mBinding.roundview.setOuterColor(colors);
        mBinding.roundview.setOuterColorRatio(ratios);
        mBinding.roundview.setMaxValue(max);
        mBinding.roundview.setValue(value);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreateView; the registration outlives each view
        // and ends only here.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStateChanged(Message msg) {
        // arg1 107: glucose/urine device; what 0: disconnected, 2: connected
        if (107 == msg.arg1) {
            // Any what value other than 0 or 2 is logged but leaves the device views unchanged.
            YLogUtil.i(TAG, "onConnectStateChanged " + msg.arg1 + " what :" + msg.what);
            switch (msg.what) {
                case 0:
                    mBinding.imageviewDevice.setImageResource(R.drawable.ic_gu_device_no);
                    mBinding.textviewDeviceState.setText(R.string.disconnected);
                    mBinding.gifConnect.setVisibility(View.GONE);
                    break;
                case 2:
                    mBinding.imageviewDevice.setImageResource(R.drawable.ic_gu_device);
                    mBinding.textviewDeviceState.setText(R.string.connected);
                    mBinding.gifConnect.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private String formatMDHME(Date date) {
        // Formats with Locale.CHINA as month, day, 24-hour time and short weekday, then widens the
        // weekday, so "周一" becomes "星期一".
        String format = new SimpleDateFormat("M月d日 HH:mm EEE", Locale.CHINA).format(date);
        return format.replace("周日", "星期日").replace("周", "星期");
    }

    /**
     * Level 0 and any unknown level share the default background; levels 1 to 3 each get their
     * own.
     */
    private int getBgBackGroundResource(int level) {
        switch (level) {
            case 0:
            default:
                return R.drawable.bg_5a9afa_10_10_10_0;
            case 1:
                return R.drawable.bg_44bd8d_10_10_10_0;
            case 2:
                return R.drawable.bg_faaf5a_10_10_10_0;
            case 3:
                return R.drawable.bg_fa5a5a_10_10_10_0;
        }
    }

}
