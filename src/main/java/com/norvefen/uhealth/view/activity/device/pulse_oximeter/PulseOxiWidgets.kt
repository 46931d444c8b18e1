/*
 * Shows pulse-oximeter and sleep records in Compose, either as a chart built from recorded samples
 * or by hosting existing Android Views. RingOxygenPulseView turns each sample into a chart point:
 * oxygen and pulse become floats and the timestamp becomes a label. The two AndroidView wrappers
 * build their View once in factory. They then pass data, visibility, margin and background changes
 * to it in update, which runs after creation and again on recomposition. Because the View instance
 * is reused, anything update changes stays on that View until a later update changes it again.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

import com.hjq.shape.layout.ShapeRelativeLayout
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.OxyRingDetailBean
import com.norvefen.uhealth.viewModel.model.SleepAddVo
import com.norvefen.uhealth.widget.RingOxygenPluseDataDetailView
import com.norvefen.uhealth.widget.SleepDataDetailView
import com.norvefen.uhealth.widget.hintview.Utility

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 将血氧数据组转换为图表数据点并展示血氧/脉率图表
@Composable
fun RingOxygenPulseView(items: OxyDataManager.PulseOxiDataGroupItems?) {
    // A null group renders nothing, while a group with no items still calls BloodOxygenRingChart
    // with an empty list.
    items?.let {
        // 转换数据
        val chartData = it.items.map { data ->
            ChartDataPoint(
                value = data.oxi.toFloat(),
                value2 = data.pulse.toFloat(),
                time = formatTime(data.time)
            )
        }
        // 直接展示图表
        BloodOxygenRingChart(bloodOxygenData = chartData)
    }
}


/**
 * Treats timeStamp as epoch milliseconds and formats it in the default locale and time zone
 * without the year; for example, 0L in a UTC zone gives "01-01 00:00:00".
 */
private fun formatTime(timeStamp: Long): String {
    // A new SimpleDateFormat is built on every call, so no formatter instance is shared between
    // calls.
    val sdf = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())
    return sdf.format(Date(timeStamp))
}


/**
 * Compose 版本的 RingOxygenPluseDataDetailView
 *
 * @param data 上方的指氧数据（OxyRingDetailBean）
 * @param items 底部的血氧详细记录列表（PulseOxiDataGroupItems）
 * @param isEmpty 为 true 时隐藏 ll_oxy_main_ver，否则隐藏 ll_oxy_main_sl 并调整边距和背景，默认为 true
 */
