package com.norvefen.uhealth.viewModel.model

/**
 * DES:环形数据
 */
data class HuanXingModel(var unit: String? = "", var title: String? = "", var valueM: String? = "", var valueBmi: String? = "",var dictValue:String? = "")
