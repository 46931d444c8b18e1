/*
 * Shows BP history records for a selected date range as a list, and swaps in a no-data message
 * when nothing comes back. After the view exists, the fragment takes a BpHistoryViewModel scoped
 * to its activity and attaches two observers. A change of date range triggers a fetch for that
 * range. Each emission of all data rebuilds the list adapter and toggles which of the two views is
 * visible. Because the ViewModel belongs to the activity, other parts of that activity can change
 * the range this list follows.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.adapter.BpListDataAdapter;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.BpHistoryViewModel;

import java.util.Date;

/**
 * 列表
 */
public class BpListData extends BKFragment {

    /**
     * Filled in by BpListData_ViewBinding and set back to null when that binding is unbound.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.textview_no_data)
    TextView mTextViewNoData;
    private BpHistoryViewModel mBpHistoryViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_bp_list_data, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    private void initViewModel() {
        // Scoping the provider to the activity gives every fragment of that activity the same
        // ViewModel instance, and so the same date range and data.
        mBpHistoryViewModel = new ViewModelProvider(getActivity()).get(BpHistoryViewModel.class);
        // Reload the data whenever the selected date range changes
        mBpHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(), range -> {
            // Both values are read from the map by key. A missing key yields null, which is passed
            // straight to getBpDataBetween.
            Date startDate = range.get("startDate");
            Date endDate = range.get("endDate");
            mBpHistoryViewModel.getBpDataBetween(startDate, endDate);
        });
        mBpHistoryViewModel.getAllData().observe(getViewLifecycleOwner(), data -> {
            // A new adapter and layout manager are created on every emission. Each data update
            // therefore resets the list, including its scroll position.
            BpListDataAdapter adapter = new BpListDataAdapter(getContext());

            // A null or empty list shows only the message. The adapter still receives the data,
            // even when it is null.
            if (data != null && data.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mTextViewNoData.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                mTextViewNoData.setVisibility(View.VISIBLE);
            }
            adapter.setData(data);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);

        });
    }

}
