/*
 * Data for one device warning label: title, codes, label text and icon, a click action, and flags
 * for whether a tap opens a dialog and whether that dialog closes itself.
 */
package com.norvefen.uhealth.view.compose.widgets

import com.norvefen.uhealth.R

data class DeviceWarnLabelItem(
    val title: String,
    val warnCode: String = "", // 报警码
    val content: String = "", // 标签lab
    var onClick: () -> Unit = {},
    val titleIcon: Int = R.mipmap.icon_oxi_warn,
    val warnCodeString: String = "", // 原始报警码
    var isShowDialog: Boolean = true, // 是否允许点击标签后弹窗提示
    val autoDismiss: Boolean = false // 弹窗是否自动关闭（WS 实时故障）
)
