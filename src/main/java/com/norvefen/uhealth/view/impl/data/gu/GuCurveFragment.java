/*
 * Draws a per-day chart of stored urine measurements for the last 30, 60 or 90 days and shows the
 * details of a tapped point. Each of the three range buttons marks itself selected and calls
 * selectDate, which reads measurements from the database, groups them by calendar day and gives
 * them to the chart along with an axis maximum and the normal band. Tapping a chart point hides
 * the curve label and fills in the point's value, date, time and level. The normal band is
 * adjusted for the current family member before the default 30-day load runs.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.annotation.SuppressLint;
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
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.databinding.FragmentGuCurveBinding;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.GuHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class GuCurveFragment extends BKFragment {

    private final String TAG = "GuCurveFragment";

    private GuHistoryViewModel vm;
    private FragmentGuCurveBinding binding = null;
    /**
     * Inclusive bounds of the normal band. They are drawn as a band by prepareSet and used to
     * grade a tapped reading, so a reading equal to either bound counts as normal.
     */
    int goodMin = 150;
    int goodMax = 360;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gu_curve, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the host activity, so this fragment gets the same GuHistoryViewModel instance
        // that GuHistory creates.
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
        binding.ulvUrine.setTag("Urine");
        // Runs when a chart point is pressed. It swaps the curve label for the value panel, and
        // selectDate swaps them back on every range change.
        binding.ulvUrine.setOnDownItem(item -> {
            binding.tvTagCurve.setVisibility(View.GONE);
            binding.rlUrineValue.setVisibility(View.VISIBLE);
            try {
                YLogUtil.i(TAG, "click : " + item);
                GuMeasurement sd1 = (GuMeasurement) item;
                Date date = sd1.getMeasureTime();
                String dataStr = new SimpleDateFormat("MM月dd日 HH:mm").format(date);
                // The format puts exactly one space between the date and time parts, so index 0 is
                // the month-day text and index 1 is HH:mm.
                String date1 = dataStr.split(" ")[0];
                String time1 = dataStr.split(" ")[1];
                // The value is rounded before display, and that rounded text is parsed back below,
                // so grading uses the same whole number the user sees.
                String value1 = "" + Math.round(sd1.getValue());
                binding.tvUrineValue.setText(value1);
                binding.tvUrineDate.setText(date1);
                binding.tvUrineTime.setText(time1);
                // Packed ARGB colour for a normal reading, replaced below only when the value is
                // outside the band.
                int newText = -12272243;
                int val = Integer.parseInt(value1);
                String text = "正常";
                // With the default band 150..360, a value of 360 stays normal, 361 takes the first
                // branch and 149 takes the second.
                if (val > goodMax) {
                    newText = -348326;
                    text = "偏高";
                } else if (val < goodMin) {
                    newText = -10839302;
                    text = "偏低";
                }
                binding.tvUrineLevel.setText(text);
                binding.tvUrineLevel.setTextColor(newText);
                binding.tvUrineValue.setTextColor(newText);
            } catch (Exception ex) {
                YLogUtil.e(ex);
            }
        });
        // Members with sex "0" use a wider normal range
        if (PreferenceSource.getCurrentFamilyMember() != null
                && "0".equals(PreferenceSource.getCurrentFamilyMember().getSex())) {
            goodMin = 210;
            goodMax = 420;
        }
        // The band must be adjusted before this call, because the simulated click runs selectDate,
        // which passes goodMin and goodMax to prepareSet.
        binding.tvSel30.performClick();
    }

    @SuppressLint("SimpleDateFormat")
    private void selectDate(int day) {
        binding.tvTagCurve.setVisibility(View.VISIBLE);
        binding.rlUrineValue.setVisibility(View.GONE);
        DatabaseService db = DatabaseServiceImpl.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The window starts at midnight today minus `day` days and ends now. For day = 30 it
        // reaches back to midnight 30 days ago, so up to 31 dates can appear.
        c.add(Calendar.DAY_OF_MONTH, -day);
        Date start = c.getTime();
        Date end = Calendar.getInstance().getTime();

        List<GuMeasurement> mh = db.getGuUrineMeasurementBetween(start, end, 2);
        Collections.reverse(mh);

        ArrayList<UrineLineView.MuDataOneLine> mdolAll = new ArrayList<>();
        // The axis maximum starts at 500, so it is never below 500 even when every reading is
        // lower.
        int maxValue = 500;
        String lastDate = "";

        // Group measurements into one line per day
        UrineLineView.MuDataOneLine mdol = null;
        for (GuMeasurement sd : mh) {
            if (sd.getValue() > maxValue) {
                maxValue = Math.round(sd.getValue());
            }
            String date = sdf.format(sd.getMeasureTime()).split(" ")[0];
            if (mdol == null) {
                mdol = new UrineLineView.MuDataOneLine();
            }
            // A new day closes the current group. The first measurement always finds an empty
            // group, because lastDate starts as "", so no empty group is added.
            if (!lastDate.equals(date)) {
                if (mdol.realData.size() > 0) {
                    mdolAll.add(mdol);
                }
                mdol = new UrineLineView.MuDataOneLine();
            }
            mdol.tag = date;
            mdol.realData.add(sd);
            lastDate = date;
        }
        // Round the axis maximum up to the next hundred
        if (maxValue % 100 != 0) {
            // For example, a largest reading of 523 gives 523 / 100 = 5, then (5 + 1) * 100 = 600.
            // A maximum of exactly 500 is left unchanged.
            maxValue = (maxValue / 100 + 1) * 100;
        }
        binding.ulvUrine.prepareSet(0, maxValue, "", R.color.transparent, goodMin, goodMax);
        // The loop only adds a group when the date changes, so the final day's group is added
        // here. When no measurements were found, mdol is still null and nothing is added.
        if (mdol != null && mdol.realData.size() > 0) {
            mdolAll.add(mdol);
        }
        for (UrineLineView.MuDataOneLine obj : mdolAll) {
            // On API 24 and up, each day's readings are ordered from largest to smallest value
            // before their floats are copied into data. Below API 24 they keep their list order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                obj.realData.sort((a, b) -> {
                    float value = ((GuMeasurement) a).getValue();
                    return Math.round(((GuMeasurement) b).getValue() - value);
                });
            }
            for (Object o : obj.realData) {
                obj.data.add(Float.valueOf(((GuMeasurement) o).getValue()));
            }
        }
        Gson gson = new Gson();
        YLogUtil.i(TAG, "curve data : " + gson.toJson(mdolAll));
        binding.ulvUrine.setDefData(mdolAll);
        // An empty group list comes only from an empty query result.
        if (mdolAll.size() > 0) {
            binding.llNoData.setVisibility(View.GONE);
        } else {
            binding.llNoData.setVisibility(View.VISIBLE);
        }
    }
}
