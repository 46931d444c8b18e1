/*
 * Lists the current family member's GuMeasurement records queried with dataType 2 in a
 * RecyclerView, or shows a no-data text when there are none. initView runs once the view exists
 * and again whenever an EventBus Message with what GU_URINE_HISTORY_REFRESH arrives. The
 * subscription lasts from onViewCreated to onDestroyView.
 */
package com.norvefen.uhealth.view.impl.data.gu;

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
import com.norvefen.uhealth.view.adapter.UrineListDataAdapter;
import com.norvefen.uhealth.view.base.BKFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuListDataFragment extends BKFragment {

    /**
     * Message what value that makes refresh re-query the list.
     */
    public static final int GU_URINE_HISTORY_REFRESH = 0xFFF1;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.textview_no_data)
    TextView mTextViewNoData;
    private DatabaseService db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gu_list_data, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        db = GlobalContext.getDatabase();
        // Paired with unregister in onDestroyView, so each created view holds one registration.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Query parameters for getGuList; the member id is read from the current family member on
        // every call.
        Map<String, Object> params = new HashMap<>();
        params.put("dataType", 2);
        params.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        params.put("random", true);
        params.put("desc", true);
        List<GuMeasurement> userBloodSugars = db.getGuList(params);
        // A new adapter and layout manager are built on each call and replace the previous ones,
        // so a refresh rebuilds the whole list.
        UrineListDataAdapter adapter = new UrineListDataAdapter(getContext());

        // A null or empty result shows the no-data text, yet the adapter still receives the
        // result, null included.
        if (userBloodSugars == null || userBloodSugars.size() <= 0) {
            mRecyclerView.setVisibility(View.GONE);
            mTextViewNoData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTextViewNoData.setVisibility(View.GONE);
        }
        adapter.setData(userBloodSugars);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Message msg) {
        // Other Message codes, which EventBus also delivers here, are ignored.
        if (msg.what == GU_URINE_HISTORY_REFRESH) {
            initView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
