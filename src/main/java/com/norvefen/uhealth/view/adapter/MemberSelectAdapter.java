/*
 * Shows family members in a grid where one position carries a check mark. Tapping a row does not
 * move the mark: the tapped position goes to the OnItemClickListener given at construction, and
 * the mark moves only when setSelected is called. checkedPos is a list index, so after setData it
 * points at whichever member now sits at that index.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MemberSelectAdapter extends RecyclerView.Adapter<MemberSelectAdapter.MemberHolder> {
    private Context context;
    private List<FamilyMember> memberList;
    /**
     * Starts at 0, so the first member is checked until told otherwise.
     */
    private int checkedPos = 0;
    private OnItemClickListener itemClickListener;

    public MemberSelectAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.itemClickListener = listener;
        memberList = new ArrayList<>();
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid_family_member_edit, parent, false);
        return new MemberHolder(convertView, itemClickListener);
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        final FamilyMember info = memberList.get(position);

        ImageUtil.loadMemberImage(context, info, holder.mHead);
        holder.mName.setText(info.getNickName());
        if (position == checkedPos) {
            holder.mCheck.setVisibility(View.VISIBLE);
        } else {
            holder.mCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws every row so the old and the new checked rows both update.
     */
    public void setSelected(int position) {
        checkedPos = position;
        notifyDataSetChanged();
    }

    public void setData(List<FamilyMember> members) {
        memberList = members;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    /**
     * Returns an empty string when checkedPos is past the end, e.g. for an empty list with the
     * default 0.
     */
    public String getCheckId(){
        if(checkedPos < memberList.size()){
            return memberList.get(checkedPos).getId();
        }
        return "";
    }

    /**
     * Leaves checkedPos unchanged if no id matches, and does not refresh views, so the mark moves
     * only at the next bind.
     */
    public void setCheckedId(String checkedId) {
        for(int i=0;i<memberList.size();i++){
            if(memberList.get(i).getId().equals(checkedId)){
                checkedPos = i;
                break;
            }
        }
    }

    public final class MemberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head)
        CircleImageView mHead;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.img_check)
        ImageView mCheck;

        public MemberHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // With a null listener rows get no click handler.
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition gives the row's current position, which can differ
                        // from the one it was bound at.
                        listener.onItemClick(view, getAdapterPosition());
                    }
                });
            }
        }
    }

}
