/*
 * Lists stored PulseOxiModel records for a chosen date window, and lets the user change the
 * window, delete a record or open a record's details. Each request goes to PulseOxiViewModel, and
 * the results come back through LiveData observers that update the views and close the progress
 * dialog. The window is kept in mDateStart and mDateEnd so a successful delete can reload the same
 * range. A record tap first checks that its file exists, and the detail screen opens only if it
 * does.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briveto.commons.utils.ToastUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.DateSpinnerData;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.PulseOxiModel;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.widget.DateSpinner;
import com.norvefen.uhealth.view.widget.SpacingItemDecoration;
import com.norvefen.uhealth.vm.data.PulseOxiViewModel;

import in.srain.cube.util.LocalDisplay;

import java.util.Arrays;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListDataFragment extends BKFragment implements PulseOxiDataAdapter.ItemOperaListener {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.textview_no_data)
    TextView mTextViewNoData;
    @BindView(R.id.datespinner)
    DateSpinner mDateSpinner;
    @BindView(R.id.tvDate)
    TextView mTextViewData;
    private PulseOxiDataAdapter mAdapter;
    /**
     * The default window length in days. It matches the first spinner entry.
     */
    private int mDay = 7;
    private String mType = "Day";
    private DatabaseService db;
    private PulseOxiViewModel mViewModel;
    /**
     * The current window. The spinner callbacks write it, and the delete observer reads it to
     * reload.
     */
    private Date mDateStart;
    private Date mDateEnd;
    /**
     * The last record tapped, read when the file check answers. A second tap before that answer
     * replaces it.
     */
    private PulseOxiModel mClickData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ring_bo_list_data, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers with EventBus here and unregisters in onDestroyView. EventBus throws if an
        // object is registered twice, so the two calls must stay paired.
        db = GlobalContext.getDatabase();
        EventBus.getDefault().register(this);
        // initView must come first, because the observers and the scroll listener use mAdapter.
        initView();
        initViewModel();
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(PulseOxiViewModel.class);
        // Tied to the view lifecycle owner, so the observers stop when the view is destroyed and
        // are added again when it is recreated.
        mViewModel.getStaticsList().observe(getViewLifecycleOwner(), data -> {
            dismissProgressDialog();
            // A null or empty result hides both the list and its year-month header, and shows the
            // no-data text in their place.
            if (data == null || data.isEmpty()) {
                mTextViewData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mTextViewNoData.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mTextViewNoData.setVisibility(View.GONE);
                mTextViewData.setVisibility(View.VISIBLE);
                mAdapter.setData(data);
            }
        });
        // The list reloads only when the delete succeeds. On failure the dialog still closes, but
        // the list stays as it was.
        mViewModel.getDelete().observe(getViewLifecycleOwner(), ret -> {
            dismissProgressDialog();
            if (ret.success) {
                mViewModel.getStaticsListData(mDateStart, mDateEnd);
            }
        });
        mViewModel.getIsFileExist().observe(getViewLifecycleOwner(), isExist -> {
            dismissProgressDialog();
            if (isExist) {
                PulseOxiStaticDetailActivity.start(getContext(), mClickData);
            } else {
                new ToastUtil().showToast("文件下载失败");
            }
        });
        // For the first load, the end comes from now and the start is getDayDelay(end, -7). No
        // progress dialog is shown for this load.
        mDateEnd = DateUtil.getDateEnd(new Date());
        mDateStart = DateUtil.getDayDelay(mDateEnd, -mDay);
        mViewModel.getStaticsListData(mDateStart, mDateEnd);
    }

    private void initView() {
        mAdapter = new PulseOxiDataAdapter(getContext(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(0, LocalDisplay.dp2px(12));
        mRecyclerView.addItemDecoration(spacingItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Puts the year and month of the first visible record in the header. An empty list
                // returns NO_POSITION, which leaves the header unchanged.
                int pos = layoutManager.findFirstVisibleItemPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    PulseOxiModel data = mAdapter.getDataList().get(pos);
                    mTextViewData.setText(DateUtil.formatYM(data.startTime));
                }

            }
        });

        String day = getString(R.string.day);
        DateSpinnerData item1 = new DateSpinnerData(7, day);
        DateSpinnerData item2 = new DateSpinnerData(30, day);
        DateSpinnerData item3 = new DateSpinnerData(90, day);
        // The fourth entry holds Integer.MAX_VALUE instead of a real day count, with a fixed label
        // instead of the day string.
        DateSpinnerData item4 = new DateSpinnerData(Integer.MAX_VALUE,"自定义");
        mDateSpinner.setData(Arrays.asList(item1, item2, item3,item4));
        mDateSpinner.setFragmentManager(getParentFragmentManager());
        mDateSpinner.setDateChangeListener(new DateSpinner.DateChangeListener() {
            @Override
            public void onDateChange(int days) {
                showProgressDialog(R.string.please_wait);
                // The end is recomputed from now on every choice, so choosing 30 gives
                // getDayDelay(end, -30) counted from the moment of the tap.
                mDateEnd = DateUtil.getDateEnd(new Date());
                mDateStart = DateUtil.getDayDelay(mDateEnd, -days);
                mViewModel.getStaticsListData(mDateStart, mDateEnd);
            }

            @Override
            public void onDateChange(Date dateStart, Date dateEnd) {
                showProgressDialog(R.string.please_wait);
                // The custom path passes the start through getDateStart and the end through
                // getDateEnd. The day-count path uses only getDateEnd.
                mDateStart = DateUtil.getDateStart(dateStart);
                mDateEnd = DateUtil.getDateEnd(dateEnd);
                mViewModel.getStaticsListData(mDateStart, mDateEnd);
            }
        });
    }

    @Override
    public void delete(String id) {
        showProgressDialog(R.string.please_wait);
        mViewModel.deleteStaticsData(id);
    }

    @Override
    public void onItemClick(PulseOxiModel data) {
        mClickData = data;
        showProgressDialog(R.string.please_wait);
        // The detail screen opens from the getIsFileExist observer, not here.
        mViewModel.checkChartFileIsExist(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering along with the view lets a recreated view register again without an error.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Message msg) {
    }
}
