/*
 * Supplies the pager's pages as Fragment instances, created by reflection from each TabInfo's
 * class name, and keeps only tabs marked visible. setData must run before paging. On the first
 * call it builds a fragment for each visible tab. On later calls it reuses the fragment already
 * cached under the same class name, so existing pages keep their instance. Tabs are compared and
 * located by class name alone.
 */
package com.norvefen.uhealth.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.uhealth.data.model.TabInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeAdapter extends BaseViewPagerAdapter<TabInfo> {

	private List<TabInfo> mTabInfo;

	/**
	 * Pages in display order. This list holds only visible tabs whose fragment could be created.
	 */
	private List<Fragment> mData = new ArrayList<Fragment>();

	/**
	 * Cache keyed by TabInfo.clazz. It is rebuilt together with mData on each later setData call.
	 */
	private HashMap<String, Fragment> mHashMap = new HashMap<String, Fragment>();

	public HomeAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return (mData == null) ? 0 : mData.size();
	}

	@Override
	public Fragment getItem(int position) {
		return mData.get(position);
	}

	@Override
	public TabInfo getItemData(int position) {
		TabInfo tabInfo = null;
		if (mTabInfo != null  && position < mTabInfo.size()) {
			tabInfo = mTabInfo.get(position);
		}
		return tabInfo;
	}

	@Override
	public boolean dataEquals(TabInfo data1, TabInfo data2) {
		if (data2 == null || data1 == null) {
			return false;
		}
		return (data1.clazz.equals(data2.clazz));
	}

	@Override
	public int getDataPosition(TabInfo data) {
		// Returns the first index in mTabInfo whose class name matches, or -1 if none does.
		for (int i = 0; i < mTabInfo.size(); i++) {
			if (data.clazz.equals(mTabInfo.get(i).clazz)) {
				return i;
			}
		}
		return -1;
	}

	public void setData(List<TabInfo> tabInfo) {
		mTabInfo = tabInfo;
		if (mData.size() == 0) {
			for (TabInfo info : tabInfo) {
				try {
					if (info.visibility) {
						// Needs a Fragment subclass with a public no-argument constructor. Any
						// exception here skips the tab silently.
						Fragment fragment = (Fragment) Class.forName(
								info.clazz).newInstance();
						mData.add(fragment);
						mHashMap.put(info.clazz, fragment);						
					}
				} catch (Exception e) {
				}
			}
		} else {
			List<Fragment> list = new ArrayList<Fragment>();
			HashMap<String, Fragment> map = new HashMap<String, Fragment>();
			for (TabInfo info : tabInfo) {
				// A fragment already cached under this class name is reused rather than created
				// again.
				Fragment fragment = mHashMap.get(info.clazz);
				if (fragment == null) {
					try {
						fragment = (Fragment) Class.forName(info.clazz)
								.newInstance();
					} catch (Exception e) {
						continue;
					}
				}
				boolean isSelect = info.visibility;
				if (!isSelect) {
					continue;
				}
				list.add(fragment);
				map.put(info.clazz, fragment);
			}
			// Swapping in the new list and map drops fragments for tabs that are no longer present
			// or no longer visible.
			mData = list;
			mHashMap = map;
		}
		notifyDataSetChanged();
	}
}
