package com.norvefen.uhealth.viewModel.model

/**
 * @param reportTime  时间
 * @param heartRate  脉率
 * @param bload   血氧
 * @param respiratoryRate    呼吸率
 * @param bodyMove  体动
 */
data class OxyBeanItem(

    val reportTime: String? = "",
    val heartRate: Int? = 0,//"脉率"
    val bload: String? = "",//血氧
    val respiratoryRate: Int? = 0,//呼吸率
    val bodyMove:Int? = 0
)
