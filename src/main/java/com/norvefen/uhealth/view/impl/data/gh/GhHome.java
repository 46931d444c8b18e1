/*
 * Shows a fragment with two measurement panels, one for records fetched with type 17 (the Glu
 * views) and one for type 18 (the Urine views). Each panel has a latest value, a level label, a
 * dial gauge, a trend arrow and a reminder tip, and the Glu panel also has a target check.
 * initView is the single refresh path: it reads the latest records from DatabaseService, fills
 * both panels, rewires click listeners and re-subscribes to MainViewModel LiveData. It runs on
 * every resume, on a sync-success Message and on EventBus Event codes 8 and 9. The two last-shown
 * timestamps are shared state that let repeated refreshes skip redrawing an unchanged reading,
 * while a separate EventBus handler toggles the device image and the measure GIF.
 */
package com.norvefen.uhealth.view.impl.data.gh;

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
import com.norvefen.uhealth.databinding.FragmentGhHomeBinding;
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

/**
 * EventBus registration lasts for the whole fragment instance (registered when the view is
 * created, unregistered in onDestroy), while the binding, click listeners and observers follow the
 * current view.
 */
public class GhHome extends BKFragment {
    
    private final static String TAG = "GhHome";
    
    private FragmentGhHomeBinding mBinding;
    private MainViewModel mMainViewModel;
    private DatabaseService db;
    /**
     * Set true only together with a non-null mGuBGMeasurementTarget by the target observer;
     * showGuBGTargetTip does nothing while it is false.
     */
    private boolean mTargetSuccess;
    /** 上次展示血糖 */
    private long mLastShowGuDataTime = -1;
    /** 上次展示尿潜血 */
    private long mLastShowUrineDataTime = -1;
    /**
     * Latest target delivered by MainViewModel whose family UID is non-empty, otherwise null.
     */
    private GuBGMeasurementTarget mGuBGMeasurementTarget;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentGhHomeBinding.inflate(inflater, container, false);
        db = GlobalContext.getDatabase();
        
