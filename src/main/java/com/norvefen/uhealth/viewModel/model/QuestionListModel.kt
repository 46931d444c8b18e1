package com.norvefen.uhealth.viewModel.model

/**
 * Data-class equality compares all five fields, including the mutable selected value.
 */
data class QuestionListModel(
    var itemType:String,     //问题类型
    var itemCode:String,     //问题代码
    var itemName:String,     //问题名
    var value:String,        //选中值
    var itemId:String        //问题id
)
