/*
 * Shows blood glucose records in a list built by BgMapAdapter and opens a dialog listing one
 * cell's records when that cell is tapped. It shares BgHistoryViewModel with its activity. A
 * change of the date range makes the view model load records between those dates, and each new
 * record list rebuilds the adapter and switches between the list and the no-data text.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.view.adapter.BgMapAdapter;
import com.norvefen.uhealth.view.adapter.BgMoreRecordAdapter;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.BgHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 血糖记录的"图表"页：每天一行、每个测量时段一格（BgMapAdapter）。点一格弹出该时段的全部记录。
 * Views are bound by BgMap_ViewBinding.
 */
public class BgMap extends BKFragment {

    RecyclerView mRecyclerView;
    TextView mTextViewNoData;

    /**
     * Obtained from the activity's ViewModelProvider in initViewModel, once the view exists.
     */
    private BgHistoryViewModel mBgHistoryViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bg_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are tied to the view lifecycle owner, so they stop when the view is destroyed
        // and are added again if the view is recreated.
        initViewModel();
    }

    private void initViewModel() {
        // Scoped to the activity, so all pages of BgHistory share the date range and the rows.
        mBgHistoryViewModel = new ViewModelProvider(getActivity()).get(BgHistoryViewModel.class);
        mBgHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(), dateMap ->
                mBgHistoryViewModel.getBgDataBetween(dateMap.get("startDate"), dateMap.get("endDate"), false));
        mBgHistoryViewModel.getAllData().observe(getViewLifecycleOwner(), list -> {
            // A null list is treated like an empty one and shows the no-data text instead of the
            // list.
            boolean empty = list == null || list.isEmpty();
            mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            mTextViewNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
            // A new adapter, layout manager and click listener are set on every update, so no
            // adapter state carries over between lists. A tapped cell hands its record list to
            // openBgMoreRecordDialog.
            BgMapAdapter adapter = new BgMapAdapter();
            adapter.setData(list);
            adapter.setOnItemClickListener(this::openBgMoreRecordDialog);
            mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
        });
    }

    /**
     * Does nothing for a null or empty list. The title takes its date and measure point from the
     * first record only, and its count from the list size.
     */
    private void openBgMoreRecordDialog(List<BGMeasurement> list){
        if(list!=null && list.size()>0){
            Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.layout_bg_more_record);
            ImageView close = dialog.findViewById(R.id.imageview_close);
            TextView title = dialog.findViewById(R.id.textview_title);
            RecyclerView recyclerView = dialog.findViewById(R.id.recyclerview);
            TextView confirm = dialog.findViewById(R.id.textview_i_know);

            // For example, March 5 formats as "3月05日".
            SimpleDateFormat sdf = new SimpleDateFormat("M月dd日");
            String date = sdf.format(list.get(0).getMeasureTime());
            // The first record's measure point goes through Integer.valueOf before the text
            // lookup.
            String time = CommonUtil.getMeasurePointText(Integer.valueOf(list.get(0).getMeasurePoint()));
            // The date and point text are joined into the first format argument, and the record
            // count is the second. For example, three records on March 5 give 3月05日 followed by
            // the point text, and 3.
            title.setText(getString(R.string.bg_more_record_format,date+time,Integer.valueOf(list.size())));
            BgMoreRecordAdapter moreRecordAdapter = new BgMoreRecordAdapter();

            moreRecordAdapter.setData(list);
            /*
             * 关闭拖动到头尾时的越界效果
             **/
            recyclerView.setOverScrollMode( View.OVER_SCROLL_NEVER );
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(moreRecordAdapter);
            // One listener serves both the close icon and the confirm text, and each only
            // dismisses the dialog.
            View.OnClickListener onClickListener = new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            close.setOnClickListener(onClickListener);
            confirm.setOnClickListener(onClickListener);
            // The size is set after show(). Width is 90% of the display width: a 1080 px display
            // gives 972. The transparent background lets the layout draw its own frame.
            dialog.show();

            Point size = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only the width of the window attributes is changed, and the height keeps the value
            // the window already has.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = (int) (size.x * 0.9);
            window.setAttributes(layoutParams);
        }

    }

}