        // The guard avoids a second register call, which EventBus rejects with an exception, when
        // the view is recreated while the same fragment instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mBinding.getRoot();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Local data is drawn at once, then a sync of GuMeasurement records is started; its
        // success Message triggers another initView.
        initView();
        SyncService.start(getContext(), GuMeasurement.class);
    }
    
    /**
     * Receives every Message posted on EventBus, including connection-state ones that
     * onConnectStateChanged also handles; only what == 208 causes a refresh here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message message) {
        // 208: sync success
        if (message.what == 208) {
            Logger.i(TAG, "SYNC_SUCCESS");
            initView();
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        // Codes 8 and 9 both just refresh; other codes pass through the switch with no effect.
        switch (event.what) {
            case 8:
            case 9:
                initView();
                break;
        }
    }
    
    /**
     * Because this runs on every resume and refresh event, LiveData observers are removed before
     * being re-added so that one callback stays attached per LiveData. Each call also builds a new
     * GifDrawable.
     */
    private void initView() {
        // Null means no stored record of this type. The no-data branch also zeroes the gauge
        // through initBgView(null), which forces a full redraw once data appears.
        GuMeasurement lastGh = db.getLastGuMeasurement(17);
        Logger.i(TAG, "initView: " + lastGh);
        if (lastGh == null) {
            mBinding.textviewGluLevel.setVisibility(View.VISIBLE);
            mBinding.textviewGluLevel.setText(R.string.no_data);
            mBinding.textviewGluLevel.setTextColor(Color.parseColor("#999999"));
            mBinding.textviewGluLevel.setBackgroundResource(R.drawable.bg_f4f4f4_10_10_10_0);
            mBinding.textviewGluNoData.setVisibility(View.VISIBLE);
            mBinding.textviewGluValue.setVisibility(View.GONE);
            mBinding.lineGluUnder.setVisibility(View.GONE);
            mBinding.textviewGluNoData2.setVisibility(View.VISIBLE);
            mBinding.textviewDate.setText("--");
            initBgView(null);
        } else {
            // Redrawing is skipped when a reading with the same measure time is already shown and
            // the gauge holds a positive value. The gauge is zero after the no-data, LO and HI
            // states, so those states are redrawn on every call; for example, a 0.5 reading with
            // the same time as the last shown one goes through the LO branch again.
            if (mLastShowGuDataTime != lastGh.getMeasureTime().getTime() || mBinding.roundview.getValue() <= 0) {
                mLastShowGuDataTime = lastGh.getMeasureTime().getTime();
                mBinding.textviewGluNoData.setVisibility(View.GONE);
                mBinding.textviewGluValue.setVisibility(View.VISIBLE);
                mBinding.textviewGluNoData2.setVisibility(View.GONE);
                // Readings below 0.6 or above 33.3 show LO or HI with the gauge zeroed and the
                // level, time and trend views hidden. Values from 0.6 to 33.3 inclusive get the
                // full display.
                mBinding.textviewDate.setText(formatMDHME(lastGh.getMeasureTime()));
                
                // LO HI
                if (lastGh.getValue() < 0.6f) {
                    initBgView(null);
                    mBinding.textviewGluLevel.setVisibility(View.GONE);
                    mBinding.textviewGluValue.setText("LO");
                    mBinding.textviewGluValue.setTextColor(Color.parseColor("#5A9AFA"));
                    mBinding.textviewGluTime.setVisibility(View.GONE);
                    mBinding.imageviewGluArrow.setVisibility(View.GONE);
                    mBinding.textviewGluNumber.setVisibility(View.GONE);
                    mBinding.lineGluUnder.setVisibility(View.GONE);
                } else if (lastGh.getValue() > 33.3f) {
                    initBgView(null);
                    mBinding.textviewGluLevel.setVisibility(View.GONE);
                    mBinding.textviewGluValue.setText("HI");
                    mBinding.textviewGluValue.setTextColor(getResources().getColor(R.color.bg_exterme_high));
                    mBinding.textviewGluTime.setVisibility(View.GONE);
                    mBinding.imageviewGluArrow.setVisibility(View.GONE);
                    mBinding.textviewGluNumber.setVisibility(View.GONE);
                    mBinding.lineGluUnder.setVisibility(View.GONE);
                } else {
                    mBinding.textviewGluLevel.setVisibility(View.VISIBLE);
                    // The level string is parsed to int with 0 as the fallback for colour and
                    // background, while the level text is looked up from the raw string.
                    mBinding.textviewGluLevel.setText(CommonUtil.getBgLevelText(lastGh.getLevel()));
                    mBinding.textviewGluLevel.setTextColor(getResources().getColor(CommonUtil.getBgColorResource(
                            TextUtil.parseInt(lastGh.getLevel(), 0))));
                    mBinding.textviewGluLevel.setBackgroundResource(getBgBackGroundResource(
                            TextUtil.parseInt(lastGh.getLevel(), 0)));
                    mBinding.textviewGluValue.setVisibility(View.VISIBLE);
                    // Float concatenation prints Java's default float form, so 6.5 shows as "6.5"
                    // and 7 as "7.0".
                    mBinding.textviewGluValue.setText(lastGh.getValue() + "");
                    mBinding.textviewGluValue.setTextColor(getResources().getColor(CommonUtil.getBgColorResource(
                            TextUtil.parseInt(lastGh.getLevel(), 0))));
                    mBinding.textviewDate.setText(formatMDHME(lastGh.getMeasureTime()));
                    // The measure point must be decimal integer text here, otherwise
                    // Integer.valueOf throws NumberFormatException.
                    String measurePointText = CommonUtil.getMeasurePointText(Integer.valueOf(lastGh.getMeasurePoint()));
                    mBinding.textviewGluTime.setVisibility(View.VISIBLE);
                    mBinding.textviewGluTime.setText(measurePointText);
                    initBgView(lastGh);
                    
                    // The trend compares the two entries returned by
                    // getLastTwoNormalGuMeasurement; with fewer than two entries it shows "-" and
                    // no arrow.
                    List<GuMeasurement> guMeasurements = db.getLastTwoNormalGuMeasurement(17);
                    mBinding.lineGluUnder.setVisibility(View.VISIBLE);
                    if (guMeasurements.size() > 1) {
                        // A positive difference (entry 1 above entry 0) shows the down arrow and a
                        // negative one the up arrow, each with the absolute difference; for
                        // example, entry 0 = 6.5 and entry 1 = 7.2 give about 0.7 and a down
                        // arrow. A difference of exactly zero hides the arrow and shows "-".
                        float increase = FormatUtil.transformatToFloat(guMeasurements.get(1).getValue() - guMeasurements.get(0).getValue() + "");
                        
                        mBinding.imageviewGluArrow.setVisibility(View.VISIBLE);
                        mBinding.textviewGluNumber.setVisibility(View.VISIBLE);
                        if (increase > 0) {
                            mBinding.imageviewGluArrow.setBackgroundResource(R.drawable.icon_down_arrow);
                            mBinding.textviewGluNumber.setText(Math.abs(increase) + "");
                        } else if (increase < 0) {
                            mBinding.imageviewGluArrow.setBackgroundResource(R.drawable.icon_up_arrow);
                            mBinding.textviewGluNumber.setText(Math.abs(increase) + "");
                        } else {
                            mBinding.imageviewGluArrow.setVisibility(View.GONE);
                            mBinding.textviewGluNumber.setText("-");
                        }
                    } else {
                        mBinding.imageviewGluArrow.setVisibility(View.GONE);
                        mBinding.textviewGluNumber.setText("-");
                    }
                }
                
            }
        }
        
        // 尿潜血
        GuMeasurement lastUrineMeasurement = db.getLastGuMeasurement(18);
        // Uses the same no-data handling as the Glu panel, with initGuView(null) zeroing the
        // second gauge.
        if (lastUrineMeasurement == null) {
            mBinding.textviewUrineLevel.setVisibility(View.VISIBLE);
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
            // Uses the same skip rule as the Glu panel, keyed on mLastShowUrineDataTime and
            // roundview2.
            if (mLastShowUrineDataTime != lastUrineMeasurement.getMeasureTime().getTime()
                    || mBinding.roundview2.getValue() <= 0) {
                mLastShowUrineDataTime = lastUrineMeasurement.getMeasureTime().getTime();
                mBinding.textviewUrineValue.setVisibility(View.VISIBLE);
                // Readings below 4.5 show LO, readings above 24.9 show HI, and values from 4.5 to
                // 24.9 inclusive go to showGu; 24.9 is also the gauge maximum set in initGuView.
                mBinding.textviewDate2.setText(formatMDHME(lastUrineMeasurement.getMeasureTime()));
                
                // LO HI
                if (lastUrineMeasurement.getValue() < 4.5f) {
                    initGuView(null);
                    mBinding.textviewUrineLevel.setVisibility(View.GONE);
                    mBinding.textviewUrineValue.setText("LO");
                    mBinding.textviewUrineValue.setTextColor(Color.parseColor("#5A9AFA"));
                    mBinding.lineUrineUnder.setVisibility(View.INVISIBLE);
                    mBinding.textviewUrineNoData.setVisibility(View.GONE);
                    mBinding.textviewUrineNoData2.setVisibility(View.GONE);
                    mBinding.lineUrineUnder.setVisibility(View.GONE);
                } else if (lastUrineMeasurement.getValue() > 24.9f) {
                    initGuView(null);
                    mBinding.textviewUrineLevel.setVisibility(View.GONE);
                    mBinding.textviewUrineValue.setText("HI");
                    mBinding.textviewUrineValue.setTextColor(Color.parseColor("#FAAF5A"));
                    mBinding.lineUrineUnder.setVisibility(View.INVISIBLE);
                    mBinding.textviewUrineNoData.setVisibility(View.GONE);
                    mBinding.textviewUrineNoData2.setVisibility(View.GONE);
                    mBinding.lineUrineUnder.setVisibility(View.GONE);
                } else {
                    showGu(lastUrineMeasurement);
                }
            }
        }
        // setOnClickListener replaces the previous listener, so reassigning on each refresh builds
        // up no duplicates. The Glu tip opens ReminderList with type 3 and the Urine tip with type
        // 4, the same types requested from MainViewModel below.
        mBinding.imageviewAdd.setOnClickListener(v -> GhBgAdd.start(getContext()));
        mBinding.textviewGluRecord.setOnClickListener(v -> GhBgHistoryActivity.start(getContext()));
        mBinding.textviewGluTarget.setOnClickListener(v -> GhBgTargetActivity.start(getContext()));
        mBinding.textviewGluTip.setOnClickListener(v -> ReminderList.start(getContext(), 3));
        mBinding.textviewUrineRecord.setOnClickListener(v -> GhHistory.start(getActivity()));
        mBinding.textviewUrineTip.setOnClickListener(v -> ReminderList.start(getContext(), 4));
        
        // If the GIF resource fails to decode, the error is only logged; gifConnect keeps its old
        // drawable and listener, and the rest of initView still runs.
        try {
            GifDrawable gif = new GifDrawable(getResources(), R.drawable.gu_connect);
            gif.setLoopCount(65535);
            gif.reset();
            mBinding.gifConnect.setImageDrawable(gif);
            mBinding.gifConnect.setOnClickListener(v -> {
                YLogUtil.i(TAG, "click gifConnect");
                GhMeasureActivity.start(getActivity());
            });
        } catch (Exception e) {
            YLogUtil.e(TAG, e);
        }
        // A ViewModelProvider scoped to this fragment returns the same MainViewModel instance on
        // every call, so repeated refreshes reuse its LiveData.
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mMainViewModel.getMeasureReminderListByType(3);
        mMainViewModel.getMeasureReminderListByType(4);
        // Removing first keeps a single observer attached even though initView runs many times per
        // view.
        mMainViewModel.getGuGluMeasureReminder().removeObservers(getViewLifecycleOwner());
        // Only the first reminder is used. Its time is shown when it has a local reminder, and the
        // tip is hidden when it has none or the list is empty.
        mMainViewModel.getGuGluMeasureReminder().observe(getViewLifecycleOwner(), measureReminders -> {
            if (measureReminders.size() > 0) {
                if (measureReminders.get(0).getLocalReminder() != null) {
                    // 下次提醒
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
                    // 下次提醒
                    showUrineReminderTip(measureReminders.get(0).getTime());
                } else {
                    mBinding.textviewUrineTipTip.setVisibility(View.GONE);
                }
            } else {
                mBinding.textviewUrineTipTip.setVisibility(View.GONE);
            }
        });
        mMainViewModel.getGuBgTarget();
        mMainViewModel.getGuBGMeasurementTarget().removeObservers(this.getViewLifecycleOwner());
        // A target with a null or empty family UID counts as absent and hides the target tip.
        // Otherwise the field and mTargetSuccess are set before showGuBGTargetTip reads them.
        mMainViewModel.getGuBGMeasurementTarget().observe(this.getViewLifecycleOwner(), target -> {
            if (!TextUtils.isEmpty(target.getFamilyUID())) {
                mGuBGMeasurementTarget = target;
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
    
    // 计算尿潜血等级和颜色
    private void showGu(GuMeasurement gu) {
        // The value is truncated toward zero before lookup, so 12.7 becomes 12. The returned list
        // is read as the colour int at index 0, the string resource id at index 1 and the
        // background drawable id at index 2.
        List<Integer> result = GhUtil.getHemoglobinColor((int) gu.getValue());
        mBinding.textviewUrineLevel.setVisibility(View.VISIBLE);
        mBinding.textviewUrineLevel.setText(result.get(1));
        mBinding.textviewUrineLevel.setTextColor(result.get(0));
        mBinding.textviewUrineLevel.setBackgroundResource(result.get(2));
        mBinding.textviewUrineNoData.setVisibility(View.GONE);
        mBinding.textviewUrineValue.setVisibility(View.VISIBLE);
        // String.format without a locale uses the device default, so the decimal separator may be
        // a comma; one decimal is kept, so 12.66 shows as 12.7.
        mBinding.textviewUrineValue.setText(String.format("%.1f", gu.getValue()));
        mBinding.textviewUrineValue.setTextColor(result.get(0));
        initGuView(gu);
        
        // For this panel the trend compares entry 1 of the last two normal records with the shown
        // value, rather than with entry 0.
        List<GuMeasurement> guMeasurements = db.getLastTwoNormalGuMeasurement(18);
        if (guMeasurements.size() > 1) {
            mBinding.lineUrineUnder.setVisibility(View.VISIBLE);
            mBinding.textviewUrineNoData2.setVisibility(View.GONE);
            // Differences of 0.01 or less count as no change and replace the trend line with the
            // no-data view. For example, entry 1 = 10.0 and a current value of 12.5 give -2.5, the
            // up arrow and "2.5".
            float number = guMeasurements.get(1).getValue() - gu.getValue();
            if (number > 0 && Math.abs(number) > 0.01) {
                mBinding.imageviewArrow.setBackgroundResource(R.drawable.icon_down_arrow);
            } else if (number < 0 && Math.abs(number) > 0.01) {
                mBinding.imageviewArrow.setBackgroundResource(R.drawable.icon_up_arrow);
            } else {
                mBinding.lineUrineUnder.setVisibility(View.GONE);
                mBinding.textviewUrineNoData2.setVisibility(View.VISIBLE);
            }
            // The number text is set even when the trend line is hidden.
            mBinding.textviewUrineNumber.setText(String.format(Locale.getDefault(), "%.1f", Math.abs(number)));
        } else {
            mBinding.lineUrineUnder.setVisibility(View.GONE);
            mBinding.textviewUrineNoData2.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Acts only when a target was loaded and a type-17 record exists, and rereads the latest
     * record instead of reusing the one drawn in initView.
     */
    private void showGuBGTargetTip() {
        if (mTargetSuccess) {
            GuMeasurement value = db.getLastGuMeasurement(17);
            if (mGuBGMeasurementTarget == null || value == null) {
                mBinding.textviewGluTargetTip.setVisibility(View.GONE);
            } else {
                mBinding.textviewGluTargetTip.setVisibility(View.VISIBLE);
                float targetMin = 0;
                float targetMax = 0;
                float m = value.getValue();
                
                // The min/max pair is chosen by measure point text: "0" uses the fasting getters,
                // "1", "3" and "5" the after-meal ones, "2" and "4" before-meal, "6" before-sleep,
                // and "7" random. Any other value leaves both bounds at 0, so any positive reading
                // counts as outside the target.
                switch (value.getMeasurePoint()) {
                    case "0":
                        targetMin = mGuBGMeasurementTarget.getFastingMin();
                        targetMax = mGuBGMeasurementTarget.getFastingMax();
                        break;
                    case "1":
                    case "3":
                    case "5":
                        targetMin = mGuBGMeasurementTarget.getAfterMealMin();
                        targetMax = mGuBGMeasurementTarget.getAfterMealMax();
                        break;
                    case "2":
                    case "4":
                        targetMin = mGuBGMeasurementTarget.getBeforeMealMin();
                        targetMax = mGuBGMeasurementTarget.getBeforeMealMax();
                        break;
                    case "6":
                        targetMin = mGuBGMeasurementTarget.getBeforeSleepMin();
                        targetMax = mGuBGMeasurementTarget.getBeforeSleepMax();
                        break;
                    case "7":
                        targetMin = mGuBGMeasurementTarget.getRandomMin();
                        targetMax = mGuBGMeasurementTarget.getRandomMax();
                        break;
                }
                
                // Bounds are inclusive, so a reading equal to min or max reaches the target. For
                // example, measure point "0" with a range of 4.4 to 7.0 and a reading of 8.1 shows
                // the unreached text.
                if (m < targetMin || m > targetMax) {
                    mBinding.textviewGluTargetTip.setText(R.string.unreach_target);
                    mBinding.textviewGluTargetTip.setBackgroundResource(R.drawable.ic_unreach_target);
                } else {
                    mBinding.textviewGluTargetTip.setText(R.string.reach_target);
                    mBinding.textviewGluTargetTip.setBackgroundResource(R.drawable.ic_reach_target);
                }
            }
        }
    }
    
    /**
     * 血糖下次提醒
     */
    private void showGluReminderTip(int time) {
        // time packs hour and minute as hour * 100 + minute, so 830 becomes formatTime(8, 30).
        String format = DateUtil.formatTime(time / 100, time % 100);
        mBinding.textviewGluTipTip.setText(getString(R.string.remind_format, format));
        mBinding.textviewGluTipTip.setVisibility(View.VISIBLE);
    }
    
    /**
     * 尿潜血下次提醒
     */
    private void showUrineReminderTip(int time) {
        // Unpacks the same hour * 100 + minute form, so 2145 yields 21 and 45.
        String format = DateUtil.formatTime(time / 100, time % 100);
        mBinding.textviewUrineTipTip.setText(getString(R.string.remind_format, format));
        mBinding.textviewUrineTipTip.setVisibility(View.VISIBLE);
    }
    
    /**
     * 尿潜血仪表盘
     */
    private void initGuView(GuMeasurement measurement) {
        // A null measurement only zeroes the dial, which also makes initView redraw the Urine
        // panel on its next run.
        if (measurement == null) {
            mBinding.roundview2.setValue(0);
            return;
        }
        float value = measurement.getValue();
        FamilyMember mFamilyMember = PreferenceSource.getCurrentFamilyMember();
        // With no current family member this logs and returns before touching the dial, so
        // roundview2 keeps its previous value.
        if (mFamilyMember == null) {
            YLogUtil.e(TAG, "PreferenceSource.getCurrentFamilyMember() is null");
            return;
        }
        // Sex "0" selects urine_ratio_male and any other value the female ratios; colours and
        // level labels are shared by both.
        boolean isMan = "0".equals(PreferenceSource.getCurrentFamilyMember().getSex());
        YLogUtil.i(TAG, "initBgView : " + value + " , " + isMan);
        ArrayList<Integer> mOuterData = new ArrayList<>();
        ArrayList<Float> mOuterPercent = new ArrayList<>();
        int[] colorInt = getResources().getIntArray(R.array.urine_color);
        String[] ratioStr;
        if (isMan) {
            ratioStr = getResources().getStringArray(R.array.urine_ratio_male);
        } else {
            ratioStr = getResources().getStringArray(R.array.urine_ratio_female);
        }
        String[] levelStr = getResources().getStringArray(R.array.urine_level);
        
        for (int anInt : colorInt) {
            mOuterData.add(anInt);
        }
        // Float.valueOf throws NumberFormatException on a non-numeric ratio entry, whereas
        // initBgView parses with a 0 fallback argument.
        for (String s : ratioStr) {
            mOuterPercent.add(Float.valueOf(s));
        }
        ArrayList<String> mOuter = new ArrayList<>(Arrays.asList(levelStr));
        mBinding.roundview2.setOuterDescription(mOuter);
        mBinding.roundview2.setOuterColor(mOuterData);
        mBinding.roundview2.setOuterColorRatio(mOuterPercent);
        // This fixed maximum equals the HI threshold in initView, so every value that reaches here
        // (4.5 to 24.9) fits the dial.
        mBinding.roundview2.setMaxValue(24.9f);
        mBinding.roundview2.setValue(value);
    }
    
    /**
     * 血糖仪表盘
     */
    private void initBgView(GuMeasurement measurement) {
        // A null measurement zeroes the dial, and initView relies on that zero to force a redraw
        // next time.
        if (measurement == null) {
            mBinding.roundview.setValue(0);
            return;
        }
        String measurePoint = measurement.getMeasurePoint();
        int mode = TextUtil.parseInt(measurePoint, 0);
        float value = measurement.getValue();
        YLogUtil.i(TAG, "initBgView : " + mode + " , " + value);
        ArrayList<Integer> mOuterData = new ArrayList<>();
        ArrayList<Float> mOuterPercent = new ArrayList<>();
        int[] colorInt = getResources().getIntArray(R.array.bg_color);
        // The before-meal arrays are the defaults, but max starts at 0, so a mode outside 0 to 7
        // keeps those arrays with a zero maximum.
        String[] ratioStr = getResources().getStringArray(R.array.bg_ratio_before_meal);
        String[] levelStr = getResources().getStringArray(R.array.bg_level);
        float max = 0;
        // The groups match the measure points in showGuBGTargetTip, except that 0 and 6 share the
        // before-meal ratios and the 10.0 maximum with 2 and 4.
        switch (mode) {
            case 7:
                colorInt = getResources().getIntArray(R.array.bg_color_random);
                ratioStr = getResources().getStringArray(R.array.bg_ratio_random);
                levelStr = getResources().getStringArray(R.array.bg_level_random);
                max = 22.2f;
                break;
            case 0:
            case 2:
            case 4:
            case 6:
                colorInt = getResources().getIntArray(R.array.bg_color);
                ratioStr = getResources().getStringArray(R.array.bg_ratio_before_meal);
                levelStr = getResources().getStringArray(R.array.bg_level);
                max = 10.0f;
                break;
            case 1:
            case 3:
            case 5:
                colorInt = getResources().getIntArray(R.array.bg_color);
                ratioStr = getResources().getStringArray(R.array.bg_ratio_after_meal);
                levelStr = getResources().getStringArray(R.array.bg_level);
                max = 14.1f;
                break;
        }
        
        // Colours, ratios and labels are handed to the dial as parallel lists, so each mode's
        // arrays line up by index.
        for (int anInt : colorInt) {
            mOuterData.add(anInt);
        }
        for (String s : ratioStr) {
            mOuterPercent.add(TextUtil.parseFloat(s, 0));
        }
        ArrayList<String> mOuter = new ArrayList<>(Arrays.asList(levelStr));
        mBinding.roundview.setOuterDescription(mOuter);
        mBinding.roundview.setOuterColor(mOuterData);
        mBinding.roundview.setOuterColorRatio(mOuterPercent);
        mBinding.roundview.setMaxValue(max);
        mBinding.roundview.setValue(value);
    }
    
    /**
     * Unregistering in onDestroy rather than onDestroyView keeps the subscriber registered across
     * view recreation, which pairs with the isRegistered guard in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStateChanged(Message msg) {
        // Only messages with arg1 equal to 110 are handled. what 0 sets the disconnected image and
        // text and hides gifConnect, what 2 sets the connected ones and shows it, and other codes
        // change nothing.
        int deviceType = msg.arg1;
        if (110 != deviceType) {
            return;
        }
        YLogUtil.i(TAG, "onConnectStateChanged " + deviceType + " what :" + msg.what);
        switch (msg.what) {
            // disconnected
            case 0:
                mBinding.imageviewDevice.setImageResource(R.drawable.ic_gh_device_no);
                mBinding.textviewDeviceState.setText(R.string.disconnected);
                mBinding.gifConnect.setVisibility(View.GONE);
                break;
            // connected
            case 2:
                mBinding.imageviewDevice.setImageResource(R.drawable.ic_gh_device);
                mBinding.textviewDeviceState.setText(R.string.connected);
                mBinding.gifConnect.setVisibility(View.VISIBLE);
                break;
        }
    }
    
    /**
     * Formats with Locale.CHINA as month, day, time and then the weekday. A short weekday such as
     * 周三 is rewritten to 星期三, while a weekday already in 星期 form contains no 周 and passes through
     * unchanged.
     */
    private String formatMDHME(Date date) {
        String format = new SimpleDateFormat("M月d日 HH:mm EEE", Locale.CHINA).format(date);
        format = format.replace("周日", "星期日");
        format = format.replace("周", "星期");
        return format;
    }
    
    /**
     * Parsed levels 1, 2 and 3 map to their own backgrounds; any other level, including 0, falls
     * back to the 5a9afa drawable.
     */
    private int getBgBackGroundResource(int level) {
        switch (level) {
            case 1:
                return R.drawable.bg_44bd8d_10_10_10_0;
            case 2:
                return R.drawable.bg_faaf5a_10_10_10_0;
            case 3:
                return R.drawable.bg_fa5a5a_10_10_10_0;
        }
        return R.drawable.bg_5a9afa_10_10_10_0;
    }
}
