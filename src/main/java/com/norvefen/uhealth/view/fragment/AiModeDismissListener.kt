/*
 * Forwards a popup's dismissal to the home fragment's AI mode adapter, whose setArrow call resets
 * its arrow.
 */
package com.norvefen.uhealth.view.fragment

import com.norvefen.uhealth.dialog.BasePopupWindow

internal class AiModeDismissListener(
    private val fragment: HomeFragment
) : BasePopupWindow.OnDismissListener {
    override fun onDismiss(popupWindow: BasePopupWindow?) {
        fragment.aiModeAdapter.setArrow() // 在PopupWindow消失的时候,调用 修改箭头方向 方法
    }
}
