/*
 * Lists temperature readings with a month header on the first reading of each month. Each value is
 * formatted by unit and level, and a reading can be deleted by long press. setData wraps each
 * TemperatureModel in a GuListData whose first flag decides whether the header section is shown.
 * It compares each reading's year-month with the one before it, so readings of one month must be
 * adjacent in the input. A confirmed delete removes the record from the database, starts a
 * temperature sync, moves the header flag if needed, refreshes the list and posts an EventBus
 * message.
 */
package com.norvefen.uhealth.view.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.impl.data.hts.HtsUtil;
import com.norvefen.uhealth.view.viewholder.UrineListDataViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HtsListDataAdapter extends BaseListAdapter<UrineListDataViewHolder, TemperatureModel>{
	private static final String TAG = "HtsListDataAdapter";

	private Context mContext;
	/**
	 * Null until setData receives a non-empty list. getItemCount reports 0 in that case.
	 */
	private List<GuListData> mData;
	private SimpleDateFormat md = new SimpleDateFormat("M月d日");
	private SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
    private DatabaseService mDatabaseService;

	public HtsListDataAdapter(Context context){
        mContext = context;
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }
		
	@Override
	public void setData(List<TemperatureModel> mList) {
		List<GuListData> list = null;
		// Null or empty input leaves mData null, not an empty list.
		if(mList != null && mList.size() > 0){
			list = new ArrayList<>();
			String preDate = "";
			for (TemperatureModel e : mList) {
				String date = DateUtil.formatYM(e.getMeasureTime());
				// preDate starts empty and changes only when the month changes. For example,
				// readings in March, March and April get first flags true, false and true.
				GuListData data = new GuListData(e, !preDate.equals(date));
				if(!preDate.equals(date)){
					preDate = date;
				}
				list.add(data);
			}
		}
		mData = list;
		notifyDataSetChanged();
	}
	
	@Override
	public void clearData() {
		if(mData != null) {
			mData.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public UrineListDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new UrineListDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_urine_list_data, parent, false));
	}

	@Override
    public void onBindViewHolder(UrineListDataViewHolder holder, int position) {
        GuListData guListData = mData.get(position);
        TemperatureModel data = guListData.data;
        String month = String.valueOf(DateUtil.getMonth(data.getMeasureTime()));
        holder.linearLayout.setVisibility(guListData.first?View.VISIBLE:View.GONE);
        holder.textview_date.setText(month);
        holder.textview_day.setText(md.format(data.getMeasureTime()));
        holder.textview_time.setText(hms.format(data.getMeasureTime()));
        holder.textview_year.setText("/"+DateUtil.getYear(data.getMeasureTime()));
        holder.textview_hts_type.setText(data.getIsEar()?mContext.getString(R.string.heat_measure_ear):mContext.getString(R.string.heat_measure_head));
        String mod = HtsUtil.getHtsLevel(data.getValue());
		Logger.i(TAG, "value : " + data.getValue() + "level : " + mod);
		// Level "2" keeps the number and shows the badge. Any other level hides the badge with
		// INVISIBLE, so the row keeps its layout space.
		if(mod.equals("2")){
			holder.textview_level.setVisibility(View.VISIBLE);
			holder.textview_level.setBackgroundResource(R.drawable.bg_temp_back);
			holder.textview_level.setTextColor(0xfffaaf5a);
            holder.textview_level.setText("高温");
		}else{
			holder.textview_level.setVisibility(View.INVISIBLE);
		}
		// Visibility and colour are reset here, before the level overrides below. A recycled
		// holder may still carry the "Hi"/"Lo" state of another row.
		holder.textview_unit.setVisibility(View.VISIBLE);
		holder.textview_urine.setVisibility(View.VISIBLE);
		// The stored value is passed to cToF for the non-zero data type, so it is kept in Celsius.
		// Both units are shown with one decimal.
		if(data.getDataType() == 0){
            holder.textview_urine.setText(String.format("%.1f", data.getValue()));
            holder.textview_unit.setText("℃");
        }else{
            holder.textview_urine.setText(String.format("%.1f", HtsUtil.cToF(data.getValue())));
            holder.textview_unit.setText("℉");
        }
		holder.textview_urine.setTextColor(0xff333333);
		// Levels "3" and "0" replace the number with Hi or Lo and hide the unit.
		if(mod.equals("3")){
			holder.textview_urine.setText("Hi");
			holder.textview_unit.setVisibility(View.INVISIBLE);
			holder.textview_urine.setTextColor(0xfffaaf5a);
		}else if(mod.equals("0")){
			holder.textview_urine.setText("Lo");
			holder.textview_unit.setVisibility(View.INVISIBLE);
			holder.textview_urine.setTextColor(0xfffaaf5a);
		}
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogUtil.showDeleteDialog(mContext, (dialog, which) -> {
                    mDatabaseService.deleteHtsTemperature(data);
                    SyncService.start(mContext, TemperatureModel.class);
                    // If the removed row was a month header, the row that moves into its position
                    // takes over the header. For example, deleting the first row of [March*,
                    // March, April*] makes the remaining March row the header. A row that starts a
                    // new month already has the flag.
                    GuListData removed = mData.remove(position);
                    if(removed.first && position < mData.size()) {
                        mData.get(position).first = true;
                    }
                    notifyDataSetChanged();
                    Message msg = Message.obtain();
                    // Posts a Message with this what code on the default EventBus after the list
                    // has been updated.
                    msg.what = 65521;
                    EventBus.getDefault().post(msg);
                    dialog.dismiss();
                });
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}

	/**
	 * Pairs a reading with its header flag. The flag is mutable so a deletion can move the header
	 * to the next row.
	 */
	private class GuListData{
		public TemperatureModel data;
		public boolean first;
		public GuListData(TemperatureModel data, boolean first){
			this.data = data;
			this.first = first;
		}
	}
}
