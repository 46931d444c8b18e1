/*
 * Serves fragments to a ViewPager by position, in the order addFragment received them. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed and the others stop at
 * started.
 */
package com.norvefen.uhealth.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * ViewPager 的 Fragment 适配器，页面按 addFragment 的顺序排列
 */
open class FragmentPagerAdapter<F : Fragment>(manager: FragmentManager) :
    androidx.fragment.app.FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    constructor(activity: FragmentActivity) : this(activity.supportFragmentManager)

    private val fragments = ArrayList<F>()

    fun addFragment(fragment: F) {
        fragments.add(fragment)
        // Each add notifies the pager so it reads the new count.
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): F = fragments[position]

    override fun getCount(): Int = fragments.size
}
