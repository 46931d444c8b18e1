/*
 * Converts between dp and px using the app's display density, falling back to the system metrics
 * when no app is registered. It also fetches colours, drawables and strings from a Context, from a
 * View through its context, or from either one passed as Any.
 */
package com.norvefen.uhealth.base.action

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * 资源与尺寸换算扩展
 */
private val metrics: DisplayMetrics
    get() = com.blankj.utilcode.util.Utils.getApp()?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics

/** dp 转 px，四舍五入 */
fun dp2px(dp: Float): Int = (dp * metrics.density + 0.5f).toInt()

/**
 * Float receiver form; the JvmName keeps its JVM signature apart from the top-level dp2px(Float).
 * With density 2.75, 10f gives 27.5 + 0.5, which truncates to 28 px.
 */
@JvmName("floatDp2px")
fun Float.dp2px(): Int = dp2px(this)

/** px 转 dp，四舍五入 */
fun px2dp(px: Number): Int = (px.toFloat() / metrics.density + 0.5f).toInt()

/**
 * Any receiver other than a Context or a View, e.g. a Fragment, throws IllegalArgumentException
 * when called.
 */
private fun Any.toContext(): Context = when (this) {
    is Context -> this
    is View -> context
    else -> throw IllegalArgumentException("need a Context or a View: $this")
}

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun View.color(@ColorRes id: Int): Int = context.color(id)

/** target 为 Context 或 View */
fun color(target: Any, @ColorRes id: Int): Int = target.toContext().color(id)

fun Context.drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun View.drawable(@DrawableRes id: Int): Drawable? = context.drawable(id)

fun drawable(target: Any, @DrawableRes id: Int): Drawable? = target.toContext().drawable(id)

fun Context.string(@StringRes id: Int): String = getString(id)

fun string(target: Any, @StringRes id: Int): String = target.toContext().string(id)

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
