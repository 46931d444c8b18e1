/*
 * Wraps a typed payload with a code, message and raw content.
 */
package com.norvefen.uhealth.network.netty

/**
 * timestamp defaults to construction time, in epoch milliseconds.
 */
data class TcpMessage<T>(val code: Int, val msg: String, val data: T,
                         val content: String, val timestamp: Long = System.currentTimeMillis()) {
}
