/*
 * Forwards ViewPager paging events to a MagicIndicator and adds work when a page is selected. It
 * hides the keyboard, handles Bluetooth on page 2, calls the health page hook on page 0, and shows
 * an evaluation when the page differs from the last one stored.
 */
package com.norvefen.uhealth

import androidx.viewpager.widget.ViewPager
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.log.model.BluetoothLog
import com.norvefen.uhealth.utils.MyMkv
import net.lucode.hackware.magicindicator.MagicIndicator

class ViewPagerPageChangeListener(private val indicator: MagicIndicator, private val activity: MainActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        val drawerLayout = activity.mBinding.mDrawerLayout
        activity.hideSoftKeyboard(drawerLayout)
        if (position == 2) {
            BluetoothLog.i("设备页：仅在已授权时静默开启蓝牙，不弹定位权限")
            // 仅在已授权时处理，未授权时不弹窗
            if (activity.checkSpecialPermission()) {
                activity.getBluePermission()
            }
        }
        if (position == 0) {
            AppHelper.healthPage()
        }
        // MyMkv keeps the last selected page under "position", defaulting to 0. With nothing
        // stored, selecting page 0 shows no evaluation, while moving from 0 to 1 does show one.
        if (MyMkv.getInt("position", 0) != position) {
            activity.showEvaluation()
        }
        // The page is saved only after the comparison, so the check above sees the previous page.
        MyMkv.put("position", position)
        // The indicator is updated last, after the keyboard, permission and evaluation steps have
        // run.
        indicator.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator.onPageScrollStateChanged(state)
    }
}
