/*
 * Turns a list of oxygen readings into a time series with about one point every ten seconds.
 * processOxyData parses each reportTime in the default time zone, drops entries it cannot parse,
 * sorts by timestamp, skips points that arrive too soon after the last kept one and inserts
 * zero-valued filler items into larger gaps. processOxyDataTo15Min keeps only readings from the
 * last fifteen minutes. It then pads the tail up to the current moment by passing the list through
 * processOxyData with an extra item stamped now.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

import android.util.Log
import com.norvefen.uhealth.viewModel.model.OxyBeanItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object OxyGeneratorUtils {

    fun processOxyData(oxyList: List<OxyBeanItem>): List<OxyBeanItem> {

        // 把上传时间字符串转成时间戳
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getDefault()
        // Items whose reportTime is null or does not match the pattern are dropped here, so they
        // never count toward spacing.
        val items = oxyList
            .filterNotNull()
            .mapNotNull {
                try {
                    it.reportTime?.let(dateFormat::parse)?.time?.let { time -> Pair(it, time) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.sortedBy { it.second }


        if (items.isEmpty()) return emptyList()


        val list = mutableListOf<OxyBeanItem>()

        // preTs tracks the last point kept, not the last one seen, so an ignored point does not
        // shift later gap calculations.
        var preTs = items.first().second

        list.add(items.first().first)


        for (i in 1 until items.size) {
            val (item, ts) = items[i]
            val diff = ts - preTs

            // 在 8 - 12 秒之间，是连续的，直接添加
            if (diff in 8000L..12000L) {
                list.add(item)
                preTs = ts
                continue
            }

            // 小于 12 秒的是因为发生了抖动，忽略该条数据
            if (diff <= 12000L) {
                println("忽略过近的数据，时间差：${diff.div(1000.0)}秒，前一时间：${dateFormat.format(Date(preTs))}，当前时间：${dateFormat.format(Date(ts))}")
                continue
            }

            // 大于 12 秒是漏传了，对漏传的点进行填0处理
            val fillLength = (diff / 10000L).toInt() - 1
            if (fillLength > 0) {
                for (j in 1..fillLength) {
                    val fillTs = preTs + j * 10000L
                    val fillTime = dateFormat.format(Date(fillTs))
                    list.add(OxyBeanItem(fillTime, 0, "0"))
                }
            }
            list.add(item)
            preTs = ts
        }

        Log.e("LQZ", "原始数据点: ${oxyList.size}, 填充后总数据点: ${list.size}")
        Log.e("LQZ", "oxyList = $list")

        return list
    }

    /**
     * 只处理最近15分钟的氧气数据点
     */
    fun processOxyDataTo15Min(oxyList: List<OxyBeanItem>): List<OxyBeanItem> {
        if (oxyList.isEmpty()) return emptyList()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getDefault()
        }
        val now = System.currentTimeMillis()
        val fifteenMinutesAgo = now - TimeUnit.MINUTES.toMillis(15)

        // 过滤出最近15分钟内的数据
        val filteredList = oxyList.mapNotNull {
            try {
                val time = it.reportTime?.let(dateFormat::parse)?.time ?: return@mapNotNull null
                // Readings stamped after now are discarded, as well as those older than fifteen
                // minutes.
                if (time < fifteenMinutesAgo || time > now) {
                    null
                } else {
                    it
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.sortedBy { it.reportTime }

        if (filteredList.isEmpty()) return emptyList()

        //添加一个当前时间的假item，最后一个点补齐15分钟
        val fakeItem = OxyBeanItem(dateFormat.format(now), 0, "0")
        // processOxyData adds the fake object itself, so the identity check below finds it only if
        // it was kept. Fillers before it stay in the list. If it fell under 8 s after the last
        // reading, it was skipped and the list is returned unchanged.
        val list = processOxyData(filteredList + fakeItem)

        //删除最后一个假item
        return if (list.lastOrNull() === fakeItem) list.dropLast(1) else list
    }
}
