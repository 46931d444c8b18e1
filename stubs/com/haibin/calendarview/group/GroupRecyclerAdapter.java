// Stand-in for CalendarView 3.7 (com.haibin, not served here): an adapter over children that may be split into titled groups.
package com.haibin.calendarview.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class GroupRecyclerAdapter<Parent, Child> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    private final List<Child> mItems = new ArrayList<>();
    private final List<Parent> mTitles = new ArrayList<>();
    private final List<Integer> mGroupStarts = new ArrayList<>();

    public GroupRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type);

    protected abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Child item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return onCreateDefaultViewHolder(parent, viewType); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { onBindViewHolder(holder, mItems.get(position), position); }

    @Override
    public int getItemCount() { return mItems.size(); }

    public Child getItem(int position) { return position >= 0 && position < mItems.size() ? mItems.get(position) : null; }

    /** One untitled group holding the given children. */
    public void resetGroups(List<Child> items) {
        mItems.clear();
        mTitles.clear();
        mGroupStarts.clear();
        if (items != null) mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The titles argument is ignored and each map key serves as its group's title, whereas the
     * library keeps the given titles list for the group names.
     */
    public void resetGroups(LinkedHashMap<Parent, List<Child>> groups, List<Parent> titles) {
        mItems.clear();
        mTitles.clear();
        mGroupStarts.clear();
        if (groups != null) {
            for (Map.Entry<Parent, List<Child>> e : groups.entrySet()) {
                mGroupStarts.add(mItems.size());
                mTitles.add(e.getKey());
                if (e.getValue() != null) mItems.addAll(e.getValue());
            }
        }
        notifyDataSetChanged();
    }

    /** The group title to draw above the given position, or null when the position starts no group. */
    public Parent getGroupTitleAt(int position) {
        int i = mGroupStarts.indexOf(position);
        return i < 0 ? null : mTitles.get(i);
    }
}
