/*
 * Maps blood pressure warning codes 1 to 7 to label text, icon and colour, and builds these codes
 * from a BPMData result. getBPMDataList turns detection flags into codes. buildTagList removes
 * duplicate codes and turns each one into a Tag through the three mapping functions.
 * parseToIntList and listToFormattedString convert code lists to and from comma-separated strings.
 */
package com.norvefen.uhealth.view.compose.device_sync

import androidx.compose.ui.graphics.Color
import com.norvefen.bluetooth.le.device.bpm.BPMData
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.widgets.Tag

object DeviceStateUtil {
    /**
     * 获取异常内容
     */
    fun getBloodPressureWarnStateStr(state:Int):String {
        // Unknown codes give an empty string, while the image and colour mappers fall back to the
        // code 1 icon and orange.
        return when(state) {
            1-> "缠绕过松"
            2-> "误动作"
            3-> "不规则脉波"
            4-> "测量位置异常"
            5-> "疑似房颤"
            6-> "缠绕正确"
            7-> "未检出房颤"
            else -> ""
        }
    }

    fun getBloodPressureWarnStateImg(state:Int):Int {
        return when(state){
            1-> R.mipmap.icon_bloodpressure_warn_3
            2-> R.mipmap.icon_bloodpressure_warn_4
            3-> R.mipmap.icon_bloodpressure_warn_5
            4-> R.mipmap.icon_bloodpressure_warn_6
            5-> R.mipmap.icon_bloodpressure_warn_7
            6-> R.mipmap.icon_bloodpressure_warn_1
            7-> R.mipmap.icon_bloodpressure_warn_2
            else -> R.mipmap.icon_bloodpressure_warn_3
        }
    }

    fun getBloodPressureWarnStateColor(state:Int): Color {
        return when(state){
            // Codes 1 to 5 are shown in orange, and codes 6 and 7 are shown in cyan.
            1,2,3,4,5-> Color(0xFFFF9100)
            6,7->  Color(0xFF08CFEB)
            else -> Color(0xFFFF9100)
        }
    }

    fun parseToIntList(input: String?): List<Int>? {
        if (input.isNullOrBlank()) {
            return listOf()
        }
        // Pieces that are not numbers are dropped, so "1,x,3" yields [1, 3]. A space next to a
        // number also makes toInt fail, so "1, 3" yields only [1].
        val result = input.split(",")
            .filterNot(String::isBlank)
            .mapNotNull {
                try {
                    it.toInt()
                } catch (e: NumberFormatException) {
                    null
                }
            }.toList()
        return result
    }

    /**
     * 获取异常
     * 检测结果为空时按异常处理
     */
    fun getBPMDataList(result: BPMData?, isRight: Boolean = false, isFangChan: Boolean = false): List<Int>? {
        val dataList = ArrayList<Int>()
        result?.let { result ->
            if (result.cuffFitDetection != false) dataList.add(1) else if (isRight) dataList.add(6)
            if (result.bodyMovementDetection != false) dataList.add(2)
            if (result.irregularPulseDetection != false) dataList.add(3)
            if (isFangChan) {
                // A positive atrial fibrillation check returns early with code 5, so code 7 never
                // appears alongside it.
                if (result.atrialFibrillationDetection != false) {
                    dataList.add(5)
                    return dataList
                }
                if (isRight) dataList.add(7)
            }
            return dataList
        } ?: run {
            // A null result yields an empty list.
            return dataList
        }
    }

    /**
     * 构建异常标签列表
     */
    fun buildTagList(list: List<Int>): List<Tag>? {
        val tagList = mutableListOf<Tag>()
        if (list.isNotEmpty()) {
            // Duplicates are removed and first-seen order is kept, so [3, 1, 3] gives tags for 3
            // and then 1.
            list.distinct().forEach {
                tagList.add(Tag(getBloodPressureWarnStateStr(it), getBloodPressureWarnStateImg(it), getBloodPressureWarnStateColor(it)))
            }
        }
        return tagList
    }

    fun listToFormattedString(list: List<Int>?): String {
        // Null and empty lists both give an empty string. Otherwise [1, 3] becomes "1,3", which
        // parseToIntList reads back unchanged.
        if (list.isNullOrEmpty()) return ""
        return list.joinToString(",")
    }

}
