/*
 * Shows the current family member's body-temperature readings as a chart for today, the last 7
 * days or the last 30 days. Each of the three tabs marks itself selected and calls selectDate.
 * selectDate computes the time range, loads readings from the local database, clamps them to
 * 30–45, groups them per hour or per day, and fills a row of slots that the chart view draws.
 * Tapping a chart point swaps the curve legend for a detail panel, and selectDate swaps it back.
 * The selDate field is shared by both paths, so the detail panel knows whether to show the time
 * and the measuring method.
 */
package com.norvefen.uhealth.view.impl.data.hts;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.databinding.FragmentHtsCurveBindingImpl;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.view.base.BKFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * 描述：体温曲线Fragment
 */
public class HtsCurveFragment extends BKFragment {

    private final String TAG = "HtsCurveFragment";
    private FragmentHtsCurveBindingImpl binding = null;

    /**
     * -1 means day view. 7 and 30 are the number of days back for the week and month views, and
     * the value is added to the calendar directly.
     */
    private int selDate = 0; //条件日期,-1日，7周，30月

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = (FragmentHtsCurveBindingImpl) DataBindingUtil.inflate(inflater,
                R.layout.fragment_hts_curve, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.tvSelDay.setOnClickListener(v -> {
            YLogUtil.i(TAG, "click tvSelDay");
            binding.tvSelDay.setSelected(true);
            binding.tvSelWeek.setSelected(false);
            binding.tvSelMonth.setSelected(false);
            selectDate(-1);
        });

        binding.tvSelWeek.setOnClickListener(v -> {
            YLogUtil.i(TAG, "click tvSelWeek");
            binding.tvSelDay.setSelected(false);
            binding.tvSelWeek.setSelected(true);
            binding.tvSelMonth.setSelected(false);
            selectDate(7);
        });

        binding.tvSelMonth.setOnClickListener(v -> {
            YLogUtil.i(TAG, "click tvSelMonth");
            binding.tvSelDay.setSelected(false);
            binding.tvSelWeek.setSelected(false);
            binding.tvSelMonth.setSelected(true);
            selectDate(30);
        });

        binding.mlvTemp.setTag("Temp");
        // The tapped item is cast to TemperatureModel. Any failure in this block is logged rather
        // than thrown, and the detail panel stays visible with whatever it already held.
        binding.mlvTemp.setOnDownItem(v -> {
            //显示体温详情
            binding.llTagCurve.setVisibility(View.GONE);
            binding.rlHtsValue.setVisibility(View.VISIBLE);
            try {
                YLogUtil.i(TAG, "click : " + v);
                TemperatureModel temperatureModel = (TemperatureModel) v;
                // The formatted text holds the date and the time separated by one space, so
                // splitting it gives exactly the two parts used below.
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
                String[] change = sdf.format(temperatureModel.getMeasureTime()).split(" ");
                String date = change[0];
                String time = change[1];
                float tv = temperatureModel.getValue();
                String temp = String.format(Locale.getDefault(), "%.1f", tv);
                binding.tvHtsValue.setText(temp);
                String level = HtsUtil.getHtsLevel(temperatureModel.getValue());
                binding.tvHtsLevel.setText(HtsUtil.getHtsLevelTag(temperatureModel.getValue()));
                binding.tvHtsDate.setText(date);
                binding.tvHtsTime.setText(time);
                // Levels "3" and "0" hide the number and unit. Level "2" uses the same color that
                // selectDate gives the chart's min and max markers; any other level uses the
                // normal color.
                if (("3".equals(level)) || ("0".equals(level))) {
                    binding.tvHtsValue.setVisibility(View.INVISIBLE);
                    binding.tvHtsUnit.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvHtsValue.setVisibility(View.VISIBLE);
                    binding.tvHtsUnit.setVisibility(View.VISIBLE);
                    if ("2".equals(level)) {
                        binding.tvHtsValue.setTextColor(-348326);
                    } else {
                        binding.tvHtsValue.setTextColor(-12272244);
                    }
                }
                //按日查看
                if (selDate < 0) {
                    binding.tvHtsTime.setVisibility(View.VISIBLE);
                    binding.tvHtsType.setVisibility(View.VISIBLE);
                    String type = temperatureModel.getIsEar() ? getString(R.string.heat_measure_ear) :
                            getString(R.string.heat_measure_head);
                    binding.tvHtsType.setText(type);
                } else {
                    binding.tvHtsTime.setVisibility(View.GONE);
                    binding.tvHtsType.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        });

        // Runs the day tab's listener, so the fragment opens on today's curve.
        binding.tvSelDay.performClick();
    }

    private void selectDate(int selDate) {
        // Stored first so that the tap handler reads the view mode matching the chart now shown.
        this.selDate = selDate;
        binding.llTagCurve.setVisibility(View.VISIBLE);
        binding.rlHtsValue.setVisibility(View.GONE);
        final SimpleDateFormat sdf;

        if (selDate > 0) {
            //按周或月查看
            sdf = new SimpleDateFormat("MM/dd");
        } else {
            //按日查看
            sdf = new SimpleDateFormat("HH:00");
        }
        // Start is today's midnight. For week and month it moves back selDate days; for example, 7
        // gives midnight seven days ago.
        Calendar startCal = Calendar.getInstance();
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        if (selDate > 0) {
            startCal.add(Calendar.DAY_OF_MONTH, 0 - selDate);
        }
        Date startDate = startCal.getTime();
        // End is the current moment for week and month, and the next midnight for the day view, so
        // a day range covers exactly 24 hours.
        Calendar endCal = Calendar.getInstance();
        if (selDate < 0) {
            endCal.setTimeInMillis(startCal.getTimeInMillis());
            endCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        Date endDate = endCal.getTime();

        Map<String, Object> params = new HashMap<>();
        // A current family member is required; without one this throws before any query runs. The
        // member id goes only to the day query, and the averaged query takes just the two dates.
        FamilyMember member = Objects.requireNonNull(PreferenceSource.getCurrentFamilyMember());
        params.put("memberId", member.getId());
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        List<TemperatureModel> list;
        if (selDate < 0) {
            //按日查看
            list = DatabaseServiceImpl.getInstance().getHtsTempHistory(params);
        } else {
            //按周或月查看
            list = DatabaseServiceImpl.getInstance().getHtsTempAvgHistory(startDate, endDate);
        }
        // Reversed in place before grouping. Grouping relies on readings with the same label lying
        // next to each other.
        Collections.reverse(list);
        ArrayList<HtsLineView.MuDataOneLine> datas = new ArrayList<>();
        HtsLineView.MuDataOneLine one = null;
        String preStr = "";
        for (TemperatureModel model : list) {
            // Clamping writes the limit back into the model object, so the detail panel later
            // shows the clamped value too. 30 and 45 match the scale passed to prepareSet below.
            if (model.getValue() > 45f) {
                //大于45，数值等于45
                model.setValue(45f);
            }
            if (model.getValue() < 30) {
                //小于30，数值等于30
                model.setValue(30f);
            }
            // The label is the grouping key: "HH:00" makes one group per hour in day view, and
            // "MM/dd" one group per day otherwise.
            String str = sdf.format(model.getMeasureTime());
            if (one == null) {
                one = new HtsLineView.MuDataOneLine();
            }
            // A new label closes the current group, which is kept only if it holds readings, and
            // starts an empty one.
            if (!preStr.equals(str)) {
                if (one.realData.size() > 0) {
                    datas.add(one);
                }
                one = new HtsLineView.MuDataOneLine();
            }
            one.tag = str;
            one.realData.add(model);
            preStr = str;
        }
        binding.mlvTemp.prepareSet(30f, 45f, "",
                R.color.transparent, 34.0f, 37.6f);
        binding.mlvTemp.setMinColor(-348326);
        binding.mlvTemp.setMaxColor(-348326);
        binding.mlvTemp.setNormalColor(-12272244);
        // The loop never closes the last group, so it is added here.
        if (one != null) {
            if (one.realData.size() > 0) {
                datas.add(one);
            }
        }
        /* 把最大数值放在最前面 start */
        for (HtsLineView.MuDataOneLine d : datas) {
            if (d.realData.isEmpty()) {
                continue;
            }
            // List.sort needs API 24. On older versions each group keeps its query order, so the
            // largest value does not come first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                d.realData.sort((h1, h2) -> {
                    // Orders by descending value, so 37.2 comes before 36.5 and a slot's highest
                    // reading is first.
                    float gap = ((TemperatureModel) h2).getValue() - ((TemperatureModel) h1).getValue();
                    int cf = 0;
                    if (gap > 0) {
                        cf = 1;
                    } else if (gap < 0) {
                        cf = -1;
                    }
                    return cf;
                });
            }
            for (Object h : d.realData) {
                float f = ((TemperatureModel) h).getValue();
                d.data.add(f);
            }
        }
        /* 把最大数值放在最前面 end */
        ArrayList<HtsLineView.MuDataOneLine> ret = new ArrayList<>();
        // Walks from the start one hour or one day per slot and stops once the next step passes
        // the end. Day view gets 25 slots, 00:00 through 24:00, with the second midnight renamed
        // so it differs from the first. Week gets 8 slots, from seven days ago through today;
        // month gets 31.
        Calendar rCal = Calendar.getInstance();
        rCal.setTime(startCal.getTime());
        for (int i = 0; i < 33; i++) { //最多33条
            String str = sdf.format(rCal.getTime());
            if ("00:00".equals(str) && (i > 0)) {
                str = "24:00";
            }
            if (selDate < 0) {
                rCal.add(Calendar.HOUR_OF_DAY, 1);
            } else {
                rCal.add(Calendar.DAY_OF_MONTH, 1);
            }
            HtsLineView.MuDataOneLine d = new HtsLineView.MuDataOneLine();
            d.tag = str;
            // Slots with no readings stay empty. Only the first group with a matching label is
            // merged in.
            for (HtsLineView.MuDataOneLine m : datas) {
                if (str.equals(m.tag)) {
                    d.data.addAll(m.data);
                    d.realData.addAll(m.realData);
                    break;
                }
            }
            ret.add(d);
            if (rCal.getTimeInMillis() > endCal.getTimeInMillis()) {
                break;
            }
        }
        YLogUtil.i(TAG, "curve data : " + new Gson().toJson(ret));
        // The axis labels repeat the same day walk as the slots, so their count matches ret.
        if (selDate >= 0) {
            //按周或月查看
            rCal = Calendar.getInstance();
            rCal.setTimeInMillis(startCal.getTimeInMillis());
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < 33; i++) {
                String str = sdf.format(rCal.getTime());
                strings.add(str);
                rCal.add(Calendar.DAY_OF_MONTH, 1);
                if (rCal.getTimeInMillis() > endCal.getTimeInMillis()) {
                    break;
                }
            }
            // The week view is not draggable; the 31-slot month view is draggable.
            if ((7 == selDate)) {
                binding.mlvTemp.setCanDrag(false);
            } else {
                binding.mlvTemp.setShowLast(true);
                binding.mlvTemp.setCanDrag(true);
            }
            binding.mlvTemp.setItemDemoWidth(40);
            binding.mlvTemp.setDefData(ret, strings);
        } else {
            // Day view uses fixed four-hour axis labels rather than one label per slot.
            List<String> times = Arrays.asList("00:00", "04:00",
                    "08:00", "12:00", "16:00", "20:00", "24:00");
            binding.mlvTemp.setItemDemoWidth(12);
            binding.mlvTemp.setDefData(ret, times);
            binding.mlvTemp.setCanDrag(false);
        }
        // The empty-state panel depends only on whether any group was built.
        if (datas.size() > 0) {
            binding.llNoData.setVisibility(View.GONE);
        } else {
            binding.llNoData.setVisibility(View.VISIBLE);
        }
    }
}