@Composable
fun RingOxygenPulseDataDetailViewInCompose(
    data: OxyRingDetailBean,
    items: OxyDataManager.PulseOxiDataGroupItems?,
    isEmpty: Boolean = true
) {
    // 使用 AndroidView 加载已有的 XML View
    AndroidView(
        factory = { ctx ->
            // 实例化原来的 View 类
            val view = RingOxygenPluseDataDetailView(ctx)
            if (data.ringAddVo!=null){
                // ringAddVo is applied when the view is first created and again in update, so a
                // later data value is shown on an existing view.
                view.setData(data.ringAddVo)
            }
            view
        },
        update = { view ->
            Log.e("LQZ","触发update")
            view.findViewById<RelativeLayout>(R.id.root_layout)?.apply {
                setBackgroundColor(Color.WHITE) // 根据你的 UI 需要调整背景色
            }
            val llOxyMainVer = view.findViewById<LinearLayout>(R.id.ll_oxy_main_ver)
            val llOxyMainSl = view.findViewById<LinearLayout>(R.id.ll_oxy_main_sl)
            if (data.ringAddVo!=null){
                view.setData(data.ringAddVo)
            }
            if (isEmpty) {
                // The empty case only swaps visibility; it does not undo the margins or background
                // colors that an earlier non-empty update set on the same View.
                llOxyMainVer?.visibility = View.GONE
                llOxyMainSl?.visibility = View.VISIBLE
            } else {
                llOxyMainSl?.visibility = View.GONE
                llOxyMainVer?.visibility = View.VISIBLE
                // The !! and the cast require the layout to contain ll_oxy_main_ver and its parent
                // to give it margin-type params; otherwise this update throws.
                val layoutParams = llOxyMainVer!!.layoutParams as ViewGroup.MarginLayoutParams

                // 左右边距 15dp 转 px
                val left = Utility.dp2px(view.context, 15f)
                val right = Utility.dp2px(view.context, 15f)

                // Only the horizontal margins are replaced; the existing top and bottom margins
                // are passed back unchanged.
                layoutParams.setMargins(left, layoutParams.topMargin, right, layoutParams.bottomMargin)
                // Reassigning the params object makes the View request a new layout, so the
                // changed margins take effect.
                llOxyMainVer.layoutParams = layoutParams

                // 动态改变所有 ShapeDrawable 背景
                val colorChecked = ContextCompat.getColor(view.context, R.color.gradle_bg)

                // Each of the eight blocks has its builder's solid color set to gradle_bg and
                // written back as its background; a missing id throws at its !!.
                view.findViewById<ShapeRelativeLayout>(R.id.oxy_pulse_ring_srl_1)!!.shapeDrawableBuilder
                    .setSolidColor(colorChecked)
                    .intoBackground()

                view.findViewById<ShapeRelativeLayout>(R.id.oxy_pulse_ring_srl_2)!!.shapeDrawableBuilder
                    .setSolidColor(colorChecked)
                    .intoBackground()

                view.findViewById<ShapeRelativeLayout>(R.id.oxy_pulse_ring_srl_3)!!.shapeDrawableBuilder
                    .setSolidColor(colorChecked)
                    .intoBackground()

                view.findViewById<ShapeRelativeLayout>(R.id.oxy_pulse_ring_srl_4)!!.shapeDrawableBuilder
                    .setSolidColor(colorChecked)
                    .intoBackground()

                view.findViewById<ShapeRelativeLayout>(R.id.oxy_pulse_ring_srl_5)!!.shapeDrawableBuilder
                    .setSolidColor(colorChecked)
                    .intoBackground()

                view.findViewById<ShapeRelativeLayout>(R.id.oxy_pulse_ring_srl_6)!!.shapeDrawableBuilder
                    .setSolidColor(colorChecked)
                    .intoBackground()

                view.findViewById<ShapeRelativeLayout>(R.id.oxy_pulse_ring_srl_7)!!.shapeDrawableBuilder
                    .setSolidColor(colorChecked)
                    .intoBackground()

                view.findViewById<ShapeRelativeLayout>(R.id.oxy_pulse_ring_srl_8)!!.shapeDrawableBuilder
                    .setSolidColor(colorChecked)
                    .intoBackground()
            }
        }
    )
}


/**
 * Hosts SleepDataDetailView. On each update it makes root_layout white, sets its horizontal
 * margins to 0, optionally hides llSleepMiddle, and then passes the sleep record to the View.
 */
@Composable
fun SleepDataDetailViewInCompose(
    sleep: SleepAddVo,
    needAdjust: Boolean = true
) {
    AndroidView(
        factory = { ctx ->
            SleepDataDetailView(ctx)
        },

        update = { view ->
            Log.e("LQZ","触发update")
            view.findViewById<RelativeLayout>(R.id.root_layout)?.apply {
                setBackgroundColor(Color.WHITE) // 根据你的 UI 需要调整背景色
                // 去除左右margin
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // The safe cast skips the margin change when root_layout's params are not
                    // margin-type.
                    leftMargin = 0
                    rightMargin = 0
                    // Inside this apply, layoutParams resolves to root_layout's property, so the
                    // edited params are assigned back to root_layout.
                    layoutParams = this
                }
                // This check sits inside root_layout's apply block, so llSleepMiddle is hidden
                // only when root_layout exists. Once hidden, it stays hidden even if needAdjust
                // later becomes false.
                if (needAdjust) {
                    val llSleepMiddle = view.findViewById<LinearLayout>(R.id.llSleepMiddle)
                    llSleepMiddle?.visibility = View.GONE
                }
            }
            view.setData(sleep)
        }
    )
}
