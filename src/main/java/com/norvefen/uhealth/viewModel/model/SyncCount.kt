package com.norvefen.uhealth.viewModel.model

/**
 * 离线数据的数量
 */
data class SyncCount(
    val syncCount:Int
)
