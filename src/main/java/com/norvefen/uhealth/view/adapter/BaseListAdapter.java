/*
 * Base RecyclerView adapter, generic over holder type T1 and item type T2, that adds list
 * replacement and clearing.
 */
package com.norvefen.uhealth.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract  class BaseListAdapter<T1 extends RecyclerView.ViewHolder,T2>
        extends RecyclerView.Adapter<T1> {

    public abstract void setData(List<T2> data);

    public  abstract void clearData();
}
