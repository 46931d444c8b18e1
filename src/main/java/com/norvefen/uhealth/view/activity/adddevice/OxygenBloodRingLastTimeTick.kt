/*
 * When the countdown reaches 0, plays the motion layout transition to its end state; every other
 * tick does nothing.
 */
package com.norvefen.uhealth.view.activity.adddevice

/**
 * 倒计时每秒回调一次；数到 0 时从设备介绍过渡到成员选择（与不显示标题时直接跳到结尾一致）
 */
internal fun lastTimeTick(tick: Int, activity: OxygenBloodRingActivity) {
    if (tick == 0) activity.mBinding.motionLayout.transitionToEnd()
}
