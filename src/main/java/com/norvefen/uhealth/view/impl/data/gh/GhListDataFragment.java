/*
 * Shows the current family member's stored measurements of one data type as a vertical list, or a
 * no-data message when there are none. The fragment registers on the default EventBus once its
 * view exists and unregisters when the view is destroyed. In between, each Message whose
 * what-value matches the refresh code rebuilds the list from the database. The database handle is
 * fetched in onViewCreated, so initView must not run before it.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.adapter.HemoglobinListDataAdapter;
import com.norvefen.uhealth.view.base.BKFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GhListDataFragment extends BKFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.textview_no_data)
    TextView mTextViewNoData;
    private DatabaseService db;

    /**
     * A Message posted on the default EventBus with this what-value makes refresh() reload the
     * list.
     */
    public static final int GU_URINE_HISTORY_REFRESH = 0xFFF1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gu_list_data,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        db = GlobalContext.getDatabase();
        // Paired with the unregister in onDestroyView, so events only arrive while the bound views
        // exist.
        EventBus.getDefault().register(this);
        initView();
    }


    private void initView() {
        // The query asks for data type 18 for the selected family member. The "random" and "desc"
        // flags are passed to getGuList unchanged, so their effect is decided there.
        Map<String, Object> query = new HashMap<>();
        query.put("dataType", 18);
        query.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        query.put("random", true);
        query.put("desc", true);
        List<GuMeasurement> data = db.getGuList(query);
        // A new adapter and layout manager are built on every call, so a refresh replaces the
        // whole list instead of updating it in place.
        HemoglobinListDataAdapter adapter = new HemoglobinListDataAdapter(getContext());
        // A null or empty result hides the list and shows the no-data text. The adapter is still
        // given the data, null included.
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
    }


    /**
     * Runs on the main thread; messages with any other what-value are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Message message){
        if(message.what==GU_URINE_HISTORY_REFRESH){
            initView();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
