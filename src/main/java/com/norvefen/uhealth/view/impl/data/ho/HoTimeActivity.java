/*
 * Shows how long the device has run: total days, total time split into hours and minutes, and an
 * expandable list of months holding per-day run times. onCreate stamps the update time, gets the
 * HoViewModel and calls initData(). initData() creates the shared title list, requests data and
 * observes muDeviceRunTime. The adapter built afterwards wraps that same list, which the observer
 * clears and refills on each result. refresh() only issues a new request, and the existing
 * observer redraws everything.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunTimeReq;
import com.norvefen.uhealth.data.model.remote.response.DeviceRunTimeData;
import com.norvefen.uhealth.global.utils.TextUtil;
import com.norvefen.uhealth.util.HoConfigUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.home.HoViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HoTimeActivity extends ToolbarActivity {
    @BindView(R.id.tv_update_time)
    TextView mUpdateTime;
    @BindView(R.id.tv_day)
    TextView mDay;
    @BindView(R.id.tv_hour)
    TextView mHour;
    @BindView(R.id.tv_minutes)
    TextView mMinutes;
    @BindView(R.id.ex_list)
    ExpandableListView mListView;
    @BindView(R.id.line_content)
    LinearLayout mLineContent;
    @BindView(R.id.line_no_data)
    LinearLayout mLineNoData;

    private HoTimeAdapter myAdapter;
    private List<HoListTitle> hoListTitles;
    private LayoutInflater inflater;

    private HoViewModel hoVm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stamp is the time the screen was opened. refresh() does not update it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mUpdateTime.setText(getString(R.string.ho_update_time, sdf.format(new Date())));

        hoVm = new ViewModelProvider(this).get(HoViewModel.class);

        // initData() must run before the adapter is built, because it creates hoListTitles.
        // LiveData delivers to the observer only once the activity is started, so myAdapter is set
        // by the first callback.
        initData();

        inflater = getLayoutInflater();
        myAdapter = new HoTimeAdapter(hoListTitles, inflater, this);
        mListView.setAdapter(myAdapter);
    }

    private void initData() {
        // Shown for the first load only. The first observer callback dismisses it, and refresh()
        // does not show it again.
        LoadingDialog.show(getSupportFragmentManager());

        GetDeviceRunTimeReq getDeviceRunTimeReq = new GetDeviceRunTimeReq(HoConfigUtil.getDeviceId(), "", "");
        hoVm.getDeviceRunTimeList(getDeviceRunTimeReq);
        hoListTitles = new ArrayList<>();
        // The observer is registered once per onCreate. Results from refresh() arrive here too.
        hoVm.muDeviceRunTime.observe(this, data -> {
            LoadingDialog.dismissDialog();
            if (data == null) {
                return;
            }
            // A days value that is non-numeric, zero or negative shows the no-data layout instead
            // of the content.
            if (TextUtil.parseInt(data.days, 0) <= 0) {
                mLineContent.setVisibility(View.GONE);
                mLineNoData.setVisibility(View.VISIBLE);
            } else {
                mLineContent.setVisibility(View.VISIBLE);
                mLineNoData.setVisibility(View.GONE);
                mDay.setText(data.days);
                if (!TextUtils.isEmpty(data.totalTime)) {
                    // totalTime is split into hours and remaining minutes. For example, "135"
                    // gives 2 and 15, shown as "02" and "15".
                    int hour = Integer.parseInt(data.totalTime) / 60;
                    int minutes = Integer.parseInt(data.totalTime) % 60;
                    mHour.setText(String.format(Locale.getDefault(), "%02d", hour));
                    mMinutes.setText(String.format(Locale.getDefault(), "%02d", minutes));
                } else {
                    mHour.setText(String.format(Locale.getDefault(), "%02d", 0));
                    mMinutes.setText(String.format(Locale.getDefault(), "%02d", 0));
                }

                // The list is cleared first so a refresh replaces the old months instead of
                // appending to them.
                hoListTitles.clear();
                myAdapter.notifyDataSetChanged();
                for(int i = 0; i < data.runTimeOutputList.size(); i++) {
                    DeviceRunTimeData.runTimeOutputList k = data.runTimeOutputList.get(i);
                    String date = k.month;
                    // The month string is split after four characters. For example, "202403"
                    // becomes the title ("2024", "03").
                    HoListTitle title = new HoListTitle(date.substring(0, 4), date.substring(4));
                    List<HoListBody> bodyListTime = new ArrayList<>();
                    for(int m = 0; m<k.list.size();m++)
                    {
                        try {
                            // The day is the third dash-separated part of runDate, so "2024-03-07"
                            // gives "07". runTime is rounded to the nearest int, so 12.5 becomes
                            // 13. If parsing throws, the catch records 0 for that day.
                            String day = k.list.get(m).runDate.split("-")[2];
                            bodyListTime.add(new HoListBody(day, Math.round(TextUtil.parseFloat(k.list.get(m).runTime, 0))));
                        } catch (Exception ex) {
                            String day = k.list.get(m).runDate.split("-")[2];
                            bodyListTime.add(new HoListBody(day, 0));
                        }
                    }
                    // Orders the days by HoListBody's own comparison before attaching them to the
                    // month.
                    Collections.sort(bodyListTime);
                    title.setBodyList(bodyListTime);
                    hoListTitles.add(title);
                    myAdapter.notifyDataSetChanged();
                    // Runs on every pass, which keeps the first month group expanded as the list
                    // grows.
                    mListView.expandGroup(0);
                }
            }
        });
    }

    @OnClick(R.id.tvRefresh)
    public void refresh() {
        // The refresh request is sent without the loading dialog. Its result reaches the observer
        // set up in initData().
        GetDeviceRunTimeReq getDeviceRunTimeReq = new GetDeviceRunTimeReq(HoConfigUtil.getDeviceId(), "", "");
        hoVm.getDeviceRunTimeList(getDeviceRunTimeReq);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HoTimeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleId() {
        return R.string.ho_time_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ho_time;
    }
}
