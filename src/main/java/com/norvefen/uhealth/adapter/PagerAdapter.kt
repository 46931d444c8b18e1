/*
 * Feeds a caller-supplied list of fragments to a ViewPager, and the FragmentStatePagerAdapter base
 * may destroy off-screen pages and restore their saved state.
 */
package com.norvefen.uhealth.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PagerAdapter(fm: FragmentManager, lists: List<Fragment>) :
    FragmentStatePagerAdapter(fm) {
    val lists: List<Fragment> = lists

    override fun getItem(position: Int): Fragment {
        // The position must lie in 0 until lists.size.
        return lists[position]
    }

    override fun getCount(): Int {
        return lists.size
    }
}
