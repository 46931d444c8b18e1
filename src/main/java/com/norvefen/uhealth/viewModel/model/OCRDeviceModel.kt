package com.norvefen.uhealth.viewModel.model

/**
 * All six fields are mutable, non-null strings; equality compares every field.
 */
data class OCRDeviceModel(
    var deviceBrand: String,  //品牌
    var deviceCategory: String,  //品类
    var deviceModel: String,  //型号
    var deviceNumber: String,  //产品编号
    var connection: String,  //连接方式
    var sn: String //sn
)
