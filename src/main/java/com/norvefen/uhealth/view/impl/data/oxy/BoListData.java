/*
 * Lists blood-oxygen time records. The fragment reuses the fragment_bg_map layout and hides its
 * head view. Its RecyclerView and empty-text fields are filled by BoListData_ViewBinding. Each
 * onStart asks the ViewModel for data. The ViewModel's result LiveData, observed for the view's
 * lifetime, feeds flushList, which shows either the list or the no-data text.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.os.Bundle;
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

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BloodOxygenTimeModel;
import com.norvefen.uhealth.view.adapter.BoListDataAdapter;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.BoListDataViewModel;

import java.util.List;

/**
 * 血氧数据的列表形式
 */
public class BoListData extends BKFragment {

    /**
     * The adapter is created lazily on the first update and then reused, receiving new data on
     * each later update.
     */
    private BoListDataAdapter bolistdataAdapter = null;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.textview_no_data)
    TextView mTextViewNoData;

    private BoListDataViewModel mBoListDataViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bg_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared layout's head section is not used by this list, so it is hidden.
        view.findViewById(R.id.head).setVisibility(View.GONE);
        initViewModel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requesting on every start refreshes the list whenever the screen returns. The answer
        // comes back through the observer, not as a return value.
        mBoListDataViewModel.getBoData();
    }

    public void flushList(List<BloodOxygenTimeModel> list) {
        if (bolistdataAdapter == null) {
            bolistdataAdapter = new BoListDataAdapter(getContext(), this);
        }
        // A null or empty list shows the no-data text and hides the RecyclerView, and the adapter
        // keeps its previous data.
        if (list != null && list.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTextViewNoData.setVisibility(View.GONE);
            bolistdataAdapter.setData(list);
            // The layout manager and adapter are reattached on every non-empty update, not only
            // the first.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(bolistdataAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTextViewNoData.setVisibility(View.VISIBLE);
        }
    }

    private void initViewModel() {
        mBoListDataViewModel = new ViewModelProvider(this).get(BoListDataViewModel.class);
        // The fragment's view is the lifecycle owner, so updates arrive only while the view lives.
        mBoListDataViewModel.getResult().observe(getViewLifecycleOwner(), list -> {
            YLogUtil.i("BoListData list change : ");
            flushList(list);
        });
    }
}
