/*
 * Lists one month of fetal heart measurements, merging local database rows and web service rows in
 * mList and showing them through FhtHistoryAdapter. onResume calls getData, which asks the view
 * model for both sources; the web result refills mList and repeats the database query, and the
 * database observer merges, sorts newest first and hands the list to the adapter. Deleting or
 * opening a row branches on its source, and mPos and mFetalDataBySource carry the chosen row to
 * the asynchronous result observers.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FetalHeartMeasurement;
import com.norvefen.uhealth.data.model.remote.request.FetalDataDelete;
import com.norvefen.uhealth.data.model.remote.response.FetalData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.util.Constants;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.LoadingView;
import com.norvefen.uhealth.vm.result.FetalHeartMeasureResultViewModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FhtHistoryActivity extends ToolbarActivity {
    @BindView(R.id.tv_date)
    TextView mDate;
    @BindView(R.id.tv_nodata)
    TextView mNoData;
    @BindView(R.id.recy_data)
    RecyclerView mRecycler;

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年 MM月");

    private FhtHistoryAdapter mAdapter;

    private FetalHeartMeasureResultViewModel viewModel;

    /**
     * Start of the selected month; getData resets it to day 1 at midnight.
     */
    private Calendar mCalendarStart;
    /**
     * Database query arguments, kept so the web observer can repeat the same query.
     */
    private Map<String, Object> mMaps;
    /**
     * Position of the row being deleted, read by both delete-success observers.
     */
    private int mPos = -1;
    //本地调取和接口调取数据
    private List<FetalDataBySource> mList = new ArrayList<>();
    private LoadingView mLoadingView;
    //记录选中的需要参看结果的item
    private FetalDataBySource mFetalDataBySource;

    public static void start(Context context) {
        Intent starter = new Intent(context, FhtHistoryActivity.class);
        context.startActivity(starter);
    }

    /**
     * Database times are written with this pattern and the sort parses every row with it; a web
     * time in another form compares as equal.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fht_history;
    }

    @Override
    protected String getTitleText() {
        return "历史记录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDate.setText(simpleDateFormat.format(new Date()));
        mLoadingView = new LoadingView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        mAdapter = new FhtHistoryAdapter(this);
        // The adapter calls this after its confirm dialog; the position is kept for the success
        // observer, and deletion goes local by uid or remote by request.
        mAdapter.setCallBack((position, fetalDataBySource) -> {
            mPos = position;
            if (fetalDataBySource.source == FetalDataBySource.SOURCE_DB) {
                viewModel.delete(fetalDataBySource.fetalData.getUid());
            } else {
                FetalDataDelete request = new FetalDataDelete();
                request.setUid(fetalDataBySource.fetalData.getUid());
                viewModel.removeFetalData(request);
            }
        });
        mAdapter.setOnClickListener(fetalDataBySource -> {
            // Kept so the mFile observer knows which record to open after a download.
            mFetalDataBySource = fetalDataBySource;
            if (fetalDataBySource.source == FetalDataBySource.SOURCE_DB) {
                //从数据库中取的数据，直接进入FhtResultActivity
                FhtResultActivity.start(this, fetalDataBySource);
            } else {
                //从远程获取的数据，先从本地取，如果找的到，就直接传给FhtResultActivity，否则先下载文件
                if (!TextUtils.isEmpty(fetalDataBySource.fetalData.getFilePath())) {
                    // Only the name after the last '/' is used, e.g. .../files/rec1 gives rec1,
                    // looked up under FETAL_RAW_PATH; an empty remote path makes the tap do
                    // nothing.
                    String fileNameStart = fetalDataBySource.fetalData.getFilePath().substring(fetalDataBySource.fetalData.getFilePath().lastIndexOf("/") + 1);
                    String filePath = Constants.FETAL_RAW_PATH + File.separator + fileNameStart;
                    File file = new File(filePath);
                    if (file.exists()) {
                        FhtResultActivity.start(this, fetalDataBySource);
                    } else {
                        mLoadingView.setShowText("下载音频文件").show();
                        viewModel.downloadFile(fetalDataBySource.fetalData.getFilePath());
                    }
                }

            }
        });
        mRecycler.setAdapter(mAdapter);
        // Created after the adapter callbacks are set, which works because they read viewModel
        // only when a row is tapped.
        viewModel = new ViewModelProvider(this).get(FetalHeartMeasureResultViewModel.class);
        //数据库数据回调
        viewModel.mMeasurements.observe(this, fetalHeartMeasurements -> {
            // Database rows replace earlier database rows and join any web rows already in
            // mList.
            mList.removeIf(item -> item.source == FetalDataBySource.SOURCE_DB);
            // Each measurement's Date is formatted with mSimpleDateFormat, so database and web
            // rows share one time format.
            for (FetalHeartMeasurement measurement : fetalHeartMeasurements) {
                FetalData fetalData = new FetalData();
                fetalData.setUid(measurement.getId());
                fetalData.setMeasureTime(mSimpleDateFormat.format(measurement.getMeasureTime()));
                fetalData.setValue(measurement.getValue());
                fetalData.setMemberUID(measurement.getFamilyUid());
                fetalData.setFilePath(measurement.getFilePath());
                fetalData.setLocalFilePath(measurement.getLocalFilePath());
                fetalData.setMeasureLength(measurement.getMeasureLength());
                FetalDataBySource fetalDataBySource = new FetalDataBySource();
                fetalDataBySource.fetalData = fetalData;
                fetalDataBySource.source = FetalDataBySource.SOURCE_DB;
                mList.add(fetalDataBySource);

            }
            //按测量时间倒序排序
            if (fetalHeartMeasurements.size() > 0) {
                // Newest first: for same-day times 09:30:00 and 10:05:00 the comparator returns 1,
                // putting the 10:05:00 row ahead; unparseable times count as equal. It runs only
                // when the database returned rows, so web-only results keep the service's order.
                mList.sort((o1, o2) -> {
                    try {
                        Date start = mSimpleDateFormat.parse(o1.fetalData.getMeasureTime());
                        Date end = mSimpleDateFormat.parse(o2.fetalData.getMeasureTime());
                        if (start.before(end)) {
                            return 1;
                        } else if (start.after(end)) {
                            return -1;
                        }
                    } catch (Exception e) {
                        return 0;
                    }
                    return 0;
                });
            }
            // Only this observer hands mList to the adapter, so web rows appear once the database
            // answers; when mList is empty the adapter keeps its old rows but the list is hidden.
            if (mList.size() > 0) {
                mNoData.setVisibility(View.GONE);
                mRecycler.setVisibility(View.VISIBLE);
                mAdapter.setData(mList);
            } else {
                mNoData.setVisibility(View.VISIBLE);
                mRecycler.setVisibility(View.GONE);
            }
        });
        //删除本地数据成功回调
        viewModel.muDeleteResult.observe(this, isSuccess -> {
            // The adapter holds its own copy of the rows, so the deleted row stays in mList until
            // the next refresh.
            if (isSuccess) {
                mAdapter.removeData(mPos);
                if (mAdapter.getItemCount() == 0){
                    mNoData.setVisibility(View.VISIBLE);
                    mRecycler.setVisibility(View.GONE);
                }
            }
        });
        //删除服务器数据成功回调
        viewModel.muServerDeleteResult.observe(this, aBoolean -> {
            if (aBoolean) {
                mAdapter.removeData(mPos);
                if (mAdapter.getItemCount() == 0){
                    mNoData.setVisibility(View.VISIBLE);
                    mRecycler.setVisibility(View.GONE);
                }
            }
        });
        //web接口请求数据回调
        viewModel.mFetalData.observe(this, fetalDatas -> {
            // Clears mList, database rows included, fills it with web rows and repeats the
            // database query so the measurement observer merges, sorts and shows both; a null
            // result changes nothing.
            if (fetalDatas != null) {
                mList.clear();
                for (FetalData fetalData : fetalDatas) {
                    FetalDataBySource fetalDataBySource = new FetalDataBySource();
                    fetalDataBySource.fetalData = fetalData;
                    fetalDataBySource.source = FetalDataBySource.SOURCE_WEB;
                    mList.add(fetalDataBySource);
                }
                viewModel.getList(mMaps);
            }
        });

        //请求filePath返回值,返回时文件已经下载在本地
        viewModel.mFile.observe(this, file -> {
            if (mLoadingView != null) {
                mLoadingView.dismiss();
            }
            // The downloaded path is stored on the remembered record before it is opened.
            if (file != null) {
                mFetalDataBySource.fetalData.setLocalFilePath(file.getPath());
                FhtResultActivity.start(this, mFetalDataBySource);
            } else {
                showMessage("下载文件失败");
            }
        });

        //网络错误回调
        viewModel.muNetWorkError.observe(this, fetalData -> showMessage("网络错误，请检查网络"));
        // Set here because onResume, which follows onCreate, calls getData and reads it.
        mCalendarStart = Calendar.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        mList.clear();
        mMaps = new HashMap<>();
        mMaps.put("familyUid", PreferenceSource.getCurrentFamilyMember().getId());

        mCalendarStart.set(Calendar.DAY_OF_MONTH, 1);
        mCalendarStart.set(Calendar.HOUR_OF_DAY, 0);
        mCalendarStart.set(Calendar.MINUTE, 0);
        mCalendarStart.set(Calendar.SECOND, 0);
        //选中年月的初始
        mMaps.put("startDate", mCalendarStart.getTime());

        //选中时间 的 下个月开始时间
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.YEAR, mCalendarStart.get(Calendar.YEAR));
        // Calendar is lenient by default, so December (month 11) plus one rolls into January of
        // the next year.
        calendarEnd.set(Calendar.MONTH, mCalendarStart.get(Calendar.MONTH) +1);
        calendarEnd.set(Calendar.DATE, 1);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 0);
        calendarEnd.set(Calendar.MINUTE, 0);
        calendarEnd.set(Calendar.SECOND, 0);
        mMaps.put("endDate", calendarEnd.getTime());

        viewModel.getList(mMaps);
        // Calendar months count from 0, so the web query gets 1 to 12.
        viewModel.getFetalList(PreferenceSource.getCurrentFamilyMember().getId(),
                mCalendarStart.get(Calendar.YEAR),
                mCalendarStart.get(Calendar.MONTH) + 1);
    }


    @OnClick({R.id.tv_date})
    public void click_date() {
        // The dialog's month is taken as 1-based; getData then resets day and time to the first of
        // that month.
        FhtTimeDialog.show(getSupportFragmentManager(), (year, month) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            mCalendarStart = calendar;
            getData();
            runOnUiThread(() -> mDate.setText(simpleDateFormat.format(calendar.getTime())));
        });
    }

}
