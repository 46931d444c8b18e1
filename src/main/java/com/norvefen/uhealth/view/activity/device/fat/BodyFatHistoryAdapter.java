/*
 * Lists saved body-fat records, each row showing weight, whole-number fat rate, survey time, level
 * badges and the owner's name and avatar. setData loads the list, addData extends it and refresh
 * trims it, each followed by notifyDataSetChanged. Tapping a row opens BFReportActivity with the
 * record. Tapping delete hands the record id and row position to the BFHistoryResult set through
 * setBfHistoryResult.
 */
package com.norvefen.uhealth.view.activity.device.fat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeImageView;
import com.youth.banner.util.LogUtils;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.base.AnyExtKt;
import com.norvefen.uhealth.utils.AtyUtils;
import com.norvefen.uhealth.utils.DictLabelManger;
import com.norvefen.uhealth.utils.GlideImageUtils;
import com.norvefen.uhealth.viewModel.model.FamilyUser;
import com.norvefen.uhealth.viewModel.model.RelationshipCode;
import com.norvefen.uhealth.viewModel.model.fat.BodyFat;

import java.util.ArrayList;
import java.util.List;

public class BodyFatHistoryAdapter extends RecyclerView.Adapter<BodyFatHistoryAdapter.BodyFatHistoryVH> {

    /**
     * Starts empty, so getItemCount is 0 before any load. setData keeps the caller's list object,
     * and addData and refresh then change that same list.
     */
    private List<BodyFat> data = new ArrayList<>();
    private Context ctx;
    private BFHistoryResult bfHistoryResult;

    public BodyFatHistoryAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public void setData(List<BodyFat> data) {
        // A null list is ignored and the current rows stay.
        if (data == null) {
            return;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    public List<BodyFat> getData() {
        return data;
    }

    public void addData(List<BodyFat> data) {
        if (data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void refresh(int pos) {
        // Nothing happens on an empty list; otherwise pos must be a valid index into data for
        // remove to succeed.
        if (data.isEmpty()) {
            return;
        }
        data.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public BodyFatHistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BodyFatHistoryVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bf_daily,
                parent, false));
    }

    @Override
    public void onBindViewHolder(BodyFatHistoryVH holder, int position) {
        BodyFat info = data.get(position);
        holder.mWeight.setText(info.getWeight() + "");
        // Fat rate is cast to int, so 23.7 shows as 23, while weight keeps its default number
        // text.
        holder.mFatRate.setText((int) info.getFat() + "");
        holder.mDate.setText(info.getSurveyTime());

        // The record is passed under the key KEY_FAT_DATA. The listener is replaced on every bind,
        // so it refers to the record bound last to this row.
        holder.rl.setOnClickListener(view -> {
            Intent intent = new Intent(ctx, BFReportActivity.class);
            LogUtils.i("BodyFatHistoryAdapter :" + info.getWeightLevel());
            intent.putExtra("KEY_FAT_DATA", info);
            ctx.startActivity(intent);
        });

        // Level views show the level when one exists. Otherwise their text and background are cleared.
        if (!TextUtils.isEmpty(info.getWeightLevel())) {
            // Badge text and colour both come from BodyFatUtil for the same level code, drawn with
            // corner radius 3.
            holder.weightLevel.setText(BodyFatUtil.getWeightLevel(info.getWeightLevel()));
            TextViewBgUtils.setRoundBackground(holder.weightLevel, 3, BodyFatUtil.getWeightLevelColor(info.getWeightLevel()));
        } else {
            holder.weightLevel.setText("");
            holder.weightLevel.setBackground(null);
        }
        if (!TextUtils.isEmpty(info.getFatLevel())) {
            holder.fatRateLevel.setText(BodyFatUtil.getFatLevel(info.getFatLevel()));
            TextViewBgUtils.setRoundBackground(holder.fatRateLevel, 3, BodyFatUtil.getFatLevelColor(info.getFatLevel()));
        } else {
            holder.fatRateLevel.setText("");
            holder.fatRateLevel.setBackground(null);
        }


        // Name and avatar are set only inside this branch. Outside it, they are cleared.
        if (AtyUtils.isStringNotEmpty(info.relationship)) {
            // Once relationship is non-empty, relationshipCode must be non-null for this
            // comparison. A matching code gets the stored avatar through Glide, or the default
            // user logo, and the label 本人.
            if (info.relationshipCode.equals(RelationshipCode.ME.getRelationshipCode())) {
                // ME

                // 设置头像
                if (AtyUtils.isStringNotEmpty(info.avatar)) {
                    GlideImageUtils.loadImage(info.avatar, holder.ivLogo);
                } else {
                    holder.ivLogo.setImageResource(DictLabelManger.Companion.getInstance().getUserLogo());
                }

                holder.tvName.setText("本人");
            } else {
                // For other members the nickname goes through replaceMiddleIfLong. The logo comes
                // from a temporary FamilyUser built only from the record's sex code and birthday.
                holder.tvName.setText(AnyExtKt.replaceMiddleIfLong(info.nickName));

                FamilyUser familyUser = new FamilyUser();
                familyUser.setSex(String.valueOf(info.sexCode));
                familyUser.setBirthday(info.birthdayStr);
                int userLogo = DictLabelManger.Companion.getInstance().getUserMemberHomeMineBg(familyUser);
                holder.ivLogo.setImageResource(userLogo);
            }
        } else {
            holder.tvName.setText("");
            holder.ivLogo.setImageDrawable(null);
        }
        holder.tvDelete.setOnClickListener(view -> {
            // The id is wrapped in a one-item string list and passed with the position captured
            // when this row was bound. With no listener set, the tap does nothing.
            List<String> ids = new ArrayList<>();
            ids.add(String.valueOf(info.getId()));

            if (bfHistoryResult != null) {
                bfHistoryResult.onBFHistoryResult(ids, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setBfHistoryResult(BFHistoryResult bfHistoryResult) {
        this.bfHistoryResult = bfHistoryResult;
    }

    public static final class BodyFatHistoryVH extends RecyclerView.ViewHolder {

        TextView mWeight, mFatRate, mDate, weightLevel, fatRateLevel, tvName;
        ImageView ivLogo;
        ShapeImageView tvDelete;

        ViewGroup mLayoutData;

        RelativeLayout rl;


        public BodyFatHistoryVH(View view) {
            super(view);

            tvName = view.findViewById(R.id.tvName);
            ivLogo = view.findViewById(R.id.ivLogo);
            mWeight = (TextView) view.findViewById(R.id.text_weight);
            mFatRate = (TextView) view.findViewById(R.id.text_fat_rate);
            tvDelete = view.findViewById(R.id.tvDelete);
            mDate = (TextView) view.findViewById(R.id.textview_date);
            mLayoutData = (ViewGroup) view.findViewById(R.id.layout_data);
            weightLevel = (TextView) view.findViewById(R.id.tv_weight_level);

            fatRateLevel = (TextView) view.findViewById(R.id.tv_fat_level);
            rl = view.findViewById(R.id.rl_record);
        }
    }

    /**
     * Receives the ids to delete as strings, plus the adapter position of the tapped row.
     */
    public interface BFHistoryResult {
        void onBFHistoryResult(List<String> results, int pos);
    }
}
