/*
 * Feeds an ExpandableListView with one header per HoListTitle and one row per HoListBody in its
 * body list. It reads the titles list directly, so changes to that list, or to any body list, show
 * only after the list is redrawn.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvefen.uhealth.R;

import java.util.List;

/**
 * 吸氧时间：按月分组（item_ho_title），每天一行（item_ho_body）。
 */
public class HoTimeAdapter extends BaseExpandableListAdapter {

    private final List<HoListTitle> titles;
    private final LayoutInflater inflater;
    private final Context context;

    public HoTimeAdapter(List<HoListTitle> titles, LayoutInflater inflater, Context context) {
        this.titles = titles;
        this.inflater = inflater;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the body list of that month. An out-of-range group position throws from the list.
        return titles.get(groupPosition).getBodyList().size();
    }

    @Override
    public HoListTitle getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public HoListBody getChild(int groupPosition, int childPosition) {
        return titles.get(groupPosition).getBodyList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled header view is reused, and every field is overwritten below so no old text is
        // left behind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ho_title, parent, false);
        }
        HoListTitle title = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_year)).setText(title.getYear() + "年");
        ((TextView) convertView.findViewById(R.id.tv_month)).setText(title.getMonth() + "月");
        ((ImageView) convertView.findViewById(R.id.imageview)).setRotation(isExpanded ? 180 : 0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row view is reused and both of its texts are always reset.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ho_body, parent, false);
        }
        HoListBody body = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_day)).setText(body.getDay() + "日");
        ((TextView) convertView.findViewById(R.id.tv_hour)).setText(body.getRunTime() + "小时");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Day rows cannot be selected. Only group headers respond by expanding or collapsing.
        return false;
    }
}
