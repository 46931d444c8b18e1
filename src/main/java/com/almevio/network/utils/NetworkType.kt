/*
 * Defines the network connection types the app distinguishes.
 */
package com.almevio.network.utils

enum class NetworkType {
    NETWORK_UNKNOWN, NETWORK_WIFI, NETWORK_2G, NETWORK_3G, NETWORK_4G, NETWORK_5G //自定义常量，表示网络类型
}
