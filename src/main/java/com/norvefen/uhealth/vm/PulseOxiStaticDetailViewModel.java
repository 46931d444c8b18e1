/*
 * Loads one stored pulse-oximeter recording and turns it into chart data for oxygen saturation and
 * pulse. getData reads a JSON file on an IO thread, parses it with Gson, and posts the raw list to
 * mData. It then builds two LineData objects and posts them to mBoData and mPrData. Each chart
 * holds one series of every reading, plus separate segments for readings outside the normal range,
 * cut at interpolated threshold crossings. X values are seconds since the first reading, taken
 * from the static mDateStart, so that field must be set before getBoData and getPrData run.
 */
package com.norvefen.uhealth.vm;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.util.Constants;
import com.norvefen.uhealth.util.WriteFileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PulseOxiStaticDetailViewModel extends BaseViewModel {

    private MutableLiveData<List<PulseOxiData>> mData = new MutableLiveData<>();
    private MutableLiveData<LineData> mBoData = new MutableLiveData<>();
    private MutableLiveData<LineData> mPrData = new MutableLiveData<>();
    private DatabaseService mDataBaseService = DatabaseServiceImpl.getInstance();
    /**
     * Epoch time in milliseconds of the first reading of the last non-empty load, used as the
     * x-axis origin; being static, it is shared by every instance.
     */
    private static long mDateStart;

    public PulseOxiStaticDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void getData(String path) {
        Observable.create((ObservableOnSubscribe<List<PulseOxiData>>) e -> {
            // Only the file name is kept and resolved under the pulse-oximeter folder, so
            // "a/b/rec.json" reads PULSE_OXI_PATH/rec.json; a path without "/" is used whole
            // because lastIndexOf returns -1.
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            fileName = Constants.PULSE_OXI_PATH + File.separator + fileName;
            File file = new File(fileName);
            String content = "";
            // A missing or empty file leaves content empty, so an empty list is emitted rather
            // than an error.
            if (file.exists()) {
                content = WriteFileUtil.readFile(file);
            }
            List<PulseOxiData> dataList = null;
            if (!TextUtils.isEmpty(content)) {
                Type type = new TypeToken<List<PulseOxiData>>() {
                }.getType();
                Gson gson = new Gson();
                dataList = gson.fromJson(content, type);
            }
            // Gson can return null for some content, so null is replaced with an empty list; a
            // parse exception goes to the empty error handler and nothing is posted.
            e.onNext(dataList == null ? Collections.emptyList() : dataList);
        })
                .map(list -> {
                    // The class lock stops two loads from interleaving their writes to the shared
                    // static start time with chart building that reads it.
                    synchronized (PulseOxiStaticDetailViewModel.class) {
                        // An empty list keeps the start time of the previous load and yields
                        // charts with only an empty full series.
                        if (list != null && !list.isEmpty()) {
                            mDateStart = list.get(0).time;
                        }
                        mData.postValue(list);
                        // The subscriber relies on this order: index 0 is the oxygen chart, index
                        // 1 the pulse chart.
                        return Arrays.asList(getBoData(list), getPrData(list));
                    }
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(list -> {
                    mBoData.postValue(list.get(0));
                    mPrData.postValue(list.get(1));
                }, throwable -> {

                }, () -> {

                });
    }

    /**
     * Adds a "bo_all" set with every reading, then one "bo_low_i" set per run of readings at or
     * below 93. Each run is bounded by points on the 93 line where the curve crosses it. A run is
     * only flushed when the next descent begins or the list ends.
     */
    private LineData getBoData(List<PulseOxiData> list) {
        LineData data = new LineData();

        List<Entry> entries = new ArrayList<>();
        List<Entry> tempEntries = new ArrayList<>();
        for (PulseOxiData model : list) {
            entries.add(getBoEntry(model));
        }
        data.addDataSet(getLineDataSet(entries, "bo_all"));
        for (int i = 0; i < list.size(); i++) {
            PulseOxiData temp = list.get(i);
            PulseOxiData next = i == list.size() - 1 ? null : list.get(i + 1);

            if (temp.oxi > 93) {
                // Descending crossing: the previous low run is flushed and a new run starts at the
                // crossing point.
                if (next != null && next.oxi <= 93) {
                    if (!tempEntries.isEmpty()) {
                        data.addDataSet(getLineDataSet(tempEntries, "bo_low_" + i));
                    }
                    tempEntries = new ArrayList<>();
                    Entry entry = new Entry();
                    entry.setY(93f);
                    // Linear interpolation in seconds from this reading: oxi 95 then 91 gives
                    // (95-93)/(95-91) = 0.5, so the point lands half a second later, between
                    // readings spaced one second apart.
                    entry.setX((float) ((temp.time - mDateStart) * 1.0 / 1000.0 + (temp.oxi - 93) * 1.0 / (temp.oxi - next.oxi)));
                    tempEntries.add(getBoEntry(entry));
                }
            } else {
                tempEntries.add(getBoEntry(temp));
                // Ascending crossing closes the run with a point on the 93 line, but the run stays
                // open until the next descent or the end.
                if (next != null && next.oxi > 93) {
                    Entry entry = new Entry();
                    entry.setY(93f);
                    entry.setX((float) ((temp.time - mDateStart) * 1.0 / 1000.0 + (93 - temp.oxi) * 1.0 / (next.oxi - temp.oxi)));
                    tempEntries.add(getBoEntry(entry));
                }
            }

            // Flushes whatever run is still pending at the last reading, named after the final
            // index.
            if (i == list.size() - 1 && !tempEntries.isEmpty()) {
                if (!tempEntries.isEmpty()) {
                    data.addDataSet(getLineDataSet(tempEntries, "bo_low_" + i));
                }
            }
        }
        return data;
    }

    /**
     * Like getBoData but with two bounds: readings at or above 120 and at or below 40 form
     * "pr_low_i" segments. A high run flushes when the pulse drops to the normal band. A low run
     * flushes when the pulse rises above 40. High runs start at their first high reading, without
     * a crossing point at 120.
     */
    private LineData getPrData(List<PulseOxiData> list) {
        LineData data = new LineData();

        List<Entry> entries = new ArrayList<>();
        List<Entry> tempEntries = new ArrayList<>();
        for (PulseOxiData model : list) {
            entries.add(getPrEntry(model));
        }
        data.addDataSet(getLineDataSet(entries, "pr_all"));
        for (int i = 0; i < list.size(); i++) {
            PulseOxiData temp = list.get(i);
            PulseOxiData next = i == list.size() - 1 ? null : list.get(i + 1);
            if (temp.pulse >= 120) {
                tempEntries.add(getPrEntry(temp));

                if (next != null) {
                    if (next.pulse > 40 && next.pulse < 120) {
                        Entry entry = new Entry();
                        entry.setY(120f);
                        // Example: pulse 130 then 100 gives (130-120)/(130-100) = 1/3 second after
                        // this reading.
                        entry.setX((float) ((temp.time - mDateStart) * 1.0 / 1000.0 + (temp.pulse - 120) * 1.0 / (temp.pulse - next.pulse)));
                        tempEntries.add(getPrEntry(entry));
                        data.addDataSet(getLineDataSet(tempEntries, "pr_low_" + i));
                        tempEntries = new ArrayList<>();
                    } else if (next.pulse <= 40) {
                        Entry entry = new Entry();
                        entry.setY(120f);
                        entry.setX((float) ((temp.time - mDateStart) * 1.0 / 1000.0 + (temp.pulse - 120) * 1.0 / (temp.pulse - next.pulse)));
                        tempEntries.add(getPrEntry(entry));
                        data.addDataSet(getLineDataSet(tempEntries, "pr_low_" + i));
                        tempEntries = new ArrayList<>();

                        entry = new Entry();
                        entry.setY(40f);
                        entry.setX((float) ((temp.time - mDateStart) * 1.0 / 1000.0 + (temp.pulse - 40) * 1.0 / (temp.pulse - next.pulse)));
                        tempEntries.add(getPrEntry(entry));
                    }
                }

            } else if (temp.pulse > 40) {
                // A normal reading followed by a low one opens the low run at the interpolated 40
                // crossing.
                if (next != null && next.pulse <= 40) {
                    Entry entry = new Entry();
                    entry.setY(40f);
                    entry.setX((float) ((temp.time - mDateStart) * 1.0 / 1000.0 + (temp.pulse - 40) * 1.0 / (temp.pulse - next.pulse)));
                    tempEntries.add(getPrEntry(entry));
                }
            } else {
                tempEntries.add(getPrEntry(temp));
                // Rising out of the low band closes the run at 40 and flushes it immediately.
                if (next != null && next.pulse > 40) {
                    Entry entry = new Entry();
                    entry.setY(40f);
                    entry.setX((float) ((temp.time - mDateStart) * 1.0 / 1000.0 + (40 - temp.pulse) * 1.0 / (next.pulse - temp.pulse)));
                    tempEntries.add(getPrEntry(entry));
                    data.addDataSet(getLineDataSet(tempEntries, "pr_low_" + i));
                    tempEntries = new ArrayList<>();
                }
            }
            if (i == list.size() - 1 && !tempEntries.isEmpty()) {
                if (!tempEntries.isEmpty()) {
                    data.addDataSet(getLineDataSet(tempEntries, "pr_low_" + i));
                }
            }
        }
        return data;
    }

    /**
     * Shared styling for every set: no visible circles, values or highlight; filled area and
     * smoothed cubic lines.
     */
    private LineDataSet getLineDataSet(List<Entry> entries, String tag) {
        LineDataSet set = new LineDataSet(entries, tag);
        set.setCircleColor(Color.TRANSPARENT);
        set.setDrawFilled(true);
        set.setFillAlpha(255);
        set.setDrawCircleHole(false);
        set.setDrawValues(false);
        set.setLineWidth(1.5f);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setHighLightColor(Color.TRANSPARENT);
        return set;
    }

    private Entry getBoEntry(PulseOxiData model) {
        // X is elapsed seconds, so a reading 1500 ms after the start sits at x = 1.5.
        Entry entry = new Entry((float) ((model.time - mDateStart) * 1.0 / 1000.0), model.oxi);
        return getBoEntry(entry);
    }

    /**
     * Rescales saturation piecewise so the range up to 93 takes the lower half of the axis and 93
     * to 100 the upper half.
     */
    private Entry getBoEntry(Entry entry) {
        float y;
        if (entry.getY() >= 93f) {

            // Example: 96 maps to 3 * 50 / 7 + 50 ≈ 71.4; 93 maps to 50 and 100 to 100.
            y = (float) ((entry.getY() - 93f) * 50 * 1.0 / 7 + 50);
        } else {
            // Example: 90 maps to 90 * 50 / 93 ≈ 48.4.
            y = (float) (entry.getY() * 50.0 / 93.0);
        }
        return new Entry(entry.getX(), y);
    }

    private Entry getPrEntry(PulseOxiData model) {
        Entry entry = new Entry((float) ((model.time - mDateStart) * 1.0 / 1000.0), model.pulse);
        return getPrEntry(entry);
    }

    /**
     * Rescales pulse piecewise into three bands so the thresholds 40 and 120 sit at fixed heights
     * 18 and 78.
     */
    private Entry getPrEntry(Entry entry) {
        float y;
        if (entry.getY() >= 120f) {
            // 120 maps to 78 and 300 to 100; higher values exceed 100.
            y = (float) (78 + ((entry.getY() - 120f) * 22 * 1.0 / (180)));
        } else {

            if (entry.getY() >= 40f) {
                // 40 maps to 18 and 120 to 78, so the normal band fills 60 units.
                y = (float) (18 + ((entry.getY() - 40f) * 60 * 1.0 / (80)));
            } else {
                // 25 maps to 0 and 40 to 18; pulses below 25 become negative.
                y = (float) (((entry.getY() - 25f) * 18 * 1.0) / 15);
            }
        }
        return new Entry(entry.getX(), y);
    }

    public MutableLiveData<LineData> getBoData() {
        return mBoData;
    }

    public MutableLiveData<LineData> getPrData() {
        return mPrData;
    }

    public MutableLiveData<List<PulseOxiData>> getData() {
        return mData;
    }
}
