/*
 * Holds a view together with its corner radius in dp, as immutable data.
 */
package com.norvefen.uhealth.widget

import android.view.View

data class TargetViewInfo(
    val view: View,               // 目标View
    val cornerRadiusDp: Int       // 圆角半径(dp)
)
