/*
 * Shows a screen that flips between two stacked layouts with a 3D rotation and, from the title
 * bar's right action, writes a recurring event into the device calendar. Tapping tvChoseType
 * starts a flip through startAnimator, which rotates whichever of centerLayout or centerLayout1 is
 * visible and swaps their visibility when the rotation ends. The isAnimator flag is shared by the
 * click handler and the animator listeners, so a new flip cannot start until the current one
 * finishes. The calendar write happens in saveTime, which is reached only after the calendar
 * permissions are granted.
 */
package com.norvefen.uhealth.view.activity

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.base.BaseDataBindActivity
import com.norvefen.uhealth.databinding.LayoutEditreminderBinding
import com.norvefen.uhealth.utils.calendar.CalendarEvent
import com.norvefen.uhealth.utils.calendar.CalendarProviderManager
import java.util.Calendar

class EditReminder:BaseDataBindActivity<LayoutEditreminderBinding>(){
    /**
     * Set when a flip starts and cleared only in onAnimationEnd; while it is true, taps on
     * tvChoseType are ignored.
     */
    private var isAnimator = false
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.flyView.startAnim()

    }

    override fun initData() {
        super.initData()
        mBinding.tvChoseType.setOnClickListener {
            if (!isAnimator) {
                startAnimator(180f)
            }
        }
    }

    override fun onRightClick(view: View) {
        super.onRightClick(view)
        // Asks for both calendar permissions in one request; saveTime is reached only through the
        // grant callback, so the calendar insert never runs before the request returns.
        XXPermissions.with(this)
            .permission( Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                 saveTime()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                }

            })
    }

    fun saveTime() {
       var startTime =  Calendar.getInstance().apply {
           set(2025, 6, 29, 16, 19, 0) // 年, 月(0^11), 日, 时, 分, 秒
       }
        // The end is set one minute after the start, so the event lasts one minute.
        var endTime =  Calendar.getInstance().apply {
            set(2025, 6, 29, 16, 20, 0) // 年, 月(0^11), 日, 时, 分, 秒
        }

        val event = CalendarEvent().apply {
            start = startTime.timeInMillis // 开始时间毫秒数
            end = endTime.timeInMillis
            title = "我的会议开始了"
            description = "今天的人都需要参加"
            eventLocation = "南京"
            // This recurrence rule repeats the event every week on Tuesday, with weeks counted
            // from Monday.
            rRule = "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=TU"  // 每周 同一个时间 循环 WEEKLY  MONTHLY  YEARLY DAILY  不填写则是一次
        }
        // Only a positive result from addCalendarEvent shows the success toast; any other value
        // ends without feedback.
        if ( CalendarProviderManager.addCalendarEvent(mContext, event)>0){
            ToastUtils.show("添加成功!")
        } // 添加单个事件

    }

    fun startAnimator(endAngle:Float) {
        isAnimator = true
        // Camera distance is scaled by screen density, for example 3.0 gives 30000, so the flip's
        // perspective looks the same on every screen; a large distance keeps the rotating view
        // from looking stretched toward the viewer.
        val distance = 10000 *resources.displayMetrics.density
        mBinding.centerLayout.cameraDistance = distance
        mBinding.centerLayout1.cameraDistance = distance
        if (mBinding.centerLayout.visibility == View.VISIBLE) {
            val weightAnimator =ObjectAnimator.ofFloat(mBinding.centerLayout, "rotationX", 0f, endAngle).setDuration(500)
            weightAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    mBinding.centerLayout.visibility = View.GONE
                    // Resetting rotationX leaves the hidden face flat, so the next flip that shows
                    // it again starts from an upright view.
                    mBinding.centerLayout.rotationX = 0f
                    mBinding.centerLayout1.visibility = View.VISIBLE
                    isAnimator = false
                }
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            weightAnimator.start()
        }
        // Visibility changes only in onAnimationEnd, so this check still sees the state from
        // before the flip and does not also rotate the face that is about to appear.
        if (mBinding.centerLayout1.visibility == View.VISIBLE) {
            val weightAnimator =ObjectAnimator.ofFloat(mBinding.centerLayout1, "rotationX", 0f, endAngle).setDuration(500)
            weightAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    mBinding.centerLayout1.visibility = View.GONE
                    mBinding.centerLayout1.rotationX = 0f
                    mBinding.centerLayout.visibility = View.VISIBLE
                    isAnimator = false
                }
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            weightAnimator.start()
        }

    }
}
