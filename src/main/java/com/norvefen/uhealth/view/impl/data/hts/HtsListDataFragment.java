/*
 * Lists the current family member's temperature records in a RecyclerView, or shows a no-data text
 * when the query returns nothing. In onViewCreated the database is fetched and the fragment is
 * registered on the default EventBus, and then initView runs the query and installs a fresh
 * adapter. An EventBus Message whose what matches the refresh constant reruns initView, and
 * onDestroyView unregisters so events stop with the view.
 */
package com.norvefen.uhealth.view.impl.data.hts;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.adapter.HtsListDataAdapter;
import com.norvefen.uhealth.view.base.BKFragment;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HtsListDataFragment extends BKFragment {

    private DatabaseService db;

    @BindView(R.id.recyclerview)RecyclerView mRecyclerView;
    @BindView(R.id.textview_no_data)TextView mTextViewNoData;

    /**
     * Message.what value that makes refresh reload the list; any other what is ignored.
     */
    public static final int GU_URINE_HISTORY_REFRESH = 0xFFF1;

    public HtsListDataFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hts_list_data, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assigned before initView and before registering, since both the first load and any later
        // refresh query db.
        db = GlobalContext.getDatabase();

        EventBus.getDefault().register(this);

        initView();
    }

    private void initView(){

        // The query is limited to the current member and to records up to this moment, with the
        // desc flag set.
        Map<String,Object> filter = new HashMap<>();
        filter.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        filter.put("endDate", new Date());
        filter.put("desc",true);
        List<TemperatureModel> list = db.getHtsTempHistory(filter);

        // A new adapter is built on each load, including refreshes, and replaces the previous one
        // on the RecyclerView.
        HtsListDataAdapter adapter = new HtsListDataAdapter(getContext());
        // Null and empty results both take the no-data branch; setData still receives the list as
        // returned, null included.
        if(null!=list && list.size()>0){
            mRecyclerView.setVisibility(View.VISIBLE);
            mTextViewNoData.setVisibility(View.GONE);
        }else{
            mRecyclerView.setVisibility(View.GONE);
            mTextViewNoData.setVisibility(View.VISIBLE);
        }
        adapter.setData(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Message msg){
        switch (msg.what){
            case GU_URINE_HISTORY_REFRESH:{
                initView();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }
}
