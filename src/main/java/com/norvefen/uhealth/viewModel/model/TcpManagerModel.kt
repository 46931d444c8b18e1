package com.norvefen.uhealth.viewModel.model

/**
 * describe: 制氧设备 WebSocket 心跳，token 形如 "Bearer xxx"
 */
data class TcpManagerModel(
    var userId: String,
    var token: String
)
