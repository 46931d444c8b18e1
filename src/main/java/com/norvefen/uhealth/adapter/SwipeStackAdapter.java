/*
 * Feeds a list of AISmartIdBean items to a classic AdapterView, showing each item's agent name on
 * an inflated card.
 */
package com.norvefen.uhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.base.action.ResourcesExtKt;
import com.norvefen.uhealth.viewModel.model.AISmartIdBean;

import java.util.List;

public class SwipeStackAdapter extends BaseAdapter {

    private List<AISmartIdBean> mData;
    private Context context;


    public SwipeStackAdapter(List<AISmartIdBean> data, Context context) {
        this.mData = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public AISmartIdBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A non-null convertView is a recycled card that already has the layout, so only inflation
        // is skipped and the text is always rewritten below.
        if (convertView == null) {
            LayoutInflater layoutInflaterAndroid = ResourcesExtKt.getLayoutInflater(context);
            convertView = layoutInflaterAndroid.inflate(R.layout.item_card_disc, parent, false);

        }
        TextView textViewCard = convertView.findViewById(R.id.textViewCard);
        textViewCard.setText(mData.get(position).getAgentName());

        return convertView;
    }

}
