/*
 * Lists past body-fat records. It takes the `BfHistoryViewModel` shared through the host activity,
 * observes its list LiveData for the lifetime of the view and then requests the list. Each update
 * replaces the adapter's data and shows the "no data" text only when the list is empty.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.adapter.BodyFatHistoryAdapter;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.BfHistoryViewModel;

public class BodyFatList extends BKFragment {

	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;

	@BindView(R.id.textview_no_data)
	TextView mTextViewNoData;

	private BodyFatHistoryAdapter mAdapter;

	private BfHistoryViewModel vm;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		vm = new ViewModelProvider(getActivity()).get(BfHistoryViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_bp_list_data, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mAdapter = new BodyFatHistoryAdapter(getContext());
		mRecyclerView.setAdapter(mAdapter);

		// The observer is registered before `getListData` so the first result reaches the adapter.
		// An empty list hides nothing in the list but shows the "no data" text.
		vm.getListLiveData().observe(getViewLifecycleOwner(), dataList -> {
			mAdapter.setData(dataList);
			mTextViewNoData.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
		});
		vm.getListData();
	}
}
