/*
 * Holds one fault entry for a dialog: title, icon, fault code, its description, cause and a show
 * flag.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

/**
 * isShowDialog defaults to true; data class equality and copy cover all six constructor fields.
 */
data class OxiErrorDialogItem(val title: String,
                              val titleIcon: Int, //原因图标
                              val warnCode: String,//故障代码
                              val warnCodeString: String, //故障代码描述
                              val content: String,  //故障原因
                              val isShowDialog: Boolean = true) {  //dialog是否可以显示
}
