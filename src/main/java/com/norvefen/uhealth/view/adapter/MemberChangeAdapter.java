/*
 * Shows family members as selectable heads followed by one extra "add member" entry, and tracks
 * one selected index. setData appends that entry to the list it is given, so the caller's list
 * grows by one. Binding and clicks always treat the last position as the add entry. Tapping a
 * member moves the selection; tapping the last entry calls the OnAddItemSelectedListener.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.view.viewholder.MemberChangeViewHolder;

import java.util.List;

public class MemberChangeAdapter extends BaseListAdapter<MemberChangeViewHolder, FamilyMember> {
	private List<FamilyMember> mData;
	private Context mContext;
	/**
	 * -1 means nothing is selected, and getSelected returns null in that case.
	 */
	private int mSelected = -1;
	private OnAddItemSelectedListener mOnAddItemSelectedListener;
	
	public MemberChangeAdapter(Context context){
		mContext = context;
	}

	@Override
	public void setData(List<FamilyMember> data) {
		// Null input is ignored, and the previous list stays.
		if(data != null) {
			FamilyMember fm = new FamilyMember();
			// The add entry stores a drawable resource id as a string, and onBindViewHolder parses
			// it back with Integer.valueOf.
			fm.setPhoto(String.valueOf(R.drawable.ic_add_grey));
			fm.setNickName(mContext.getString(R.string.add_new_family_member));
			mData = data;
			mData.add(fm);
			notifyDataSetChanged();
		}
	}

	@Override
	public void clearData() {
		if(mData != null) {
			mData.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public MemberChangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MemberChangeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_head, parent,false));
	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public void onBindViewHolder(MemberChangeViewHolder holder, final int position) {
		FamilyMember fm = mData.get(position);
		holder.textviewName.setText(fm.getNickName());
		// Member rows get gender and photo through the user head view. The last row sets the
		// stored image resource directly.
		if(position != mData.size() -1) {
			holder.userhead.setGender(fm.getSex());
			holder.userhead.setPhoto(fm.getPhoto());
		} else {
			holder.userhead.setImageResource(Integer.valueOf(fm.getPhoto()));
		}
		if(position == mSelected) {
			holder.imageviewSelected.setVisibility(View.VISIBLE);
		} else {
			holder.imageviewSelected.setVisibility(View.GONE);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only non-last rows can become selected. notifyDataSetChanged rebinds every row,
				// so the selected marker moves to the new position.
				if(position != mData.size() -1){
					mSelected = position;
					notifyDataSetChanged();
				} else {
					if(mOnAddItemSelectedListener != null) {
						mOnAddItemSelectedListener.OnAddItemSelected();
					}
				}
			}
		});
	}
	
	public FamilyMember getSelected(){
		if(mSelected >= 0){
			return mData.get(mSelected);
		}
		return null;
	}
	
	public void setOnAddItemSelectedListener(OnAddItemSelectedListener onAddItemSelectedListener) {
		mOnAddItemSelectedListener = onAddItemSelectedListener;
	}
	
	public interface OnAddItemSelectedListener {
		void OnAddItemSelected();
	}
}
