package com.norvefen.uhealth.viewModel.model

/**
 *  description : 存储智能相机的相机识别问题列表
 */
data class AiCameraModel(
    var questionList: java.util.ArrayList<String>,

    var quickList: java.util.ArrayList<QuestionListModel>,

    /** 首页检查单-scan，报告管理-report **/
    var inType: String,
)
