/*
 * Lists GuMeasurement records for the selected date range in a recycler view, and opens a dialog
 * with the records of one item when that item is clicked. It gets a GuBgHistoryViewModel from the
 * host activity, so sibling fragments of the same activity share its date range and loaded data. A
 * new date range makes the view model load data between the two dates. Each list emitted by
 * getAllData then builds a fresh adapter and switches between the list and the no-data text. An
 * item click passes that item's list to openBgMoreRecordDialog, which sizes its dialog from the
 * display width.
 */
package com.norvefen.uhealth.view.impl.data.gu;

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

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.view.adapter.GuBgMapAdapter;
import com.norvefen.uhealth.view.adapter.GuBgMoreRecordAdapter;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.GuBgHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GuBgMapFragment extends BKFragment {

    /**
     * Filled in by GuBgMapFragment_ViewBinding from R.id.recyclerview, and set back to null when
     * that binding is unbound.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.textview_no_data)
    TextView mTextViewNoData;

    /**
     * Comes from the activity's ViewModelProvider in initViewModel, not the fragment's, so it
     * outlives this fragment's view.
     */
    private GuBgHistoryViewModel mBgHistoryViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_bg_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered here because getViewLifecycleOwner throws until onCreateView
        // has returned a view.
        initViewModel();
    }

    private void initViewModel() {
        // mBgHistoryViewModel 的创建，一定要是Activity和Fragment
        // 如果构造函数里有Application，则用AndroidViewModel
        // 如果没有Application，则用ViewModel
        mBgHistoryViewModel = new ViewModelProvider(getActivity()).get(GuBgHistoryViewModel.class);
        // The view lifecycle owner removes this observer when the view is destroyed. The key names
        // must match the ones the view model puts in the map.
        mBgHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(), datemap ->{
            Date start = datemap.get("startDate");
            Date end = datemap.get("endDate");
            // Any return value is ignored. What the list shows arrives through the getAllData
            // observer below.
            mBgHistoryViewModel.getBgDataBetween(start,end);
        });

        // Each emission builds a new adapter and layout manager rather than updating the old ones,
        // so the list starts again from its top.
        mBgHistoryViewModel.getAllData().observe(getViewLifecycleOwner(),gmtList -> {
            GuBgMapAdapter adapter = new GuBgMapAdapter(1);
            // A null list and an empty one are handled alike. For example, a list of size 0 hides
            // the recycler and shows the no-data text.
            if(gmtList!=null && gmtList.size()>0 ){
                mRecyclerView.setVisibility(View.VISIBLE);
                mTextViewNoData.setVisibility(View.GONE);
            }else{
                mRecyclerView.setVisibility(View.GONE);
                mTextViewNoData.setVisibility(View.VISIBLE);
            }
            adapter.setData(gmtList);
            adapter.setOnItemClickListener(new GuBgMapAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(List<GuMeasurement> list) {
                    // The clicked item's own list of measurements is what the dialog shows.
                    openBgMoreRecordDialog(list);
                }
            });
            /*
             * 关闭拖动到头尾时的越界效果
             **/
            mRecyclerView.setOverScrollMode( View.OVER_SCROLL_NEVER );
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
        });
    }

    /**
     * Does nothing for a null or empty list. Otherwise it builds and shows a dialog whose title
     * comes only from the first record's time and measure point, plus the record count.
     */
    private void openBgMoreRecordDialog(List<GuMeasurement> list){
        if(list!=null && list.size()>0){
            Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.layout_bg_more_record);
            ImageView close = dialog.findViewById(R.id.imageview_close);
            TextView title = dialog.findViewById(R.id.textview_title);
            RecyclerView recyclerView = dialog.findViewById(R.id.recyclerview);
            TextView confirm = dialog.findViewById(R.id.textview_i_know);

            // The pattern has no leading zero on the month but always two digits for the day, so
            // the fifth of March formats as "3月05日" in the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("M月dd日");
            String date = sdf.format(list.get(0).getMeasureTime());
            String time = CommonUtil.getMeasurePointText(Integer.valueOf(list.get(0).getMeasurePoint()));
            // The title format gets the date and measure-point label joined as one string, then
            // the record count. For example, three records pass Integer 3.
            title.setText(getString(R.string.bg_more_record_format,date+time,Integer.valueOf(list.size())));
            GuBgMoreRecordAdapter moreRecordAdapter = new GuBgMoreRecordAdapter(1);

            moreRecordAdapter.setData(list);
            /*
             * 关闭拖动到头尾时的越界效果
             **/
            recyclerView.setOverScrollMode( View.OVER_SCROLL_NEVER );
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(moreRecordAdapter);
            // The close icon and the confirm text share this listener, so either one dismisses the
            // dialog.
            View.OnClickListener onClickListener = new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            close.setOnClickListener(onClickListener);
            confirm.setOnClickListener(onClickListener);
            dialog.show();

            Point size = new Point();
            // getSize fills in the display size in pixels. A 1080-pixel-wide display gives a
            // dialog width of (int)(1080 * 0.9) = 972.
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);
            Window window = dialog.getWindow();
            // Replaces the dialog window's default background with a transparent one, leaving only
            // the layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = (int) (size.x * 0.9);
            window.setAttributes(layoutParams);
        }

    }

}
