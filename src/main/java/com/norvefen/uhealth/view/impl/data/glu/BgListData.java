/*
 * Shows records from a BgHistoryViewModel in a list, or a no-data text when there are none. The
 * view model is shared with the host activity. Two observers work together: each date-range
 * emission calls getBgDataBetween on the view model, and each emission of getAllData rebuilds the
 * list.
 */
package com.norvefen.uhealth.view.impl.data.glu;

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
import com.norvefen.uhealth.view.adapter.BgListDataAdapter;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.BgHistoryViewModel;

import java.util.Date;

public class BgListData extends BKFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.textview_no_data)
    TextView mTextViewNoData;

    private BgHistoryViewModel mBgHistoryViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bg_list_data, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    private void initViewModel() {
        // Scoping the provider to the activity returns the same view model instance to anything
        // else in that activity that requests this class.
        mBgHistoryViewModel = new ViewModelProvider(getActivity()).get(BgHistoryViewModel.class);
        // Observers tied to the view lifecycle owner are removed when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        mBgHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(), dateMap -> {
            // If a key is missing from the map, get returns null, and that null is passed on
            // unchanged.
            Date startDate = dateMap.get("startDate");
            Date endDate = dateMap.get("endDate");
            mBgHistoryViewModel.getBgDataBetween(startDate, endDate, false);
        });
        mBgHistoryViewModel.getAllData().observe(getViewLifecycleOwner(), data -> {
            // A new adapter and layout manager are created on every emission, replacing the
            // previous ones rather than updating them.
            BgListDataAdapter adapter = new BgListDataAdapter(getContext());
            // A null list and an empty list both hide the list and show the no-data text.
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
