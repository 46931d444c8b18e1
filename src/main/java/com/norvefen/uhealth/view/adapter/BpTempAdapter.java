/*
 * Lists temporarily stored blood-pressure readings in a RecyclerView. Each row is labelled user A
 * or B with a relative day (today, yesterday, the day before) or a full date, and shows the
 * reading values and warning icons. The adapter displays the caller's list as given and changes
 * data itself only in clearData. Its delete and confirm buttons only pass the row's
 * BPMeasurementTemp to the OnItemClickListener set through setOnItemClickListener, so the owner
 * decides what each button does.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTemp;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 暂存的血压数据适配器
 */
public class BpTempAdapter extends BaseListAdapter<BpTempAdapter.BpTempViewHolder, BPMeasurementTemp> {
    private Context mContext;
    /**
     * Holds the caller's list itself rather than a copy, so clearData empties the caller's list
     * too.
     */
    private List<BPMeasurementTemp> mData;
    /**
     * Used for readings that are not labelled today, yesterday or the day before; it shows year,
     * month, day and hours:minutes.
     */
    private SimpleDateFormat ymdhm = new SimpleDateFormat("yyyy年M月d日 HH:mm");
    /**
     * Time-only format appended after the today, yesterday and day-before labels.
     */
    private SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
    /**
     * Null until set; clicks on delete or confirm then do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public BpTempAdapter(@NonNull Context context) {
        mContext = context;
    }

    @Override
    public void setData(List<BPMeasurementTemp> chList) {

        mData = chList;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BpTempViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BpTempViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_bp_temp, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BpTempViewHolder holder, int nPosition) {
        BPMeasurementTemp bpmeasurementtemp = mData.get(nPosition);

        // Taken on every bind, so a label such as 今天 changes only when the row is rebound.
        Date currentDate = new Date();
        int year = DateUtil.getYear(bpmeasurementtemp.getMeasureTime());
        int month = DateUtil.getMonth(bpmeasurementtemp.getMeasureTime());
        int day = DateUtil.getDay(bpmeasurementtemp.getMeasureTime());

        int currentYear = DateUtil.getYear(currentDate);
        int currentMonth = DateUtil.getMonth(currentDate);
        int currentDay = DateUtil.getDay(currentDate);

        int nDateFlag=0;

        // A reading on the same calendar day as now gives 0 (today) without calling
        // calcDaysBetween.
        if(year == currentYear && month == currentMonth && day == currentDay)
            nDateFlag = 0;
        else {
            nDateFlag = DateUtil.calcDaysBetween(bpmeasurementtemp.getMeasureTime(), currentDate);

            // A result of 0 on a different calendar day, or any reading earlier than now, is
            // raised by one. For a past reading where calcDaysBetween returns 1, the flag becomes
            // 2 and the row reads 前天. A later reading with a nonzero result keeps its value, and
            // any flag other than 0, 1 or 2 falls to the full-date format.
            if(nDateFlag == 0 || currentDate.getTime()-bpmeasurementtemp.getMeasureTime().getTime()>0) {
                nDateFlag++;
            }
        }

        // User 0 is labelled A; every other value is labelled B.
        StringBuilder sDate = new StringBuilder(bpmeasurementtemp.getUser() == 0 ? "用户A " : "用户B ");
        switch (nDateFlag){
            case 0:
                sDate.append("今天 " + hm.format(bpmeasurementtemp.getMeasureTime()));
                break;
            case 1:
                sDate.append("昨天 " + hm.format(bpmeasurementtemp.getMeasureTime()));
                break;
            case 2:
                sDate.append("前天 " + hm.format(bpmeasurementtemp.getMeasureTime()));
                break;
            default:
                sDate.append(ymdhm.format(bpmeasurementtemp.getMeasureTime()));
                break;
        }

        holder.textview_date.setText(sDate.toString());

        holder.textview_systolic.setText(bpmeasurementtemp.getSbp()+"");
        holder.textview_diastolic.setText(bpmeasurementtemp.getDbp()+"");
        holder.textview_pr.setText(bpmeasurementtemp.getPulseRate()+"");
        holder.textview_level.setText(CommonUtil.getBpLevelResource(bpmeasurementtemp.getLevel()));

        // 删除
        holder.textview_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onDeleteClick(bpmeasurementtemp);
                }
            }
        });

        // 确认
        holder.textview_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onClaimClick(bpmeasurementtemp);
                }
            }
        });

        // 体动检测
        if(bpmeasurementtemp.isBodyMovementDetected()) {
            holder.imageview_person.setVisibility(View.VISIBLE);
        }
        else {
            holder.imageview_person.setVisibility(View.GONE);
        }

        // 袖带偏松
        if(bpmeasurementtemp.isCuffTooLoose()) {
            holder.imageview_ok.setImageResource(R.drawable.ic_ok_red);
        }
        else {
            holder.imageview_ok.setImageResource(R.drawable.ic_ok_green);
        }

        // 脉率不整
        if(bpmeasurementtemp.isIrregularPulse()) {
            holder.imageview_heart.setVisibility(View.VISIBLE);
        }
        else {
            holder.imageview_heart.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values.
     */
    public class BpTempViewHolder extends RecyclerView.ViewHolder{
        public TextView textview_date;
        public TextView textview_systolic;
        public TextView textview_diastolic;
        public TextView textview_pr;
        public TextView textview_level;
        public ImageView imageview_person;
        public ImageView imageview_heart;
        public ImageView imageview_ok;
        public TextView textview_delete;
        public TextView textview_ensure;
        public BpTempViewHolder(@NonNull View itemView) {
            super(itemView);
            textview_date = (TextView) itemView.findViewById(R.id.textview_date);
            textview_systolic = (TextView) itemView.findViewById(R.id.textview_systolic);
            textview_diastolic = (TextView) itemView.findViewById(R.id.textview_diastolic);
            textview_pr = (TextView) itemView.findViewById(R.id.textview_pr);
            textview_level = (TextView) itemView.findViewById(R.id.textview_level);
            imageview_person = (ImageView) itemView.findViewById(R.id.imageview_person);
            imageview_heart = (ImageView) itemView.findViewById(R.id.imageview_heart);
            imageview_ok = (ImageView) itemView.findViewById(R.id.imageview_ok);
            textview_delete = (TextView) itemView.findViewById(R.id.textview_delete);
            textview_ensure = (TextView) itemView.findViewById(R.id.textview_ensure);
        }
    }

    /**
     * Replaces any previous listener; passing null makes delete and confirm do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * onClaimClick is called from the confirm button and onDeleteClick from the delete button,
     * each with the row's reading.
     */
    public interface OnItemClickListener {
        void onClaimClick(BPMeasurementTemp bpMeasurementTemp);
        void onDeleteClick(BPMeasurementTemp bpMeasurementTemp);
    }

}
