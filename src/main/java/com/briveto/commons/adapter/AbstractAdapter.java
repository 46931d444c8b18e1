package com.briveto.commons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a data list: rows are inflated from one layout and bound through a holder of
 * the given class, created by its (View) constructor and kept as the row's tag.
 */
public abstract class AbstractAdapter<T, H extends BaseViewHolder> extends BaseAdapter {
    protected final Context context;
    private final Class<? extends BaseViewHolder> holderClass;
    private final int layoutId;
    private List<T> data = new ArrayList<>();

    public AbstractAdapter(Context context, Class<? extends BaseViewHolder> holderClass, int layoutId) {
        this.context = context;
        this.holderClass = holderClass;
        this.layoutId = layoutId;
    }

    public abstract void getItemView(int position, H holder, View convertView);

    /**
     * The rows are copied, so the list passed in may be a view of the old rows.
     */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            try {
                holder = (H) holderClass.getConstructor(View.class).newInstance(convertView);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        getItemView(position, holder, convertView);
        return convertView;
    }
}
