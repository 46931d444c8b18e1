/*
 * Pages are the given views in list order. instantiateItem adds the prebuilt view to the container
 * and returns it as the page key, so isViewFromObject compares identity and destroyItem removes
 * that same view.
 */
package com.norvefen.uhealth.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * 设备检测引导页的 ViewPager 适配器：每页是一个已填好内容的 View
 */
class DeviceDetectionAdapter(private val views: List<View>) : PagerAdapter() {
    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
