/*
 * Kotlin extensions that show or hide Views, one at a time or several at once, plus a click
 * listener that drops rapid repeat clicks. The vararg helpers skip null entries. The function and
 * property forms of isVisible/isGone have the same JVM signature, so the JvmName annotations give
 * the property getters different names.
 */
package com.norvefen.uhealth.ext

import android.os.SystemClock
import android.view.View

/**
 * View 显示/隐藏与防重复点击扩展
 */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun visible(vararg views: View?) = views.forEach { it?.visible() }

fun gone(vararg views: View?) = views.forEach { it?.gone() }

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.isGone(): Boolean = visibility == View.GONE

val View.isVisible: Boolean
    @JvmName("isVisibleValue") get() = visibility == View.VISIBLE

val View.isGone: Boolean
    @JvmName("isGoneValue") get() = visibility == View.GONE

/**
 * 点击事件，interval 毫秒内的重复点击被忽略（每个 View 单独计时）；View 为 null 时不做任何事
 */
fun View?.onClick(interval: Long = 500L, block: (View) -> Unit) {
    // The listener lambda captures last, so each onClick call has its own timer. The value -1
    // means no click has been accepted yet.
    var last = -1L
    this?.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // With interval 500, a click at 1000 ms runs and a click at 1400 ms is dropped (400 <
        // 500). A dropped click does not reset last, so a click at 1500 ms runs. elapsedRealtime
        // is used so that changes to the wall clock do not affect the check.
        if (last < 0 || now - last >= interval) {
            last = now
            block(it)
        }
    }
}
