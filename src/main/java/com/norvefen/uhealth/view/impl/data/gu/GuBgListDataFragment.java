/*
 * Shows the measurements of the selected date range as a list, using the view model shared with
 * GuBgHistoryActivity. Each date range change asks the view model for the data between its start
 * and end dates. Each list result rebuilds the adapter and switches between the list and a no-data
 * message.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.adapter.GuBgListDataAdapter;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.GuBgHistoryViewModel;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

public class GuBgListDataFragment extends BKFragment {

  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;
  @BindView(R.id.textview_no_data)
  TextView mTextViewNoData;
  private GuBgHistoryViewModel mBgHistoryViewModel;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_bg_list_data, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViewModel();
  }

  private void initViewModel() {
    // requireNonNull throws a NullPointerException if the fragment is not attached to an activity.
    mBgHistoryViewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(GuBgHistoryViewModel.class);
    mBgHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(),
        new Observer<Map<String, Date>>() {
          @Override
          public void onChanged(Map<String, Date> dateRange) {
            Date dateStart = dateRange.get("startDate");
            Date dateEnd = dateRange.get("endDate");
            mBgHistoryViewModel.getBgDataBetween(dateStart, dateEnd);
          }
        });

    // A new adapter and a new layout manager are set on every emission, so the list is rebuilt
    // from scratch each time.
    mBgHistoryViewModel.getAllData().observe(getViewLifecycleOwner(), gu36MeasurementList -> {
        GuBgListDataAdapter adapter = new GuBgListDataAdapter(getContext(), 17);

        // Null and empty lists both show the message, and the adapter still receives the list,
        // null included.
        if (gu36MeasurementList != null && gu36MeasurementList.size() > 0) {
          mRecyclerView.setVisibility(View.VISIBLE);
          mTextViewNoData.setVisibility(View.GONE);
        } else {
          mRecyclerView.setVisibility(View.GONE);
          mTextViewNoData.setVisibility(View.VISIBLE);
        }
        adapter.setData(gu36MeasurementList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    });
  }
}
