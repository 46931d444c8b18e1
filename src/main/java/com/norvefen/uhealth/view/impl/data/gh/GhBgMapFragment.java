/*
 * Lists the measurement data that a view model shared with the host activity loads for the
 * selected date range, and opens a pop-up with the records behind a tapped entry. A new date range
 * makes the fragment request data for that range. Each delivery of data rebuilds the adapter and
 * switches between the list and the no-data label. The adapter's click callback passes a list of
 * measurements to openBgMoreRecordDialog, which builds the pop-up title from the first record and
 * sizes the pop-up to the screen.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.view.adapter.GuBgMapAdapter;
import com.norvefen.uhealth.view.adapter.GuBgMoreRecordAdapter;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.GHBgHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GhBgMapFragment extends BKFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.textview_no_data)
    TextView mTextViewNoData;

    /**
     * Taken from the activity's ViewModelProvider, so this is the same instance that other
     * fragments of the activity obtain for this class, GhBgStatisticFragment among them.
     */
    private GHBgHistoryViewModel mBgHistoryViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bg_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    private void initViewModel() {
        mBgHistoryViewModel = new ViewModelProvider(getActivity()).get(GHBgHistoryViewModel.class);
        // The observers use the view lifecycle owner, so they stop when the view is destroyed and
        // are registered again each time onViewCreated runs.
        mBgHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(), dateMap -> {
            // Only the keys startDate and endDate are read, and a missing key passes null for that
            // bound.
            Date startDate = dateMap.get("startDate");
            Date endDate = dateMap.get("endDate");
            mBgHistoryViewModel.getBgDataBetween(startDate, endDate);
        });
        mBgHistoryViewModel.getAllData().observe(getViewLifecycleOwner(), bgData -> {
            // A new adapter is built for every delivery, so the list reflects only the latest data
            // and the click listener is attached again each time.
            GuBgMapAdapter adapter = new GuBgMapAdapter(Gravity.CENTER);
            // A null or empty list hides the recycler view and shows the no-data label, but the
            // adapter still receives the list unchanged.
            if (bgData != null && bgData.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mTextViewNoData.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                mTextViewNoData.setVisibility(View.VISIBLE);
            }
            adapter.setData(bgData);
            adapter.setOnItemClickListener(new GuBgMapAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(List<GuMeasurement> data) {
                    openBgMoreRecordDialog(data);
                }
            });
            mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
        });
    }

    private void openBgMoreRecordDialog(List<GuMeasurement> data) {
        // A null or empty list opens nothing, which also guards the data.get(0) reads below.
        if (data != null && data.size() > 0) {
            final Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.layout_bg_more_record);
            ImageView imageViewClose = dialog.findViewById(R.id.imageview_close);
            TextView textViewTitle = dialog.findViewById(R.id.textview_title);
            RecyclerView recyclerView = dialog.findViewById(R.id.recyclerview);
            TextView textViewIKnow = dialog.findViewById(R.id.textview_i_know);

            SimpleDateFormat sdf = new SimpleDateFormat("M月dd日");
            // The title uses the first record only: the text for its measure point and its date,
            // e.g. a time on 5 March formats as 3月05日, followed by the number of records.
            String baseTitle = CommonUtil.getMeasurePointText(Integer.valueOf(data.get(0).getMeasurePoint()));
            textViewTitle.setText(getString(R.string.bg_more_record_format, sdf.format(data.get(0).getMeasureTime()) + baseTitle, data.size()));

            GuBgMoreRecordAdapter adapter = new GuBgMoreRecordAdapter(Gravity.CENTER);
            adapter.setData(data);

            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            imageViewClose.setOnClickListener(v -> dialog.dismiss());
            textViewIKnow.setOnClickListener(v -> dialog.dismiss());

            dialog.show();
            Point point = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(point);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // After show, the width is set to 90 percent of the display width, truncated to an
            // int, e.g. 1080 pixels gives 972.
            params.width = (int) (point.x * 0.9);
            window.setAttributes(params);
        }
    }
}
