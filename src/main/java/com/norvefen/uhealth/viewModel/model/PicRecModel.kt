/*
 * Holds one picture entry's URL, local image path, upload state and action flag; executeType
 * defaults to 5.
 */
package com.norvefen.uhealth.viewModel.model

import com.norvefen.uhealth.viewModel.pic.UploadState

data class PicRecModel(
    var url: String = "",
    var uploadState: UploadState = UploadState.Pending,
    var imagePath: String = "",
    var isActionEnabled: Boolean = false,
    var executeType: Int = 5
)
