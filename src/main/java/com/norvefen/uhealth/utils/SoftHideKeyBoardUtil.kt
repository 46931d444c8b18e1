/*
 * Keeps the first child of the activity's content frame above the soft keyboard. A global-layout
 * listener compares the bottom of the window's visible frame with the root view's height. When
 * more than a quarter of that height is covered, it sets the child's layout height to the visible
 * part; otherwise it restores MATCH_PARENT. The instance is reachable only through the listener
 * its constructor registers, so assistActivity does not need to keep it.
 */
package com.norvefen.uhealth.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * 全屏/沉浸式页面弹出软键盘时，把内容区高度收缩到键盘以上，避免输入框被遮挡
 */
class SoftHideKeyBoardUtil private constructor(activity: Activity) {

    private val childOfContent: View? =
        (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
    /**
     * Last visible bottom that was handled. It starts at 0, so the first layout pass with a
     * nonzero frame runs the check.
     */
    private var usableHeightPrevious = 0
    private val params = childOfContent?.layoutParams as? FrameLayout.LayoutParams

    init {
        childOfContent?.viewTreeObserver?.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val child = childOfContent ?: return
        val lp = params ?: return
        val usableHeightNow = computeUsableHeight(child)
        // Returns early when the visible frame is unchanged. This also keeps the requestLayout
        // below from looping back through this listener.
        if (usableHeightNow == usableHeightPrevious) return
        val fullHeight = child.rootView.height
        val keyboardHeight = fullHeight - usableHeightNow
        // Example: with a root height of 2000 and a visible bottom of 1200, the covered part is
        // 800, which is above 500, so the child gets height 1200. A bottom of 1900 covers only
        // 100, so MATCH_PARENT is kept.
        lp.height = if (keyboardHeight > fullHeight / 4) fullHeight - keyboardHeight else FrameLayout.LayoutParams.MATCH_PARENT
        child.requestLayout()
        usableHeightPrevious = usableHeightNow
    }

    private fun computeUsableHeight(view: View): Int {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        // This is the bottom edge of the visible window frame. It moves up when the keyboard
        // covers the lower part of the window.
        return r.bottom
    }

    companion object {
        @JvmStatic
        fun assistActivity(activity: Activity) {
            SoftHideKeyBoardUtil(activity)
        }
    }
}
