package com.norvefen.uhealth.view.compose.widgets

/**
 * 通用滚轮选择器项
 */
data class WheelPickerItem(
   val displayText: String,
   val value: String
)
