/*
 * Draws a curve of measurements from the last 30, 60 or 90 days, with one series per calendar day,
 * and shows the details of a tapped point. Three selector labels keep one of them selected and
 * call selectDate. selectDate reads the records, finds the Y maximum, groups the records by day
 * and passes the groups to the line view along with the good band. goodMin and goodMax are settled
 * before the first selection runs, and the tap handler grades a tapped value against the same
 * band.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.databinding.FragmentGhCurveBinding;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.impl.data.oxy.HemoglobinLineView;
import com.norvefen.uhealth.vm.data.GuHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class GhCurveFragment extends BKFragment {
    private final String TAG = "GuCurveFragment";
    private FragmentGhCurveBinding binding = null;
    private GuHistoryViewModel vm;
    /**
     * The good band is drawn by the line view and used to grade a tapped value. It is 11 to 15 by
     * default and 12 to 16 when the current family member's sex is "0".
     */
    float goodMin = 11;
    float goodMax = 15;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gh_curve, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vm = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(GuHistoryViewModel.class);

        binding.tvSel30.setOnClickListener(v -> {
            binding.tvSel30.setSelected(true);
            binding.tvSel60.setSelected(false);
            binding.tvSel90.setSelected(false);
            selectDate(30);
        });
        binding.tvSel60.setOnClickListener(v -> {
            binding.tvSel30.setSelected(false);
            binding.tvSel60.setSelected(true);
            binding.tvSel90.setSelected(false);
            selectDate(60);
        });
        binding.tvSel90.setOnClickListener(v -> {
            binding.tvSel30.setSelected(false);
            binding.tvSel60.setSelected(false);
            binding.tvSel90.setSelected(true);
            selectDate(90);
        });

        // This must run before the performClick below, because that click builds the first chart
        // and passes goodMin and goodMax to prepareSet.
        if (PreferenceSource.getCurrentFamilyMember() != null
                && "0".equals(PreferenceSource.getCurrentFamilyMember().getSex())) {
            goodMin = 12;
            goodMax = 16;
        }

        binding.tvSel30.performClick();

        /*
         * 点一下曲线上的点，反应出一些结果
         * */
        binding.hlvUrine.setTag("Urine");
        // A tap hides the curve tag and shows the value panel, which is the reverse of what
        // selectDate does when the range changes.
        binding.hlvUrine.setOnDownItem(o -> {
            binding.tvTagCurve.setVisibility(View.GONE);
            binding.rlUrineValue.setVisibility(View.VISIBLE);

            try {
                YLogUtil.i(TAG, "click : " + o, new Object[0]);

                String level = "";
                int color;

                GuMeasurement mm = (GuMeasurement) o;
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
                String dateStr = sdf.format(mm.getMeasureTime());
                String date = dateStr.split(" ")[0];
                String time = dateStr.split(" ")[1];

                // The value is rounded to one decimal first, and the bands are checked against the
                // rounded number, so 4.46 becomes 4.5 and is not LO. parseFloat expects a dot as
                // the decimal mark, so the value is formatted with Locale.US.
                String valueStr = String.format(Locale.US, "%.1f", mm.getValue());
                binding.tvUrineDate.setText(date);
                binding.tvUrineTime.setText(time);

                float f = Float.parseFloat(valueStr);
                // A value below 4.5 shows LO and one above 24.9 shows HI, in both cases with the
                // unit hidden and an empty level. Values from 4.5 to 24.9 show the number with its
                // unit and are graded against the band.
                if (f < 4.5f) {
                    binding.tvUrineValue.setText("LO");
                    binding.tvUrineUnit.setVisibility(View.INVISIBLE);
                    color = Color.rgb(0x5a, 0x9a, 0xfa);
                } else if (f > 24.9f) {
                    binding.tvUrineValue.setText("HI");
                    binding.tvUrineUnit.setVisibility(View.INVISIBLE);
                    color = Color.rgb(0xfa, 0xaf, 0x5a);
                } else {
                    level = "正常";
                    color = Color.rgb(0x44, 0xbd, 0x8d);
                    // With the band 11 to 15, for example, 16.2 is graded 偏高 in the HI color, 10.8
                    // is graded 偏低 in the LO color, and 13.0 is 正常.
                    if (f > goodMax) {
                        level = "偏高";
                        color = Color.rgb(0xfa, 0xaf, 0x5a);
                    } else if (f < goodMin) {
                        level = "偏低";
                        color = Color.rgb(0x5a, 0x9a, 0xfa);
                    }
                    binding.tvUrineValue.setText(valueStr);
                    binding.tvUrineUnit.setVisibility(View.VISIBLE);
                }

                binding.tvUrineLevel.setText(level);

                binding.tvUrineLevel.setTextColor(color);
                binding.tvUrineValue.setTextColor(color);
            } catch (Exception e) {
                YLogUtil.e(e);
            }

        });
    }

    private void selectDate(int days) {
        binding.tvTagCurve.setVisibility(View.VISIBLE);
        binding.rlUrineValue.setVisibility(View.GONE);

        List<GuMeasurement>  mList;
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        // The start is midnight of the day that lies days before today. For example, a 30 day
        // range requested on 31 March starts at 1 March 00:00, and the end is the current moment.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, -days);

        Date d1 = calendar.getTime();
        Date d2 = Calendar.getInstance().getTime();
        mList = DatabaseServiceImpl.getInstance().getGuUrineMeasurementBetween(d1, d2, 18);

        // Records are reversed from the query order before grouping. Grouping depends on records
        // from the same day being adjacent.
        Collections.reverse(mList);

        List<HemoglobinLineView.MuDataOneLine> muList = new ArrayList<>();  //每天一条尿组
        String preday = "";
        // The Y maximum stays at 25 or more. A larger value raises it to that value rounded up, e.g.
        // 27.6 gives 28.
        float maxVal = 25; //默认Y轴最大是25

        HemoglobinLineView.MuDataOneLine muData = null;
        for (GuMeasurement mm : mList) {
            if (mm.getValue() > maxVal) {
                maxVal = (float) Math.ceil(mm.getValue());
            }
            String st = sdf.format(mm.getMeasureTime());
            String day = st.split(" ")[0];
            // The first record creates an empty series that the day change below drops at once.
            // Each later change of day stores the filled series and starts a new one.
            if (muData == null) {
                muData = new HemoglobinLineView.MuDataOneLine();
            }
            if (!preday.equals(day)) {
                if (muData.realData.size() > 0) {
                    muList.add(muData);
                }
                muData = new HemoglobinLineView.MuDataOneLine();
            }

            // The day key comes from the MM/dd format. For example, records on 03/01, 03/01 and
            // 03/02 in that order give a 03/01 series of two and a 03/02 series of one.
            muData.tag = preday = day;
            muData.realData.add(mm);
        }

        binding.hlvUrine.prepareSet(0, maxVal, "", R.color.transparent, goodMin, goodMax);

        // The last series is added only after the loop, because no later day change stores it.
        if (muData != null && muData.realData.size() > 0) {
            muList.add(muData);
        }

        for (HemoglobinLineView.MuDataOneLine m : muList) {
            // On API 24 and above, each day's records are sorted from high to low value before
            // their values are copied into data. On older versions, data keeps the grouped order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                m.realData.sort((o1, o2) -> {
                    float v1 = ((GuMeasurement) o1).getValue();
                    float v2 = ((GuMeasurement) o2).getValue();
                    return Float.compare(v2, v1);
                });
            }
            for (Object o : m.realData) {
                m.data.add(((GuMeasurement) o).getValue());
            }
            //搜索到的队列应该从大到小排
        }

        YLogUtil.i(TAG, "curve data : " + new Gson().toJson(muList), new Object[0]);
        binding.hlvUrine.setDefData(muList);

        // An empty query result leaves muList empty and shows the no-data layout.
        if (muList.size() > 0) {
            binding.llNoData.setVisibility(View.GONE);
        } else {
            binding.llNoData.setVisibility(View.VISIBLE);
        }
    }
}
