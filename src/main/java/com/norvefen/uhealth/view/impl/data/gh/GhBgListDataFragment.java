/*
 * Lists the blood glucose records for the date range held in the activity's shared
 * GHBgHistoryViewModel. A date range change calls getBgDataBetween, and the getAllData observer
 * then fills the RecyclerView or shows a no-data message in its place.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.adapter.GuBgListDataAdapter;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.GHBgHistoryViewModel;

import java.util.Date;
import java.util.Objects;

/**
 * Gu数据
 */
public class GhBgListDataFragment extends BKFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.textview_no_data)
    TextView mTextViewNoData;

    private GHBgHistoryViewModel mBgHistoryViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bg_list_data,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    private void initViewModel() {
        // requireNonNull fails at once if there is no activity. Sharing the activity scope is what
        // lets the date chosen in the activity reach this fragment.
        mBgHistoryViewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(GHBgHistoryViewModel.class);

        mBgHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(),dateRange->{
            Date startTime = dateRange.get("startDate");
            Date endTime = dateRange.get("endDate");
            mBgHistoryViewModel.getBgDataBetween(startTime,endTime);
        });
        // Each emission builds a new adapter and sets a new layout manager, replacing the previous
        // ones instead of updating them.
        mBgHistoryViewModel.getAllData().observe(getViewLifecycleOwner(), GuBgListDataModelList ->{
            GuBgListDataAdapter mListDataAdapter = new GuBgListDataAdapter(getContext(), Gravity.CENTER);
            // A null list and an empty list both show the no-data text, and the adapter still
            // receives the value in either case.
            if(GuBgListDataModelList != null && GuBgListDataModelList.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mTextViewNoData.setVisibility(View.GONE);
            }else {
                mRecyclerView.setVisibility(View.GONE);
                mTextViewNoData.setVisibility(View.VISIBLE);
            }
            mListDataAdapter.setData(GuBgListDataModelList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mListDataAdapter);
        });
    }
}
