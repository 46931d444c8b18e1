package com.norvefen.uhealth.view.activity.device.oxygenerator

import com.norvefen.uhealth.view.compose.widgets.DeviceWarnLabelItem
import com.norvefen.uhealth.view.compose.widgets.WheelPickerItem

/** 制氧机 WS 上报的 propertyType（与详情页 WsMessageCollector 的分支一致） */
object WsTnProtocol {
    /** 上下线（deviceStatus=false 为下线） */
    const val TYPE_OXYGEN_OFFLINE = 1
    /** 故障告警（faultCode） */
    const val TYPE_WARN = 2
    /** 运行中（氧浓度等） */
    const val TYPE_OXYGEN_RUNNING_STATUS_RUN = 3
    /** 实时血氧/脉率 */
    const val TYPE_RT = 4
    /** 运行状态（runningStatus） */
    const val TYPE_RUN_STATUS = 5
    /** 待机 */
    const val TYPE_OXYGEN_RUNNING_STATUS_STANDBY = 7
}

/** 制氧机故障码与提示（faultCode 为 "0" 或空表示无故障） */
val oxiErrorList: List<DeviceWarnLabelItem> = listOf(
    DeviceWarnLabelItem("氧浓度偏低", "1", "氧浓度低", warnCodeString = "E1"),
    DeviceWarnLabelItem("流量异常", "2", "流量异常", warnCodeString = "E2"),
    DeviceWarnLabelItem("气路堵塞", "3", "气路堵塞", warnCodeString = "E3"),
    DeviceWarnLabelItem("温度过高", "4", "温度过高", warnCodeString = "E4"),
    DeviceWarnLabelItem("压力异常", "5", "压力异常", warnCodeString = "E5"),
    DeviceWarnLabelItem("电源异常", "6", "电源异常", warnCodeString = "E6"),
)

/** 氧流量档位（L/min） */
val oxygenFlowItems: List<WheelPickerItem> = (1..5).map { WheelPickerItem("${it}L/min", "$it") }

/** 目标血氧（%） */
val oxygenTargetItems: List<WheelPickerItem> = (88..98).map { WheelPickerItem("$it%", "$it") }
