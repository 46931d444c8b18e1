package com.norvefen.uhealth.action

import android.view.View
import androidx.annotation.IdRes

/**
 * desc：控件点击事件扩展类
 */
interface ClickAction : View.OnClickListener {

    /**
     * 根据 id 查找 View
     */
    fun <V : View> findViewById(@IdRes id: Int): V?

    /**
     * 设置View点击事件监听
     *
     * @param listener      点击监听器
     * @param ids           id数组
     */
    fun setOnClickListener(listener: View.OnClickListener?, @IdRes vararg ids: Int) {
        for (id in ids) {
            // Ids with no matching view are skipped without error.
            findViewById<View>(id)?.setOnClickListener(listener)
        }
    }

    /**
     * 设置View点击事件监听
     *
     * @param listener      点击监听器
     * @param views         View数组
     */
    fun setOnClickListener(listener: View.OnClickListener?, vararg views: View?) {
        for (view in views) {
            // Null entries are skipped.
            view?.setOnClickListener(listener)
        }
    }

    /**
     * 设置OnClickListener事件监听
     *
     * @param ids           id数组
     */
    fun setOnClickListener(@IdRes vararg ids: Int) {
        // This object becomes the listener, so clicks reach onClick, which does nothing unless
        // overridden.
        setOnClickListener(this, *ids)
    }

    /**
     * 设置OnClickListener事件监听
     *
     * @param views         View数组
     */
    fun setOnClickListener(vararg views: View?) {
        setOnClickListener(this, *views)
    }

    /**
     * View.OnClickListener
     */
    override fun onClick(view: View) {}
}
