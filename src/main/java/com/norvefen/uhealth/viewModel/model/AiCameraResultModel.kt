/*
 * Describes one smart-camera analysis module by its name, address, call mode and entry type, and
 * is Serializable so it can be passed as a whole object.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 *  description : 智能相机的相机识别问题实体
 */
data class AiCameraResultModel(
    /** 分析模块名 **/
    var questionName: String,

    /** 分析模块地址 **/
    var questionUrl: String,

    /** 调用方式 1：查询过去问题 2：我要提问 **/
    var executeType: Int,

    /** 首页检查单-scan，报告管理-report **/
    var inType: String = ""
) : Serializable {

    /**
     * Builds the text by hand: the string fields are in quotes and executeType is not.
     */
    override fun toString(): String {
        return "AiCameraResultModel(questionName='$questionName', questionUrl='$questionUrl', executeType=$executeType, inType='$inType')"
    }
}
