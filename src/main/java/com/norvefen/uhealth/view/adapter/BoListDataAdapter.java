/*
 * Shows blood-oxygen records as a list that puts a month header over each run of same-month rows,
 * and lets the user open or delete a record. setData turns each BloodOxygenTimeModel into its
 * detail OxyData through BoUtils, drops readings whose SpO2 is not positive, and flags the rows
 * that start a new year-month. onBindViewHolder then renders mData. A long press deletes the
 * record through BoUtils and hands the remaining models back to the owning BoListData through
 * flushList, and a tap opens BoCurveActivity for that record.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BloodOxygenTimeModel;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.view.impl.data.oxy.BoCurveActivity;
import com.norvefen.uhealth.view.impl.data.oxy.BoListData;
import com.norvefen.uhealth.view.impl.data.oxy.BoUtils;
import com.norvefen.uhealth.view.viewholder.BoListDataViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BoListDataAdapter extends BaseListAdapter<BoListDataViewHolder, BloodOxygenTimeModel> {

    /**
     * Rows currently shown. setData replaces them as a whole and the delete action shrinks them in
     * place; binding and the item count both read positions from this list.
     */
    private final List<BoListDataBean> mData = new ArrayList<>();
    private Context mContext;
    private BoListData fragment;

    public BoListDataAdapter(Context context, BoListData fragment) {
        this.mContext = context;
        this.fragment = fragment;
    }

    @Override
    public void setData(List<BloodOxygenTimeModel> list) {

        // Rows are built in a separate list first, so mData is replaced only when at least one
        // record passes the filter.
        List<BoListDataBean> temp = new ArrayList<>();

        String lastYearMonth = "";
        String currentYearMonth = "";

        if (list != null && list.size() > 0) {
            for (BloodOxygenTimeModel model : list) {

                // Each model is reduced to one OxyData detail, and its measure time drives both
                // the month grouping and the row's displayed time.
                final OxyData oneOxyDataFromTime = BoUtils.getOneOxyDataFromTime(model);

                if (oneOxyDataFromTime.getSpo2() <= 0) {
                    // 血氧值小于等于 0 ignore
                    YLogUtil.e("oxy data err : " + oneOxyDataFromTime);
                    continue;
                }

                // first is true when this row's year-month differs from the previous kept row's.
                // For example, kept rows in months A, A, B get true, false, true. Skipped readings
                // never move lastYearMonth.
                BoListDataBean boListDataBean = new BoListDataBean(model, oneOxyDataFromTime, !lastYearMonth.equals(DateUtil.formatYM(oneOxyDataFromTime.getMeasureTime())));

                currentYearMonth = DateUtil.formatYM(oneOxyDataFromTime.getMeasureTime());
                if (!lastYearMonth.equals(currentYearMonth)) {
                    lastYearMonth = currentYearMonth;
                }
                temp.add(boListDataBean);
            }
        }

        // With nothing usable, mData is left as it was and the owner gets an empty list through
        // flushList instead of a refresh.
        if (temp.isEmpty()) {
            YLogUtil.e("bo listData is empty");
            fragment.flushList(new ArrayList<>());
            return;
        }

        mData.clear();
        mData.addAll(temp);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public BoListDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BoListDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bo_list_data, parent, false));
    }

    @Override
    public void onBindViewHolder(BoListDataViewHolder holder, int position) {
        BoListDataBean dataBean = mData.get(position);
        final OxyData oneOxyDataFromTime = dataBean.oxyData;
        final BloodOxygenTimeModel model = dataBean.model;

        final String formatYM = DateUtil.formatYM(oneOxyDataFromTime.getMeasureTime());
        // Only the first row of each month run shows the header; the other rows use GONE so the
        // header takes no space.
        holder.textview_date.setVisibility(dataBean.first ? View.VISIBLE : View.GONE);

        // 设置日期
        holder.textview_date.setText(formatYM);

        String md_hm = DateUtil.formatMDHM(oneOxyDataFromTime.getMeasureTime());
        String str_o2 = "" + oneOxyDataFromTime.getSpo2();
        String str_pr = "" + oneOxyDataFromTime.getHeartRate();
        String level = oneOxyDataFromTime.getLevel();

        holder.textview_time.setText(md_hm);
        holder.textview_value.setText(str_o2);
        // Value and pulse text each turn bo_good or bo_bad by their own BoUtils check. The level
        // label takes both its text and its colour from CommonUtil for the record's level string.
        if (BoUtils.isOxyGood(oneOxyDataFromTime.getSpo2())) {
            holder.textview_value.setTextColor(mContext.getResources().getColor(R.color.bo_good));
        } else {
            holder.textview_value.setTextColor(mContext.getResources().getColor(R.color.bo_bad));
        }

        holder.textview_pr.setText(str_pr);
        if (BoUtils.isPulseGood(oneOxyDataFromTime.getHeartRate())) {
            holder.textview_pr.setTextColor(mContext.getResources().getColor(R.color.bo_good));
        } else {
            holder.textview_pr.setTextColor(mContext.getResources().getColor(R.color.bo_bad));
        }

        holder.textview_level.setText(CommonUtil.getBoLevelResource(level));
        holder.textview_level.setTextColor(mContext.getResources().getColor(CommonUtil.getBoColorResource(level)));

        // The lambdas capture this row's dataBean and model, so a deletion removes the bound
        // record itself rather than whatever sits at the position.
        holder.itemView.setOnLongClickListener(view -> {
            DialogUtil.showDeleteDialog(mContext, (dialog, which) -> {
                try {
                    BoUtils.removeOxyDetailData(model);
                    // Removal is by object, not by index. The remaining models are then copied in
                    // display order and passed to the owner.
                    mData.remove(dataBean);
                    YLogUtil.i("mData : " + mData.size());
                    ArrayList<BloodOxygenTimeModel> models = new ArrayList<>();
                    for (BoListDataBean b : mData) {
                        models.add(b.model);
                    }
                    fragment.flushList(models);
                } catch (Exception e) {
                    YLogUtil.e(e);
                }
                // The dialog closes whether or not the deletion threw.
                dialog.dismiss();
            });
            // consume the long press so the click listener does not also fire
            return true;
        });

        holder.itemView.setOnClickListener(view -> {
            YLogUtil.i("model : " + model);
            BoCurveActivity.start(mContext, model);
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Pairs a stored record with its detail reading and its month-header flag, so binding needs no
     * further lookups.
     */
    private class BoListDataBean {
        // 数据库数据
        public BloodOxygenTimeModel model;
        // 每次测量数据 (详情数据)
        public OxyData oxyData;
        /**
         * True when this row opens a new year-month group, as set in setData.
         */
        public boolean first;

        public BoListDataBean(BloodOxygenTimeModel model, OxyData oxyData, boolean first) {
            this.model = model;
            this.oxyData = oxyData;
            this.first = first;
        }
    }
}
