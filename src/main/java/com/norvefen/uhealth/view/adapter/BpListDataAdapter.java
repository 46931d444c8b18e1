/*
 * Shows saved blood-pressure measurements in a RecyclerView and groups consecutive rows by year
 * and month, so the first row of each run shows a month heading. setData wraps each BPMeasurement
 * in a BpListData that carries the heading flag, and onBindViewHolder fills a BpListDataViewHolder
 * from it and wires the tap and long-press actions. A confirmed long press removes the measurement
 * from the database and from mData, moves the heading flag if needed, starts a BPMeasurement sync
 * and posts a Message on the default EventBus. Tapping a row opens the assessment screen for that
 * measurement.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.impl.data.bpm.BpAssessment;
import com.norvefen.uhealth.view.viewholder.BpListDataViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 血压测量历史记录的View Adapter
 */
public class BpListDataAdapter extends BaseListAdapter<BpListDataViewHolder, BPMeasurement> {
    /**
     * Used to load colours, show the delete dialog, start the sync service and open the assessment
     * screen.
     */
    private Context mContext;
    private DatabaseService mDatabaseService;
    /**
     * setData builds this as a new list, so clearing it or removing rows never touches the
     * caller's list; it stays null until setData gets a non-empty list.
     */
    private List<BpListData> mData;

    /**
     * Formats each row's time as month, day and a 24-hour hours:minutes.
     */
    private SimpleDateFormat mdhm = new SimpleDateFormat("M月d日 HH:mm");

    public BpListDataAdapter(@NonNull Context context) {
        mContext = context;
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }

    @Override
    public void setData(List<BPMeasurement> chList) {
        // Stays null for a null or empty input, which getItemCount reports as zero rows.
        List<BpListData> list = null;
        if(chList != null && chList.size()>0){
            list = new ArrayList<>();
            // Starts empty, so the first measurement's month counts as new and its row gets a
            // heading.
            String lastTitleTime = "";
            String ym;
            for(BPMeasurement d : chList){
                ym = DateUtil.formatYM(d.getMeasureTime());
                // A row is a heading row only when its month differs from the row before it, so
                // headings assume the input is ordered by month: months Mar, Mar, Feb give flags
                // true, false, true, while Mar, Feb, Mar would show March twice.
                BpListData l = new BpListData(d,!lastTitleTime.equals(ym));
                if(!lastTitleTime.equals(ym)) {
                    lastTitleTime = ym;
                }
                list.add(l);
            }
        }
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // Clears only the adapter's own list; a null list, never set or set empty, needs no
        // refresh.
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BpListDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BpListDataViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_bp_list_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BpListDataViewHolder holder, int nPosition) {
        BpListData bpListData = mData.get(nPosition);
        BPMeasurement bpmeasurement = bpListData.data;

        // The heading shows only the month number while setData groups by year and month, so the
        // same month in two years gets two headings with the same text.
        String sDate = String.valueOf(DateUtil.getMonth(bpmeasurement.getMeasureTime())) + "月";

        // Visibility is set on every bind because holders are recycled between heading and
        // non-heading rows.
        holder.textview_date.setVisibility(bpListData.first ? View.VISIBLE : View.GONE);
        holder.textview_date.setText(sDate);
        holder.textview_time.setText(mdhm.format(bpmeasurement.getMeasureTime()));
        holder.textview_systolic.setText(bpListData.data.getSbp()+"");
        holder.textview_diastolic.setText(bpListData.data.getDbp()+"");
        holder.textview_pr.setText(bpmeasurement.getPulseRate()+"");
        holder.textview_unit.setText(R.string.mmhg);

        holder.textview_level.setText(CommonUtil.getBpLevelResource(bpmeasurement.getLevel()));
        holder.textview_level.setTextColor(mContext.getResources().getColor(CommonUtil.getBpColorResource(bpmeasurement.getLevel())));
        holder.textview_level.setBackgroundResource(CommonUtil.getBpBackground(bpmeasurement.getLevel()));

        String sDataSource = bpmeasurement.getDataSource();
        // A data source of "1" shows the R.string.data_form_input label and hides the check icon;
        // any other value, or an empty one, clears the label and shows the icon.
        if(!TextUtils.isEmpty(sDataSource) && sDataSource.equals("1")) {
            holder.textview_source.setText(R.string.data_form_input);
            holder.imageview_ok.setVisibility(View.GONE);
        }
        else {
            holder.textview_source.setText(null);
            holder.imageview_ok.setVisibility(View.VISIBLE);
        }

        // 长按删除
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Everything in this callback runs only once the delete dialog calls back.
                DialogUtil.showDeleteDialog(mContext, (dialog, which) -> {
                    mDatabaseService.deleteBpMeasurement(bpmeasurement);
                    // nPosition was captured at bind time; the full notifyDataSetChanged below
                    // rebinds every row, so each listener gets its current position again.
                    BpListData removed = mData.remove(nPosition);
                    // The row that follows a removed group's first row takes the header flag, so the
                    // list still starts with a month heading and the month keeps its heading.
                    if(removed.first && nPosition < mData.size()) mData.get(nPosition).first = true;
                    SyncService.start(mContext, BPMeasurement.class);
                    BpListDataAdapter.this.notifyDataSetChanged();

                    Message msg = Message.obtain();
                    msg.what = 300;
                    EventBus.getDefault().post(msg);
                    dialog.dismiss();
                });
                return true;
            }
        });

        // 点击查看评估
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BpAssessment.start(mContext, bpmeasurement);
            }
        });

        // 体动检测
        if(bpmeasurement.isBodyMovementDetected()) {
            holder.imageview_person.setVisibility(View.VISIBLE);
        }
        else {
            holder.imageview_person.setVisibility(View.GONE);
        }

        // 袖带偏松
        if(bpmeasurement.isCuffTooLoose()) {
            holder.imageview_ok.setImageResource(R.drawable.ic_ok_red);
        }
        else {
            holder.imageview_ok.setImageResource(R.drawable.ic_ok_green);
        }

        // 脉率不整
        if(bpmeasurement.isIrregularPulse()) {
            holder.imageview_heart.setVisibility(View.VISIBLE);
        }
        else {
            holder.imageview_heart.setVisibility(View.GONE);
        }

        // 心率失常（房顫）
        if(bpmeasurement.isAtrialFibrillationDetection()) {
            holder.imageview_atrial.setVisibility(View.VISIBLE);
        }
        else {
            holder.imageview_atrial.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Pairs a measurement with its heading flag; first stays mutable so a deletion can hand the
     * heading to the next row.
     */
    private class BpListData{
        public BPMeasurement data;
        public boolean first;
        public BpListData(BPMeasurement data, boolean first) {
            this.data = data;
            this.first = first;
        }
    }
}
