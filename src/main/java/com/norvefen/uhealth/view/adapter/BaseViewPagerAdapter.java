package com.norvefen.uhealth.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment pager that remembers the data each page was made for: a page whose data moved reports
 * its new position, one whose data is gone is dropped on notifyDataSetChanged.
 */
public abstract class BaseViewPagerAdapter<T> extends FragmentPagerAdapter {

    private final Map<Object, T> mPageData = new HashMap<>();

    public BaseViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract T getItemData(int position);

    public abstract boolean dataEquals(T data1, T data2);

    public abstract int getDataPosition(T data);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        mPageData.put(page, getItemData(position));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mPageData.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        T data = mPageData.get(object);
        if (data == null) {
            return POSITION_NONE;
        }
        int position = getDataPosition(data);
        return position >= 0 && dataEquals(data, getItemData(position)) ? position : POSITION_NONE;
    }
}
