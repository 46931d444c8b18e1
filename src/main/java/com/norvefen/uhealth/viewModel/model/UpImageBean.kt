package com.norvefen.uhealth.viewModel.model

import com.norvefen.uhealth.base.ImageUploadState

/**
 * describe: 待上传的图片。不是 data class：界面以对象本身的 hashCode 作行标记，字段变化后仍须不变。
 * state 1 上传成功、2 上传失败；uri 上传后换为服务器地址。
 */
class UpImageBean(
    var uri: String?,
    var name: String?,
    var state: Int,
    var position: Int
) {
    var size: String? = null
    var type: String? = null
    var localUrl: String? = null
    var imageUploadState: ImageUploadState? = null
}
