/*
 * Gives implementers ready-made title bar helpers: each setter and getter forwards to whatever
 * getTitleBar() returns, and does nothing or yields null when that is null. The three
 * OnTitleBarListener click callbacks default to empty bodies, so implementers override only the
 * ones they handle. obtainTitleBar searches a view tree depth first for the first TitleBar and
 * applies one fixed style before returning it.
 */
package com.norvefen.uhealth.base.action

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.norvefen.uhealth.R

interface TitleBarAction : OnTitleBarListener {
    /**
     * Returning null makes every helper below a no-op and every property read null.
     */
    fun getTitleBar(): TitleBar?
    fun setTitle(@StringRes id: Int) {
        getTitleBar()?.setTitle(id)
    }
    fun setTitle(title: CharSequence?) {
        getTitleBar()?.setTitle(title)
    }
    fun setLeftTitle(@StringRes id: Int) {
        getTitleBar()?.setLeftTitle(id)
    }
    fun setLeftTitle(text: CharSequence?) {
        getTitleBar()?.setLeftTitle(text)
    }

    val leftTitle: CharSequence?
        get() = getTitleBar()?.leftTitle

    fun setRightTitle(@StringRes id: Int) {
        getTitleBar()?.setRightTitle(id)
    }
    fun setRightTitle(text: CharSequence?) {
        getTitleBar()?.setRightTitle(text)
    }

    val rightTitle: CharSequence?
        get() = getTitleBar()?.rightTitle

    fun setLeftIcon(@DrawableRes id: Int) {
        getTitleBar()?.setLeftIcon(id)
    }
    fun setLeftIcon(drawable: Drawable?) {
        getTitleBar()?.setLeftIcon(drawable)
    }

    val leftIcon: Drawable?
        get() = getTitleBar()?.leftIcon

    fun setRightIcon(@DrawableRes id: Int) {
        getTitleBar()?.setRightIcon(id)
    }
    fun setRightIcon(drawable: Drawable?) {
        getTitleBar()?.setRightIcon(drawable)
    }

    val rightIcon: Drawable?
        get() = getTitleBar()?.rightIcon

    override fun onTitleClick(view: View) {}

    override fun onRightClick(view: View) {}

    override fun onLeftClick(view: View) {}

    /** 递归查找第一个 TitleBar，并套用统一的标题栏样式。 */
    fun obtainTitleBar(group: ViewGroup?): TitleBar? {
        if (null == group) return null
        // Children are visited in index order, and each child group is searched fully before the
        // next sibling, so a nested bar inside an earlier child wins over a direct bar at a later
        // index.
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is TitleBar) {
                return child.apply {
                    // Fixed style: 17sp bold title, line hidden, the finish icon on the left and a
                    // fully transparent background.
                    setTitleSize(TypedValue.COMPLEX_UNIT_SP, 17.0f)
                    setLineVisible(false)
                    setTitleStyle(Typeface.BOLD)
                    setLeftIcon(R.mipmap.icon_black_finish)
                    setBackgroundColor(Color.parseColor("#00000000"))
                }
            }
            if (child is ViewGroup) {
                // Each enclosing call applies the same style again as the found bar is passed
                // upward.
                val titleBar = obtainTitleBar(child)
                if (null != titleBar) {
                    return titleBar.apply {
                        setTitleSize(TypedValue.COMPLEX_UNIT_SP, 17.0f)
                        setTitleStyle(Typeface.BOLD)
                        setLineVisible(false)
                        setLeftIcon(R.mipmap.icon_black_finish)
                        setBackgroundColor(Color.parseColor("#00000000"))
                    }
                }
            }
        }
        // Reached when no descendant of group is a TitleBar.
        return null
    }
}
