/*
 * Pairs an integer code with a message, and both fields stay mutable.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

data class SseErrorMessageBean(
    var code: Int,
    var msg: String
) : Serializable
