/*
 * Lists possible fault causes, each with a cause line, a solution line and a tip area whose look
 * depends on the device name given to setData. For a name containing YE698 the tip area gives way
 * to a single error image; for other names it shows an optional icon, a top text sized by its
 * content and an optional bottom text.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.PossibleReasonData;
import com.norvefen.uhealth.global.utils.TextUtil;

import java.util.List;

public class PossibleReasonAdapter extends RecyclerView.Adapter<PossibleReasonAdapter.PossibleReasonViewHolder> {
    private List<PossibleReasonData> mData;
    private Context mContext;
    /**
     * Decides the tip layout; set together with the list in setData.
     */
    private String mDeviceName;

    public PossibleReasonAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public PossibleReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PossibleReasonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_possible_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PossibleReasonViewHolder holder, int position) {
        PossibleReasonData data = mData.get(position);
        int errColor = mContext.getResources().getColor(R.color.error_tip);
        // With a null or empty device name this block is skipped, so the tip views keep the state
        // the layout or an earlier bind of the recycled holder gave them.
        if(!TextUtils.isEmpty(mDeviceName)){
            if(mDeviceName.contains("YE698")){
                // INVISIBLE keeps the tip area's space in the row while only ivError shows.
                holder.linearlayout.setVisibility(View.INVISIBLE);
                holder.ivError.setVisibility(View.VISIBLE);
                holder.ivError.setImageResource(data.icon);
            }else {
                holder.linearlayout.setVisibility(View.VISIBLE);
                holder.ivError.setVisibility(View.INVISIBLE);
                // A non-zero icon means the drawable is shown in the icon row, with the top text
                // set to 8sp.
                if(data.icon!=0){
                    holder.textviewIconTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f);
                    holder.imageview.setImageResource(data.icon);
                    holder.linearlayoutIcon.setVisibility(View.VISIBLE);
                }else {
                    // Without an icon, top text starting with "Err" gets 16sp and any other text
                    // 12sp.
                    if (data.tipTop.startsWith("Err")) {
                        holder.textviewIconTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                    } else {
                        holder.textviewIconTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                    }
                    holder.linearlayoutIcon.setVisibility(View.GONE);
                }
                holder.textviewIconTop.setText(data.tipTop);
                // An empty bottom tip hides its view, so a recycled row does not show an earlier
                // text.
                if(TextUtils.isEmpty(data.tipBottom)){
                    holder.textviewIconBotton.setVisibility(View.GONE);
                }else {
                    holder.textviewIconBotton.setVisibility(View.VISIBLE);
                    holder.textviewIconBotton.setText(data.tipBottom);
                }
            }
        }

        // faultCauseTitle holds R.string.solution and is joined with data.solution, while
        // solutionTitle holds R.string.dault_cause and is joined with data.cause; each passes 0 to
        // its title's length for errColor, e.g. a 3-character title gives 0 to 3.
        String faultCauseTitle = mContext.getString(R.string.solution);
        holder.textviewSolution.setText(TextUtil.getTextWithColor(faultCauseTitle + data.solution, errColor, 0, faultCauseTitle.length()));
        String solutionTitle = mContext.getString(R.string.dault_cause);
        holder.textviewFaultCause.setText(TextUtil.getTextWithColor(solutionTitle + data.cause, errColor, 0, solutionTitle.length()));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<PossibleReasonData> reasonDataList, String deviceName) {
        mData = reasonDataList;
        this.mDeviceName = deviceName;
        notifyDataSetChanged();
    }
    /**
     * Holds the row's views, looked up once by id when the row is created.
     */
    public class PossibleReasonViewHolder extends RecyclerView.ViewHolder {
        public TextView textviewIconTop;
        public TextView textviewIconBotton;
        public TextView textviewFaultCause;
        public TextView textviewSolution;
        public LinearLayout linearlayoutIcon;
        public ImageView imageview;
        public LinearLayout linearlayout;
        public ImageView ivError;
        public PossibleReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            textviewIconTop = itemView.findViewById(R.id.textview_tip_top);
            textviewIconBotton = itemView.findViewById(R.id.textview_tip_bottom);
            textviewFaultCause = itemView.findViewById(R.id.textview_cause);
            textviewSolution = itemView.findViewById(R.id.textview_solution);
            linearlayoutIcon = itemView.findViewById(R.id.linearlayout_icon);
            imageview = itemView.findViewById(R.id.imageview);
            linearlayout = itemView.findViewById(R.id.linearlayout);
            ivError = itemView.findViewById(R.id.ivError);
        }
    }
}
