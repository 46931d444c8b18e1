/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager taken from the given
 * view's context. Each method does nothing when the view is null or the service is not returned.
 */
package com.norvefen.uhealth.action

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * desc：键盘辅助类
 */
interface KeyboardAction {

    /**
     * 显示软键盘
     */
    fun showKeyboard(view: View?) {
        if (null == view) return
        val imm = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard(view: View?) {
        if (null == view) return
        // Hiding works through the view's windowToken, so the view has to be attached to a window.
        val imm = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * 切换软键盘显示和隐藏状态
     */
    fun toggleSoftInput(view: View?) {
        if (null == view) return
        // The view only supplies the context here; the toggle uses zero flags.
        val imm = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.toggleSoftInput(0, 0)
    }
}
